/*
 * Shows a splash screen, collects a link to open, and then hands off to HomeActivity and the
 * router. Possible sources of the link are the push extras "deep_link" and "sa_params", the
 * "scheme" extra from SchemeReceiverActivity, a deferred Facebook app link, an AnalyticsManager
 * app-link resolution, and a tap on the cached start image. All of them write the shared
 * targetUrl. Some of these writers are asynchronous, and they only count if they land before
 * proceedToNext reads the field. Every exit goes through a handler message with what 2. Its
 * Boolean obj is true for the timed-out or tapped path, which also opens home, and false for the
 * fast path, which only routes. onStart calls showStartImage before it queues the timeout, so a
 * configured countdown takes effect for that start.
 */
package com.renrafen.mall.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.analytics.AnalyticsManager;
import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.callback.StartupManager;
import com.renrafen.mall.home.fcm.AmberFirebaseMessagingService;
import com.renrafen.mall.home.fcm.FcmActivityGuard;
import com.renrafen.mall.home.util.InstallReferrerHelper;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uibase.bean.StaticConfData;
import com.renrafen.mall.uiwidget.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class StartActivity extends BaseActivity {

    /**
     * Static, so a countdown applied by showStartImage stays in force for later instances in the
     * same process; a count_down of 5 makes it 5000 ms.
     */
    private static int splashDelayMillis = 3000;

    /**
     * The last writer wins. Writes that arrive after proceedToNext has run have no effect, because
     * the activity is already finishing.
     */
    private String targetUrl = null;

    /**
     * Bound to the main looper, so proceedToNext always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                Object obj = msg.obj;
                // A missing or non-Boolean obj is treated as the timeout path.
                proceedToNext(obj instanceof Boolean ? (Boolean) obj : true);
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(StartActivity.class.getName());
        super.onCreate(savedInstanceState);
        // consumeIntentExtras always runs first because of the && order, so tracking and targetUrl
        // are updated even when home is not alive. The fast path needs a recognized deep_link and
        // a running HomeActivity.
        if (consumeIntentExtras() && HomeActivity.isAlive) {
            // The false flag tells proceedToNext to skip launching HomeActivity and only open
            // targetUrl. When proceedToNext runs, its removeMessages drops the timeout that
            // onStart queues.
            handler.sendMessage(handler.obtainMessage(2, false));
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        setContentView(R.layout.activity_splash);
        // The translucent status bar and the fit adjustment are only applied on KitKat and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucent(this);
            StatusBarUtils.fitStatusBar(findViewById(R.id.root_view));
            StatusBarUtils.setColor(this, 0, 0xFF444444);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public String getPageName() {
        return "app_start";
    }

    /**
     * Facebook Deeplink 获取
     */
    private void initProgressView() {
        // The fetch completes asynchronously. A null result or an empty target URI leaves
        // targetUrl unchanged.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                Uri uri = appLinkData != null ? appLinkData.getTargetUri() : null;
                Logger.debug("Shop", "FB deep link: " + uri);
                if (uri != null && uri.toString().length() > 0) {
                    targetUrl = uri.toString();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so consumeIntentExtras reads the new extras. Its return value is
        // ignored here, so a new intent only updates targetUrl and never takes the fast path.
        setIntent(intent);
        consumeIntentExtras();
    }


    /**
     * Sends tracking for the push payload and returns true only when deep_link is a known scheme
     * or an app link, in which case that link becomes targetUrl.
     */
    private boolean consumeIntentExtras() {
        Intent intent = getIntent();
        String intentData = intent.getStringExtra("deep_link");
        String trackInfo = intent.getStringExtra("sa_params");
        if (!TextUtils.isEmpty(trackInfo)) {
            try {
                // The map is untyped. Only Integer, String and Boolean values with a non-empty key
                // are copied, so a nested object or a list under a key is skipped. The event is
                // still sent with whatever was copied.
                Map map = JSON.parseObject(trackInfo, Map.class);
                if (map != null && map.size() > 0) {
                    AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(this);
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        Object value = map.get(key);
                        if (!TextUtils.isEmpty(key) && value != null) {
                            if (value instanceof Integer) {
                                builder.putInt(key, (Integer) map.get(key));
                            } else if (value instanceof String) {
                                builder.putString(key, (String) map.get(key));
                            } else if (value instanceof Boolean) {
                                builder.putBoolean(key, (Boolean) map.get(key));
                            }
                        }
                    }
                    builder.track();
                }
            } catch (Exception e) {
                // malformed tracking params are ignored
            }
        }
        if (!TextUtils.isEmpty(intentData)) {
            // This event is sent whenever deep_link is non-empty, even if the link is not
            // recognized; material_link carries the raw sa_params or the text "params empty".
            AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(this);
            builder.putString("material_id", "push_event_test");
            builder.putString("material_link", TextUtils.isEmpty(trackInfo) ? "params empty" : trackInfo);
            builder.track();
            if (SchemeReceiverActivity.knowScheme(intentData) || SchemeReceiverActivity.isAppLink(intentData)) {
                targetUrl = intentData;
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(StartActivity.class.getName());
        super.onStart();
        showStartImage();
        // The scheme extra arrives from SchemeReceiverActivity on a cold start. It is set as the
        // intent data, then stored directly if it is a custom scheme, or resolved asynchronously
        // if it is an app link.
        String scheme = getIntent() == null ? null : getIntent().getStringExtra("scheme");
        if (!TextUtils.isEmpty(scheme)) {
            getIntent().setData(Uri.parse(scheme));
            if (SchemeReceiverActivity.knowScheme(scheme)) {
                targetUrl = scheme;
            } else if (SchemeReceiverActivity.isAppLink(scheme)) {
                resolveDeepLink(scheme);
            }
        }
        FcmActivityGuard.checkActivity(this);
        StartupManager.fetchStaticConf();
        AmberFirebaseMessagingService.init();
        initProgressView();
        // Queued after showStartImage so the delay reflects any countdown from the cached start
        // image.
        handler.sendMessageDelayed(handler.obtainMessage(2, true), splashDelayMillis);
        EventBuilder.reporter.trackAppStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The first-start flag is read before the asynchronous fetch and captured for the callback;
     * this method does not write the flag. On failure nothing is recorded, not even the
     * first-start event.
     */
    private void trackInstallReferrer() {
        SettingsStore settingsStore = new SettingsStore(AppGlobals.getAppContext());
        settingsStore.setKey(SettingsUris.SettingKey.AMBER);
        final boolean isFirstStart = settingsStore.getBoolean("KEY_IS_FIRST_START_APP", true);
        InstallReferrerHelper.fetchReferrer(new InstallReferrerHelper.ReferrerCallback() {
            @Override
            public void onReferrer(String referrer, String utmSource, String utmMedium, String utmCampaign, String utmContent, String utmTerm) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppGlobals.getAppContext());
                firebaseAnalytics.setUserProperty("install_referrer", referrer);
                firebaseAnalytics.setUserProperty("utm_source", utmSource);
                firebaseAnalytics.setUserProperty("utm_medium", utmMedium);
                firebaseAnalytics.setUserProperty("utm_campaign", utmCampaign);
                firebaseAnalytics.setUserProperty("utm_content", utmContent);
                firebaseAnalytics.setUserProperty("utm_term", utmTerm);
                if (isFirstStart) {
                    EventBuilder.reporter.trackAppFirstStart();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The resolved target replaces targetUrl only if it is non-empty and arrives before
     * proceedToNext.
     */
    private void resolveDeepLink(String link) {
        AnalyticsManager.handleDeepLink(this, Uri.parse(link), new AnalyticsManager.DeepLinkCallback() {
            @Override
            public void onResult(@Nullable Map<String, String> data, String target) {
                if (!TextUtils.isEmpty(target)) {
                    targetUrl = target;
                }
            }
        });
    }

    private void showStartImage() {
        ImageView imageView = (ImageView) findViewById(R.id.image);
        if (imageView == null) {
            return;
        }
        // With no cached start image there is no tap handler and no view event, and the delay
        // keeps its current value.
        final StaticConfData.AppInitData.StartImage startImage = StaticConfData.AppInitData.StartImage.getCachedStartImage();
        if (startImage != null) {
            // A count_down of zero or less leaves the previous delay in place.
            if (startImage.count_down > 0) {
                splashDelayMillis = startImage.count_down * 1000;
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap overrides any link gathered so far. If the image link is empty,
                    // proceedToNext only opens home.
                    targetUrl = startImage.link;
                    // The pending timeout is cleared and an immediate message with true is sent
                    // instead, so home is still launched and proceedToNext runs only once.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessage(handler.obtainMessage(2, true));
                    AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(StartActivity.this);
                    builder.putString("page_type", "app_start");
                    builder.putString("card_type", "splash_ads");
                    builder.putString("card_position", "splash_ads");
                    builder.putString("card_id", "splash_ads");
                    builder.putString("material_type", "img_url");
                    builder.putString("material_position", "splash_ads");
                    builder.putString("material_id", startImage.id);
                    builder.putString("material_name", startImage.name);
                    builder.putString("material_link", startImage.link);
                    builder.track();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The view event is sent on every onStart while a start image is cached.
            AnalyticsEventBuilder builder = AnalyticsEventBuilder.forViewMaterial(this);
            builder.putString("page_type", "app_start");
            builder.putString("card_type", "splash_ads");
            builder.putString("card_position", "splash_ads");
            builder.putString("card_id", "splash_ads");
            builder.putString("material_type", "img_url");
            builder.putString("material_position", "splash_ads");
            builder.putString("material_id", startImage.id);
            builder.putString("material_name", startImage.name);
            builder.putString("material_link", startImage.link);
            builder.track();
        }
        // The disk image is used whenever the file exists, whether or not start-image data is
        // cached. The load has a 300 ms timeout and falls back to the bundled drawable on error.
        File imageFile = new File(StartupManager.startImagePath);
        if (imageFile.exists()) {
            Logger.debug("StartImage", "Use disk start image: " + imageFile.getAbsolutePath());
            Glide.with(getApplicationContext()).load(imageFile).timeout(300).error(R.drawable.start).into(imageView);
        } else {
            Logger.debug("StartImage", "Use default start image");
            Glide.with(this).load(Integer.valueOf(R.drawable.start)).into(imageView);
        }
        imageView.bringToFront();
    }

    private void proceedToNext(boolean isTimeOut) {
        // Moves on once: the splash timeout queued in onStart is dropped when the fast path or a
        // tap got here first.
        handler.removeMessages(2);
        if (isTimeOut && (TextUtils.isEmpty(targetUrl) || !targetUrl.startsWith("ambermall://page/newhome"))) {
            trackInstallReferrer();
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Both paths route a non-empty targetUrl after any home launch, so the routed page opens
        // after home.
        if (!TextUtils.isEmpty(targetUrl)) {
            AmberRouteBuilder.open(targetUrl).start(this);
        }
        finish();
        if (isTimeOut) {
            overridePendingTransition(-1, -1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, StartActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(StartActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(StartActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(StartActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing all messages stops a delayed timeout from calling proceedToNext after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
