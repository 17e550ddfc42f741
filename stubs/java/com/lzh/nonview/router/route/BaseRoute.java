// Stand-in for the unserved Router library: what all routes share (interceptors, callback).
package com.lzh.nonview.router.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lzh.nonview.router.RouterConfiguration;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.UriInterceptor;
import com.lzh.nonview.router.module.RouteRule;

import java.util.List;

public abstract class BaseRoute implements IBaseRoute {

    protected final Uri uri;
    protected final RouteBundleExtras extras;
    protected final RouteCallback callback;
    protected final RouteRule<?, ?> rule;

    BaseRoute(Uri uri, RouteBundleExtras extras, RouteCallback callback, RouteRule<?, ?> rule) {
        this.uri = uri;
        this.extras = extras;
        this.callback = callback;
        this.rule = rule;
    }

    @Override
    public IBaseRoute addExtras(Bundle bundle) {
        extras.addExtras(bundle);
        return this;
    }

    @Override
    public IBaseRoute addInterceptor(UriInterceptor interceptor) {
        extras.addInterceptor(interceptor);
        return this;
    }

    /**
     * Asks the global, then the rule's, then this route's interceptors; the first that intercepts
     * gets onIntercepted and the route stops. Otherwise the route opens.
     */
    @Override
    public void open(Context context) {
        try {
            List<UriInterceptor> interceptors = RouterConfiguration.interceptors();
            if (rule != null) {
                for (Class<? extends UriInterceptor> type : rule.interceptors()) {
                    interceptors.add(type.newInstance());
                }
            }
            interceptors.addAll(extras.interceptors());
            for (UriInterceptor interceptor : interceptors) {
                if (interceptor.shouldIntercept(uri, extras, context)) {
                    interceptor.onIntercepted(uri, extras, context);
                    callback.onOpenFailed(uri, new IllegalStateException(
                            "Intercepted by " + interceptor.getClass().getName()));
                    return;
                }
            }
            realOpen(context);
        } catch (Exception e) {
            callback.onOpenFailed(uri, e);
            return;
        }
        callback.onOpenSuccess(uri, rule);
    }

    protected abstract void realOpen(Context context) throws Exception;

    /** The uri's query parameters as strings, then the route's extras. */
    protected Bundle params() {
        Bundle params = new Bundle();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
        params.putAll(extras.b());
        return params;
    }
}
