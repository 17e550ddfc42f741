/*
 * Browser screen that hosts an AmberWebView built in code and wires its page events to a progress
 * bar, an error view and a title bar. onCreate inflates the layout and binds the header views,
 * then initWebView creates the web view, attaches the listeners and loads the URL from the
 * intent's "url" extra; onNewIntent loads a new URL in the same web view. The title TextView's tag
 * is shared state: true means a title came from page script through JsBridge and must not be
 * replaced by the document title until the next page starts. Back walks the web history first,
 * close leaves at once, and onDestroy releases the web view.
 */
package com.renrafen.mall.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.uibase.activity.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@NBSInstrumented
public class AmberBrowserActivity extends BaseActivity {
    @BindView(R2.id.share)
    View shareView;
    @BindView(R2.id.refresh)
    View refreshView;
    @BindView(R2.id.close)
    View closeView;
    @BindView(R2.id.title)
    TextView titleView;
    @BindView(R2.id.error)
    View errorView;
    @BindView(R2.id.back)
    View backView;
    @BindView(R2.id.progress)
    ProgressBar progressBar;
    /**
     * Created in initWebView rather than bound, so it is null before onCreate runs and again after
     * onDestroy.
     */
    private AmberWebView webView;
    private ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AmberBrowserActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Kept as a field because initWebView appends the web view to this group and onDestroy
        // removes it.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.active_browser_activity, null);
        setContentView(rootView);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // Runs after binding, since the listeners use progressBar, titleView and errorView.
        initWebView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initWebView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_web_progressbar));
        webView = new AmberWebView(this);

        webView.setPageListener(new PageLoadListener() {
            @Override
            public void onProgressChanged(AmberWebView webView, int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onPageFinished(AmberWebView webView, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(AmberWebView webView, String url) {
                // Clearing the tag lets the new page's document title show again after a
                // script-set title on the previous page.
                titleView.setTag(null);
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // A null or false tag means no script title is active; e.g. once
                // onTitleChanged("Cart") sets the tag to true, a later document title is ignored
                // until onPageStarted clears it.
                if (titleView.getTag() == null || !((Boolean) titleView.getTag())) {
                    titleView.setText(title);
                    titleView.setSelected(true);
                }
            }

            @Override
            public void onReceivedError(AmberWebView webView, String url) {
                errorView.setVisibility(View.VISIBLE);
            }
        });
        webView.setTitleCallback(new JsBridge.TitleCallback() {
            @Override
            public void onTitleChanged(String title) {
                // Marks the title as set by page script, which blocks document titles until the
                // next page start.
                titleView.setTag(true);
                titleView.setText(title);
                titleView.setSelected(true);
            }
        });
        rootView.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initProgressView();
    }

    private void initProgressView() {
        // A missing or empty extra leaves the web view blank; otherwise the value is URL-decoded
        // once, e.g. "a%2Fb%3Fq%3D1" becomes "a/b?q=1", and a literal "+" turns into a space.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            try {
                String encodeUrl = URLDecoder.decode(url, "UTF-8");
                webView.loadUrl(encodeUrl);
            } catch (UnsupportedEncodingException e) {
                // Only reached if UTF-8 were unsupported; the page is then not loaded.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and only leaves the screen when there is nothing
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.back, R2.id.share, R2.id.refresh, R2.id.close})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // The annotation lists R2 ids, but the runtime view ids compared here come from R.
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.close) {
            // Close ends the screen even with web history left, reporting RESULT_CANCELED to a
            // caller that started it for a result.
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.share) {

        } else if (id == R.id.refresh) {
            // Stopping first cancels a load in progress, so the reload starts from the current
            // page.
            webView.stopLoading();
            webView.reload();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onDestroy() {
        // The null check keeps a second teardown from touching a released view; release runs
        // before the view is detached from rootView.
        if (webView != null) {
            webView.release();
            rootView.removeView(webView);
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AmberBrowserActivity.class.getName());
        // The back key is consumed here so it always goes through onBackPressed and its history
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initProgressView, which reads getIntent(); the existing web
        // view and its history are reused.
        setIntent(intent);
        initProgressView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view's processing while the screen is hidden; onResume resumes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AmberBrowserActivity.class.getName());
        super.onResume();
        webView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AmberBrowserActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AmberBrowserActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AmberBrowserActivity.class.getName());
        super.onStop();
    }
}
