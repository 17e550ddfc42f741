// Stand-in for the unserved Router library: the router itself.
package com.lzh.nonview.router;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lzh.nonview.router.exception.NotFoundException;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteRule;
import com.lzh.nonview.router.route.ActionRoute;
import com.lzh.nonview.router.route.ActivityRoute;
import com.lzh.nonview.router.route.BrowserRoute;
import com.lzh.nonview.router.route.IBaseRoute;
import com.lzh.nonview.router.route.NotFoundRoute;
import com.lzh.nonview.router.route.RouteCallback;

/**
 * One routing request for a uri: picks the rule registered in {@link RouterConfiguration} for it
 * and opens it.
 */
public final class Router {

    /** Used when the caller sets no callback: failures are only logged. */
    private static final RouteCallback LOGGING_CALLBACK = new RouteCallback() {
        @Override
        public void notFound(Uri uri, NotFoundException e) {
            Log.w("Router", e.getMessage());
        }

        @Override
        public void onOpenSuccess(Uri uri, RouteRule<?, ?> rule) {
        }

        @Override
        public void onOpenFailed(Uri uri, Throwable e) {
            Log.w("Router", "Failed to open " + uri, e);
        }
    };

    private final Uri uri;
    private final RouteBundleExtras extras;
    private RouteCallback callback = LOGGING_CALLBACK;

    private Router(Uri uri, RouteBundleExtras extras) {
        this.uri = uri == null ? Uri.EMPTY : uri;
        this.extras = extras == null ? new RouteBundleExtras() : extras;
    }

    /** A new request for the uri. */
    public static Router create(Uri uri) {
        return new Router(uri, null);
    }

    /** Resumes a request with the extras (bundle, flags, callbacks) an earlier one carried. */
    public static Router resume(Uri uri, RouteBundleExtras extras) {
        return new Router(uri, extras);
    }

    /** Sets the callback told of notFound / onOpenSuccess / onOpenFailed; null keeps the default. */
    public Router setCallback(RouteCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
        return this;
    }

    /** The route for the uri: activity or action rule, else the browser for http(s), else not found. */
    public IBaseRoute getRoute() {
        RouteRule<?, ?> rule = RouterConfiguration.findRule(uri);
        if (rule instanceof ActivityRouteRule) {
            return new ActivityRoute(uri, extras, callback, rule);
        }
        if (rule instanceof ActionRouteRule) {
            return new ActionRoute(uri, extras, callback, rule);
        }
        if (BrowserRoute.canOpenRouter(uri)) {
            return new BrowserRoute(uri, extras, callback);
        }
        return new NotFoundRoute(uri, callback);
    }

    /** Opens the route from the context. */
    public void open(Context context) {
        getRoute().open(context);
    }
}
