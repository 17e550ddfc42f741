/*
 * Sets up the app's analytics, crash-monitoring, attribution and deep-link SDKs and keeps the
 * signed-in user id the same across all of them. init runs with the Application, configures each
 * SDK, then calls identifyLoggedInUser or onLogout so the SDKs start with the current session's
 * uid or an empty one. The two identity methods can also be called on their own when the session
 * changes. handleDeepLink is separate: it starts a Branch session for a URI and hands the
 * referring parameters, flattened to strings, to a callback.
 */
package com.renrafen.mall.baselib.analytics;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.R;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.sensors.SensorsInitializer;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {

    /**
     * Pushes the stored uid to Firebase, the Sensors builder, the NBS agent, AppsFlyer and Branch;
     * it does nothing when no user is logged in, so an id set earlier stays until onLogout runs.
     */
    public static void identifyLoggedInUser() {
        if (UserSession.isLoggedIn(AppGlobals.getAppContext())) {
            String uid = UserSession.getUid(AppGlobals.getAppContext());
            FirebaseAnalytics.getInstance(AppGlobals.getAppContext()).setUserId(uid);
            AnalyticsEventBuilder.login(AppGlobals.getAppContext(), uid);
            AnalyticsEventBuilder.registerSuperProperty(AppGlobals.getAppContext(), "uid", uid);
            NBSAppAgent.setUserIdentifier(uid);
            NBSAppAgent.setUserCrashMessage("uid", uid);
            AppsFlyerLib.getInstance().setCustomerUserId(uid);
            Branch.getInstance().setIdentity(uid);
        }
    }

    /**
     * Clears the identifiers that identifyLoggedInUser sets by writing an empty uid to each one
     * and calling Branch's logout; it does not check the session, so it can run when nobody was
     * logged in.
     */
    public static void onLogout() {
        FirebaseAnalytics.getInstance(AppGlobals.getAppContext()).setUserId("");
        AnalyticsEventBuilder.logout(AppGlobals.getAppContext());
        AnalyticsEventBuilder.registerSuperProperty(AppGlobals.getAppContext(), "uid", "");
        NBSAppAgent.setUserIdentifier("");
        NBSAppAgent.setUserCrashMessage("uid", "");
        AppsFlyerLib.getInstance().setCustomerUserId("");
        Branch.getInstance().logout();
    }

    public static void init(Application application, boolean testEnv) {

        // AppsFlyer conversion callbacks go to AppsFlyerListener, which may open a routed deep
        // link on first launch.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerListener(), AppGlobals.getAppContext());
        // 开启归因
        AppsFlyerLib.getInstance().startTracking(application);
        // The currency code comes from the locale_currency string resource, so it follows the
        // app's resource configuration.
        AppsFlyerLib.getInstance().setCurrencyCode(application.getString(R.string.locale_currency));

        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .withLocationServiceEnabled(true)
                .setChannelID(Config.partnerCode)
                .start(application.getApplicationContext());
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setIsDebugEnabled(false);
        // testEnv comes from the caller while logging follows Config.debug, so the two can differ.
        SensorsInitializer.Config config = new SensorsInitializer.Config();
        config.testEnv = testEnv;
        config.logEnabled = Config.debug;
        SensorsInitializer.init(application, config);
        Branch.getAutoInstance(application);
        // Runs last because both identity methods reach every SDK through its getInstance call;
        // whichever branch runs, each SDK leaves init holding either the current uid or an empty
        // one.
        if (UserSession.isLoggedIn(AppGlobals.getAppContext())) {
            identifyLoggedInUser();
        } else {
            onLogout();
        }
    }

    public static void handleDeepLink(Activity activity, Uri uri, final DeepLinkCallback callback) {
        Logger.info("Statistics", "Branch deep link request: " + uri);
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                Logger.info("Statistics", "Branch deep link response: " + (error == null
                        ? (!(referringParams instanceof JSONObject) ? referringParams.toString()
                        : NBSJSONObjectInstrumentation.toString(referringParams))
                        : error.getMessage()));
                // With a null callback the Branch response is only logged.
                if (callback != null) {
                    Map<String, String> data = null;
                    String deepLinkPath = null;
                    // On a Branch error the callback gets a null map and a null path.
                    if (error == null) {
                        data = new ArrayMap<>();
                        Iterator<String> it = referringParams.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            if (!TextUtils.isEmpty(key)) {
                                Object value;
                                try {
                                    value = referringParams.get(key);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    value = null;
                                }

                                // An explicit JSON null comes back from get as JSONObject.NULL,
                                // not Java null, so it is kept and stored as the text "null"; only
                                // lookups that threw are dropped.
                                if (value != null) {
                                    data.put(key, String.valueOf(value));
                                    // Either key sets the path; if both are present, the one the
                                    // key iterator returns last wins.
                                    if ("$deeplink_path".equals(key) || "$android_deeplink_path".equals(key)) {
                                        Logger.info("Statistics", "Branch scheme: " + value);
                                        deepLinkPath = String.valueOf(value);
                                    }
                                }
                            }
                        }
                    }
                    callback.onResult(data, deepLinkPath);
                }
            }
        }, uri, activityRef.get());
    }
    public interface DeepLinkCallback {
        void onResult(@Nullable Map<String, String> params, String path);
    }
}
