// Stand-in for the unserved Router library: the route interceptor (the app also names it
// b.e.a.a.e.a_2 and router.interceptor.UriInterceptor).
package com.lzh.nonview.router.interceptors;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;

public interface UriInterceptor {

    /** True stops the route; the router then calls onIntercepted. */
    boolean shouldIntercept(Uri uri, RouteBundleExtras extras, Context context);

    void onIntercepted(Uri uri, RouteBundleExtras extras, Context context);
}
