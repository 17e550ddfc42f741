// Stand-in for the unserved Router library: the route of a uri that no rule matches.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lzh.nonview.router.exception.NotFoundException;
import com.lzh.nonview.router.interceptors.UriInterceptor;

public class NotFoundRoute implements IBaseRoute {

    private final Uri uri;
    private final RouteCallback callback;

    public NotFoundRoute(Uri uri, RouteCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public IBaseRoute addExtras(Bundle extras) {
        return this;
    }

    @Override
    public IBaseRoute addInterceptor(UriInterceptor interceptor) {
        return this;
    }

    /** Opens nothing and tells the callback notFound; no interceptor runs. */
    @Override
    public void open(Context context) {
        callback.notFound(uri, new NotFoundException("No route for " + uri));
    }
}
