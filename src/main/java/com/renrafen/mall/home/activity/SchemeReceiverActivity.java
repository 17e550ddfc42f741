/*
 * Takes a link delivered to this activity and forwards it, finishing itself on every path. onStart
 * does all the work. Without data it finishes at once. A legacy prefix is rewritten to the current
 * scheme. When HomeActivity is alive, a custom-scheme link is opened through the router, and an
 * https app link is resolved asynchronously by AnalyticsManager, with a 3-second fallback finish.
 * When home is not alive, the link travels as the "scheme" extra to the start-page route, which
 * StartActivity reads in its onStart. The other lifecycle overrides only add tracing hooks around
 * the super calls.
 */
package com.renrafen.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.renrafen.mall.baselib.analytics.AnalyticsManager;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.scheme.SchemeConstants;
import com.appsflyer.AppsFlyerLib;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Map;

@NBSInstrumented
public class SchemeReceiverActivity extends Activity {

    /**
     * A link is known when it starts with any entry of SchemeConstants.schemes; null or empty
     * input returns false before the loop.
     */
    public static boolean knowScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        for (String s : SchemeConstants.schemes) {
            if (scheme.startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match on the two https hosts. These links go through AnalyticsManager to get a route,
     * unlike custom schemes, which are opened directly.
     */
    public static boolean isAppLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        // A link without a host yields a null host, and the equals checks then return false. The
        // scheme comparison is case-sensitive, so an upper-case "HTTPS" link is rejected.
        Uri linkUri = Uri.parse(link);
        String host = linkUri.getHost();
        return "https".equals(linkUri.getScheme()) && ("shop.example".equals(host) || "shop-alternate.example".equals(host));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SchemeReceiverActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SchemeReceiverActivity.class.getName());
        super.onStart();
        // Deep link data is handed to AppsFlyer before any routing decision, so it is sent even
        // for links that are later ignored.
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no data there is nothing to route, so the activity closes and returns before the
        // shared finish at the end.
        if (uri == null) {
            finish();
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        // The full URI string, including query and fragment, is what gets matched and routed.
        String path = uri.toString();

        // Links with the legacy scheme are mapped onto the current one
        if (!TextUtils.isEmpty(path) && path.startsWith("legacystore")) {
            path = "ambermall" + path.substring("legacystore".length());
        }

        if (knowScheme(path) || isAppLink(path)) {
            // A static flag on HomeActivity chooses between routing in place and going through the
            // start page.
            if (HomeActivity.isAlive) {
                if (knowScheme(path)) {
                    AmberRouteBuilder.open(path).start(this);
                } else {
                    // Close anyway if the link is not resolved within 3 seconds
                    final Handler handler = new Handler();
                    // The handler is created on the main thread in onStart, so this runnable
                    // finishes the activity on that thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                    // The original uri is passed rather than path; an https link cannot carry the
                    // legacy prefix, so both are the same here.
                    AnalyticsManager.handleDeepLink(this, uri, new AnalyticsManager.DeepLinkCallback() {
                        @Override
                        public void onResult(Map<String, String> data, String target) {
                            // Clearing every pending callback drops the 3-second fallback, so the
                            // activity is finished only from here.
                            handler.removeCallbacksAndMessages(null);
                            if (!TextUtils.isEmpty(target)) {
                                AmberRouteBuilder.open(target).start(SchemeReceiverActivity.this);
                            }
                            finish();
                        }
                    });
                    // Returning early skips the finish below, so the activity stays open until the
                    // callback or the timeout finishes it.
                    NBSAppInstrumentation.activityStartEndIns();
                    return;
                }
            } else {
                // The start route receives the link as the "scheme" extra. StartActivity then
                // either stores it or resolves it as an app link.
                Bundle bundle = new Bundle();
                bundle.putString("scheme", path);
                AmberRouteBuilder builder1 = AmberRouteBuilder.open("ambermall://page/start_activity");
                builder1.putExtras(bundle);
                builder1.start(this);
            }
        }
        // Reached for custom-scheme links, for cold starts and for links of either unknown kind,
        // which are dropped silently.
        finish();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SchemeReceiverActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SchemeReceiverActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SchemeReceiverActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SchemeReceiverActivity.class.getName());
        super.onStop();
    }
}
