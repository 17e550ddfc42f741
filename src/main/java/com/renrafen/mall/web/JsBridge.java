package com.renrafen.mall.web;

import android.webkit.JavascriptInterface;

/**
 * The object pages reach as window.NativeJsTool. JavaScript calls arrive on a WebView thread and
 * are handed to the UI thread.
 */
public class JsBridge {

    private final AmberWebView webView;
    private TitleCallback titleCallback;

    public JsBridge(AmberWebView webView) {
        this.webView = webView;
    }

    public void setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * A page names its own title; it then wins over the document title.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (titleCallback != null) {
                    titleCallback.onTitleChanged(title);
                }
            }
        });
    }

    public interface TitleCallback {
        void onTitleChanged(String title);
    }
}
