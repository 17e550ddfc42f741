/*
 * Base activity that gives each screen a PageTracker for analytics. The tracker is created in
 * onCreate, and the TrackableScreen getters delegate to it, so they work only after onCreate. The
 * visit count is reset when the activity is reused with a new intent and incremented on each
 * resume.
 */
package com.renrafen.mall.sasdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renrafen.mall.sensors.PageTracker;
import com.renrafen.mall.sensors.TrackableScreen;

import org.json.JSONObject;

public abstract class SABaseActivity extends Activity implements TrackableScreen {
    protected PageTracker tracker;

    /**
     * Subclasses can override this to supply another tracker. It runs once per onCreate, after the
     * superclass setup.
     */
    protected PageTracker createTracker() {
        return new PageTracker(this);
    }

    @Override
    public String getScreenUrl() {
        return tracker.getScreenUrl();
    }

    @Override
    public JSONObject getTrackProperties() {
        return tracker.getTrackProperties();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = createTracker();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Android calls onResume right after onNewIntent, so the count resets here and is then
        // incremented from the reset value.
        tracker.resetCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.increaseCount();
    }

    @Override
    public Context getContext() {
        // The activity itself is the context TrackableScreen exposes.
        return this;
    }

}
