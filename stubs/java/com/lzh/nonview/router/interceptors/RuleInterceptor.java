// Stand-in for the unserved Router library's rule interceptor (named by the app as
// lib.route.core.support.interceptor.RuleInterceptor, on the add-cart and direct-pay rules).
package com.lzh.nonview.router.interceptors;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;

/**
 * The app gives this interceptor no condition of its own, so it lets every route through.
 */
public class RuleInterceptor implements UriInterceptor {

    @Override
    public boolean shouldIntercept(Uri uri, RouteBundleExtras extras, Context context) {
        return false;
    }

    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras extras, Context context) {
    }
}
