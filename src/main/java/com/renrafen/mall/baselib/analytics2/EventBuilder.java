/*
 * Sends analytics events to Firebase Analytics. The static reporter either logs fixed events
 * directly or hands out an EventBuilder for material events. The builder collects optional
 * parameters, and send passes them back to reporter.logEvent. logEvent adds the common parameters
 * only when a map is given, drops empty values and logs the rest as a Bundle under the event name.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public final class EventBuilder {

    public static final EventBuilder.EventReporter reporter = new EventBuilder.EventReporter();

    /**
     * Each builder owns its map: withMaterialId and withMaterialPage add to it, and send passes it
     * to logEvent. CommonParams then writes the common fields into this same map.
     */
    private final Map<String, String> params = new HashMap<>();

    private String eventName;

    public final EventBuilder withMaterialId(String materialId) {
        if (materialId != null) {
            this.params.put("material_id", materialId);
        }

        return this;
    }

    public final EventBuilder withMaterialPage(String materialPage) {
        if (materialPage != null) {
            this.params.put("material_page", materialPage);
        }

        return this;
    }

    /**
     * The context is accepted but not stored. Builders are created only through the reporter's
     * clickMaterial and viewMaterial.
     */
    private EventBuilder(Context context, String eventName) {
        this.eventName = eventName;
    }

    public final void send() {
        reporter.logEvent(this.eventName, this.params);
    }


    public static final class EventReporter {

        private EventReporter() {
        }

        public final void trackAppStart() {
            logEvent("app_start", null);
        }

        public final void trackAppFirstStart() {
            logEvent("app_first_start", null);
        }

        public final void trackScreenView(String url, String previousUrl) {
            Map<String, String> params = new HashMap<>();
            // A null previous URL becomes "", and logEvent then leaves that empty value out of the
            // Bundle.
            params.put("previous_url", previousUrl == null ? "" : previousUrl);
            params.put("url", url);
            EventReporter.this.logEvent("app_view_screen", params);
        }

        public final EventBuilder clickMaterial() {
            return new EventBuilder(AppGlobals.getAppContext(), "click_material");
        }

        public final EventBuilder viewMaterial() {
            return new EventBuilder(AppGlobals.getAppContext(), "view_material");
        }

        public final void logEvent(String event, Map<String, String> params) {
            Bundle bundle = new Bundle();
            Map<String, String> mapOfCommonParams = params;
            // Only a non-null map receives the common parameters. trackAppStart and
            // trackAppFirstStart pass null, so those events are logged with an empty Bundle.
            if (params != null) {
                Context context = AppGlobals.getAppContext();
                mapOfCommonParams = CommonParams.instance.addCommonParams(context, params);
            }

            if (mapOfCommonParams != null) {
                for (Map.Entry<String, String> entry : mapOfCommonParams.entrySet()) {
                    String key = entry.getKey();

                    String value = entry.getValue();
                    // empty values are not reported
                    if (value == null || value.length() == 0) {
                        continue;
                    }

                    bundle.putString(key, value);
                }
            }

            FirebaseAnalytics.getInstance(AppGlobals.getAppContext()).logEvent(event, bundle);

        }

    }
}
