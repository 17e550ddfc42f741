/*
 * Starts the Sensors Analytics SDK. init stores the config in a static field, chooses the test or
 * production server URL from it, turns on logging as set and crash tracking, sets the auto-tracked
 * event types, and creates the shared SDK instance. getServerUrl reads that static config, so it
 * works only after init has assigned it.
 */
package com.renrafen.mall.sensors;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Description: Initializes the Sensors analytics SDK
 */
public class SensorsInitializer {

    /**
     * Both flags default to false, which means the production server with logging off.
     */
    public static class Config {
        public boolean testEnv;
        public boolean logEnabled;
    }

    /**
     * Stays null until init is called with a non-null context.
     */
    public static Config config;

    private static String getServerUrl() {
        if (config.testEnv) {
            return "http://sa-test.analytics.example/sa.php?project=example_project";
        }
        return "http://sa.analytics.example/sa.php?project=example_project";
    }

    public static void init(Context context, Config defaultConfig) {
        if (context == null) {
            return;
        }

        try {
            // A null config is replaced by a default one, so getServerUrl never reads a null
            // config.
            if (defaultConfig == null) {
                defaultConfig = new Config();
            }
            config = defaultConfig;
            SAConfigOptions saConfigOptions = new SAConfigOptions(getServerUrl());
            saConfigOptions.enableLog(defaultConfig.logEnabled);
            saConfigOptions.enableTrackAppCrash();
            // app start, app end and view screen events
            saConfigOptions.setAutoTrackEventType(11);
            SensorsDataAPI.sharedInstance(
                    context,
                    saConfigOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
