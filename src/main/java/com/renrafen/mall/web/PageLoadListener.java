package com.renrafen.mall.web;

import android.webkit.WebView;

/**
 * Page events of an AmberWebView; a listener overrides only the ones it needs.
 */
public abstract class PageLoadListener {

    public void onProgressChanged(AmberWebView webView, int progress) {
    }

    public void onPageStarted(AmberWebView webView, String url) {
    }

    public void onPageFinished(AmberWebView webView, String url) {
    }

    public void onReceivedTitle(WebView webView, String title) {
    }

    public void onReceivedError(AmberWebView webView, String url) {
    }
}
