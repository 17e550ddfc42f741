/*
 * WebView subclass that configures itself in every constructor: it appends an " amber" marker to
 * the user agent, applies cookie, cache, JavaScript and zoom settings, installs chrome and page
 * clients, and exposes a JsBridge to page script as NativeJsTool. Page events from both clients go
 * to one optional PageLoadListener with this view as the source. loadUrl always sends the stored
 * user-agent header. release clears history and cache, and destroy then postpones the real
 * teardown by the zoom-controls timeout.
 */
package com.renrafen.mall.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import java.util.HashMap;
import java.util.Map;

public class AmberWebView extends WebView {

    /**
     * Optional; each client callback checks for null, so events before setPageListener are
     * dropped.
     */
    private PageLoadListener pageListener;
    private Context context;

    private JsBridge jsBridge;
    /**
     * Height cap applied in onMeasure; -1 means no cap.
     */
    private int maxHeight = -1;

    private String userAgent = "";
    /**
     * Extra request headers for loadUrl, filled in updateUserAgent with the user agent as built at
     * init.
     */
    private Map<String, String> headers = new HashMap<>();

    public AmberWebView(Context context) {
        super(context);
        init(context);
    }

    public void release() {
        // History and cache are cleared while the view is still usable; destroy comes last.
        this.removeAllViews();
        this.clearHistory();
        this.clearCache(true);
        this.destroy();
    }

    @SuppressLint("JavascriptInterface")
    private void init(Context context) {
        // Set first because configureSettings reads this field for its network check.
        this.context = context;

        updateUserAgent();
        configureSettings();
        setupWebClients(context);

        this.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        // Focus is requested on press and release; returning false leaves the
                        // event to normal WebView touch handling.
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        jsBridge = new JsBridge(this);
        // Page scripts see this object as the global NativeJsTool; what they can call is up to
        // JsBridge.
        this.addJavascriptInterface(jsBridge, "NativeJsTool");
    }

    public void setTitleCallback(JsBridge.TitleCallback callback) {
        // jsBridge is created in init, so this works on any constructed view.
        jsBridge.setTitleCallback(callback);
    }

    private void updateUserAgent() {
        userAgent = buildUserAgent();
        headers.clear();
        headers.put("user-agent", userAgent);
        WebSettings settings = getSettings();
        // setWebContentsDebuggingEnabled is static, so remote debugging is turned on for every
        // WebView in the process, only when Config.debug is true.
        if (Config.debug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setUserAgentString(userAgent);
    }

    private String buildUserAgent() {
        final String oldUserAgent = getSettings().getUserAgentString();
        // Appending only when missing keeps repeat calls stable: "Mozilla/5.0 ... Safari/537.36"
        // becomes "... Safari/537.36 amber", and a second call returns it unchanged.
        return oldUserAgent.contains(" amber") ? oldUserAgent : oldUserAgent + " amber";
    }

    public void setPageListener(PageLoadListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setupWebClients(Context context) {

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The listener receives the raw progress value, from 0 to 100, after the NBS hook
                // and the default handling.
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                super.onProgressChanged(view, newProgress);
                if (pageListener != null) {
                    pageListener.onProgressChanged(AmberWebView.this, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageListener != null) {
                    pageListener.onReceivedTitle(AmberWebView.this, title);
                }
            }
        });
        // Each override calls BaseWebViewClient's handling before notifying the listener.
        setWebViewClient(new BaseWebViewClient(context) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageListener != null) {
                    pageListener.onPageFinished(AmberWebView.this, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageListener != null) {
                    pageListener.onPageStarted(AmberWebView.this, url);
                }
            }

            // WebViewClient's newer overload hands main-frame errors on to this one, so each page
            // error is reported once and sub-resource errors are not.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (pageListener != null) {
                    pageListener.onReceivedError(AmberWebView.this, failingUrl);
                }
            }

        });
    }

    @Override
    public void loadUrl(String url) {
        // The header map is sent with the request; rebuilding the user agent afterwards changes
        // nothing when the marker is already present.
        super.loadUrl(url, headers);
        userAgent = buildUserAgent();
        getSettings().setUserAgentString(userAgent);
    }

    /**
     * 注意接管WebView的所有各种状态Client
     *
     * @param context
     * @param attrs
     */
    public AmberWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmberWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        // CookieManager is process-wide, so on Lollipop and later every new AmberWebView clears
        // all cookies for every WebView in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        }
        WebSettings settings = getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or other origins, while
            // setAllowFileAccess below still lets file URLs load.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // The cache mode is chosen once at construction: with no network only cached content
        // loads, and a page missing from the cache fails.
        if (NetworkUtils.isNetworkAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure subresources, such as
            // images, instead of blocking all mixed content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // An exception from the zoom-control call is only printed, so the text zoom setting after
        // it still applies.
        try {
            settings.setBuiltInZoomControls(true);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        // Pinning text zoom at 100 percent keeps the system font-size setting from rescaling page
        // text.
        settings.setTextZoom(100);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from touch handling is printed and the event reported as
        // unhandled rather than crashing the app.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        Paint paint = new Paint();
        paint.setColor(0x7FFF0000);
        paint.setTextSize(24);
        paint.setAntiAlias(true);
        canvas.restore();
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only shrinks: with maxHeight 500 a measured 800 becomes 500, while a measured 300 stays.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public void destroy() {
        // Teardown is posted ViewConfiguration.getZoomControlsTimeout() milliseconds later, so
        // release and onDestroy return before the WebView is actually destroyed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AmberWebView.super.destroy();
            }
        }, ViewConfiguration.getZoomControlsTimeout());
    }
}
