/*
 * AppCompat variant of the tracked base activity. It creates a PageTracker in onCreate and
 * delegates the screen URL and track properties to it. The tracker's count is reset on a new
 * intent and incremented on each resume. The getters rely on the tracker, so they work only once
 * onCreate has run.
 */
package com.renrafen.mall.sasdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renrafen.mall.sensors.PageTracker;
import com.renrafen.mall.sensors.TrackableScreen;

import org.json.JSONObject;

public abstract class SABaseAppCompatActivity extends AppCompatActivity implements TrackableScreen {
    protected PageTracker tracker;

    /**
     * Override to supply another tracker; it is called once per onCreate, after the superclass
     * setup.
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

        // The onResume that Android calls after onNewIntent then increments from this reset value.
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
