package com.renrafen.mall.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;

/**
 * Keeps http(s) pages in the view and opens every other link (the app's own ambermall:// pages)
 * through the router.
 */
public class BaseWebViewClient extends WebViewClient {

    private final Context context;

    public BaseWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        AmberRouteBuilder.open(url).start(context);
        return true;
    }
}
