/*
 * Supplies screen-view data for one TrackableScreen to the Sensors auto-tracker. getScreenUrl
 * takes the URI from the host activity's intent, and falls back to the page context's class name;
 * getTrackProperties reports the page name and whether the page is being returned to. The return
 * flag comes from a resume counter that the page drives through increaseCount and resetCount.
 */
package com.renrafen.mall.sensors;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Traceable page
 */
public class PageTracker implements ScreenAutoTracker {

    /**
     * Number of resumes counted since the last reset; it decides the is_return property.
     */
    private int resumeCount = 0;
    private TrackableScreen page;

    public PageTracker(TrackableScreen page) {
        this.page = page;
    }

    /**
     * 复原页面创建时的状态
     */
    public void resetCount() {
        resumeCount = 0;
    }

    public void increaseCount() {
        ++resumeCount;
    }

    /**
     * The "source_scheme" extra wins over the router's raw URI. When neither extra gives text, or
     * the context is not an Activity, the page context's canonical class name is used. A null page
     * returns an empty string.
     */
    @Override
    public String getScreenUrl() {
        String schemeUri = "";
        if (page != null) {
            if (page.getContext() instanceof Activity) {
                Activity host = (Activity) page.getContext();
                Intent intent = host.getIntent();
                if (intent != null) {
                    if (intent.hasExtra("source_scheme")) {
                        schemeUri = String.valueOf(intent.getExtras().get("source_scheme"));
                    } else if (intent.hasExtra("_ROUTER_RAW_URI_KEY_")) {
                        schemeUri = String.valueOf(intent.getExtras().get("_ROUTER_RAW_URI_KEY_"));
                    }
                }
            }
            if (TextUtils.isEmpty(schemeUri)) {
                schemeUri = page.getContext().getClass().getCanonicalName();
            }
        }
        return schemeUri;
    }

    @Override
    public JSONObject getTrackProperties() {
        // Without a page there are no properties to report, so null is returned.
        if (page == null) {
            return null;
        }
        JSONObject properties = new JSONObject();
        try {
            // True exactly while resumeCount is above zero.
            properties.put("is_return", resumeCount > 0);
            properties.put("page_type", page.getPageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
