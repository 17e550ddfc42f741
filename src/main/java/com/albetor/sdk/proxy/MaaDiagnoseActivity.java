/*
 * Hosts a full-screen WebView and runs a Diagnoser bound to it for the activity's lifetime. The
 * Diagnoser is created and started once the WebView is the content view, and it is stopped in
 * onDestroy before the superclass tears the activity down.
 */
package com.albetor.sdk.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.albetor.sdk.diagnose.web.Diagnoser;

public class MaaDiagnoseActivity extends Activity {

    private WebView webView;
    private Diagnoser diagnoser;

    @Override
    public void onCreate(Bundle saveState) {
        super.onCreate(saveState);
        webView = new WebView(getApplicationContext());
        webView.setId(100);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        setContentView(webView);
        webView.requestFocusFromTouch();
        diagnoser = new Diagnoser(this, webView);
        diagnoser.start();
    }

    @Override
    public void onDestroy() {
        // The null check means onDestroy is harmless if onCreate never got as far as creating the
        // diagnoser.
        if (diagnoser != null) {
            diagnoser.stop();
        }
        super.onDestroy();
    }
}
