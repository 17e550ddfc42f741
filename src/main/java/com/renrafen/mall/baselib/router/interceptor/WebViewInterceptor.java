/*
 * Router interceptor that stops any route whose webview_url or url query parameter is a file: URL;
 * onIntercepted only logs and does not re-open the route.
 */
package com.renrafen.mall.baselib.router.interceptor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renrafen.mall.ambersdk.common.Logger;
import com.lzh.nonview.router.extras.RouteBundleExtras;

import com.lzh.nonview.router.interceptors.UriInterceptor;

public class WebViewInterceptor implements UriInterceptor {

    private static String webviewUrlParam = "webview_url";

    private static String urlParam = "url";

    @Override
    public boolean shouldIntercept(Uri uri, RouteBundleExtras extras, Context context) {
        // Any exception while reading the parameters, such as from a non-hierarchical URI, is
        // swallowed and the route is allowed.
        try {
            if (uri != null) {
                String webviewUrl = uri.getQueryParameter(webviewUrlParam);
                String url = uri.getQueryParameter(urlParam);
                return (isFileUrl(webviewUrl) || isFileUrl(url));
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras extras, Context context) {
        Logger.error("WebViewInterceptor", "The url contains 'file:', so intercepted...");
    }

    private boolean isFileUrl(String url) {
        return !TextUtils.isEmpty(url) && url.trim().regionMatches(true, 0, "file:", 0, 5);
    }
}
