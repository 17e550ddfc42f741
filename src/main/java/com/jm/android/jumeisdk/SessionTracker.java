package com.jm.android.jumeisdk;

import android.content.Context;

/**
 * Keeps the time of the app's last request, which ApiRequest updates before each one.
 */
public class SessionTracker {

    private static SessionTracker instance;

    private long lastUpdate;

    private SessionTracker() {
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public synchronized void update() {
        lastUpdate = System.currentTimeMillis();
    }
}
