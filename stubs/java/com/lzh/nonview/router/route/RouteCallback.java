// Stand-in for the unserved Router library: the route callback (the app also names it
// base.ext.app.api.route.RouteCallback).
package com.lzh.nonview.router.route;

import android.net.Uri;

import com.lzh.nonview.router.exception.NotFoundException;
import com.lzh.nonview.router.module.RouteRule;

public interface RouteCallback {
    /** No rule matches the uri and it is no http(s) link. */
    void notFound(Uri uri, NotFoundException e);

    void onOpenSuccess(Uri uri, RouteRule<?, ?> rule);

    /** An interceptor stopped the route, or opening it threw. */
    void onOpenFailed(Uri uri, Throwable e);
}
