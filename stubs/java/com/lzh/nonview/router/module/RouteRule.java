// Stand-in for the unserved Router library: a route rule: the class a uri opens
// and the interceptors that guard it.
package com.lzh.nonview.router.module;

import com.lzh.nonview.router.interceptors.UriInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <R> the rule type itself, returned by addInterceptor(Class) for chaining
 * @param <L> what carries the rule out (the activity launcher or the action)
 */
public abstract class RouteRule<R extends RouteRule<R, L>, L> {

    private final Class<?> target;
    private final List<Class<? extends UriInterceptor>> interceptors = new ArrayList<>();

    RouteRule(Class<?> target) {
        this.target = target;
    }

    /** Adds an interceptor class; the router makes one with its no-argument constructor per route. */
    @SuppressWarnings("unchecked")
    public R addInterceptor(Class<? extends UriInterceptor> interceptor) {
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
