// Stand-in for the unserved Router library: a route rule (obfuscated name d): the class a uri
// opens and the interceptors that guard it.
package com.lzh.nonview.router.module;

import com.lzh.nonview.router.interceptors.UriInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <R> the rule type itself, returned by a(Class) for chaining
 * @param <L> what carries the rule out (the activity launcher or the action)
 */
public abstract class d<R extends d<R, L>, L> {

    private final Class<?> target;
    private final List<Class<? extends UriInterceptor>> interceptors = new ArrayList<>();

    d(Class<?> target) {
        this.target = target;
    }

    /** Adds an interceptor class; the router makes one with its no-argument constructor per route. */
    @SuppressWarnings("unchecked")
    public R a(Class<? extends UriInterceptor> interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    public Class<?> target() {
        return target;
    }

    public List<Class<? extends UriInterceptor>> interceptors() {
        return interceptors;
    }
}
