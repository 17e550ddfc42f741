// Stand-in for the unserved Router library: the route of a uri that no rule matches.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lzh.nonview.router.exception.NotFoundException;
import com.lzh.nonview.router.interceptors.UriInterceptor;

public class NotFoundRoute implements h {

    private final Uri uri;
    private final k callback;

    public NotFoundRoute(Uri uri, k callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public h a(Bundle extras) {
        return this;
    }

    @Override
    public h a(UriInterceptor interceptor) {
        return this;
    }

    /** Opens nothing and tells the callback notFound; no interceptor runs. */
    @Override
    public void a(Context context) {
        callback.notFound(uri, new NotFoundException("No route for " + uri));
    }
}
