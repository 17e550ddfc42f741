/*
 * Builds and sends Sensors Analytics events. A builder is made through a factory that fixes the
 * event name, gathers properties through chained put calls into one JSONObject, and sends them
 * once in track. The static helpers call the SDK's shared instance directly to set super
 * properties, record screen views and bind or clear the login account. Each SDK call checks that
 * the shared instance is non-null, and JSON errors are printed rather than thrown.
 */
package com.renrafen.mall.sensors;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Simple builder utils for Sensors data collection
 */
public class AnalyticsEventBuilder {

    private Context context;
    private JSONObject properties;
    private String eventName;

    /**
     * Private, so the only ways to build one are the factories below, which set the event name to
     * "click_material" or "view_material".
     */
    private AnalyticsEventBuilder(@NonNull Context context, @NonNull String eventName) {
        this.context = context;
        this.properties = new JSONObject();
        this.eventName = eventName;
    }

    public static AnalyticsEventBuilder forClickMaterial(@NonNull Context context) {
        return new AnalyticsEventBuilder(context, "click_material");
    }

    public static AnalyticsEventBuilder forViewMaterial(@NonNull Context context) {
        return new AnalyticsEventBuilder(context, "view_material");
    }

    /**
     * Null or empty values are skipped, so the key is left out of the event rather than sent
     * blank.
     */
    public AnalyticsEventBuilder putString(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public AnalyticsEventBuilder putBoolean(String key, boolean value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public AnalyticsEventBuilder putInt(String key, int value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Sends only when at least one property was added, so an event with no properties is dropped.
     * Context and properties are then nulled, which makes the builder single-use: a later put or
     * track on it throws NullPointerException.
     */
    public void track() {
        if (properties.length() > 0) {
            Context context = this.context;
            if (context != null && SensorsDataAPI.sharedInstance(context) != null) {
                SensorsDataAPI.sharedInstance(this.context).track(eventName, properties);
            }
        }
        this.context = null;
        this.properties = null;
    }

    /**
     * Merges one key into the existing super properties, creating the object if the SDK returns
     * none, so keys set earlier are kept; an empty value does nothing, and any exception is
     * printed.
     */
    public static void registerSuperProperty(Context context, String key, String val) {
        try {
            if (TextUtils.isEmpty(val)) {
                return;
            }
            final SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
            if (sensorsDataAPI != null) {
                JSONObject superProperties = sensorsDataAPI.getSuperProperties();
                if (superProperties == null) {
                    superProperties = new JSONObject();
                }
                superProperties.put(key, val);
                sensorsDataAPI.registerSuperProperties(superProperties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a screen view with the SDK's preset $screen_name and $referrer keys, using the
     * screen for both the view name and its property.
     */
    public static void trackScreenView(Context context, String screen, String referrer) {
        final SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
        if (sensorsDataAPI != null) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("$screen_name", screen);
                properties.put("$referrer", referrer);
                sensorsDataAPI.trackViewScreen(screen, properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds later events to the account ID; logout clears that binding. Both are skipped when the
     * SDK has no shared instance.
     */
    public static void login(Context context, final String accountId) {
        final SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
        if (sensorsDataAPI != null) {
            sensorsDataAPI.login(accountId);
        }
    }

    public static void logout(Context context) {
        final SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
        if (sensorsDataAPI != null) {
            sensorsDataAPI.logout();
        }
    }
}
