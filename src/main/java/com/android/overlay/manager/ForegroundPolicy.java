package com.android.overlay.manager;

/**
 * Whether KeepAliveService may keep its notification in the foreground.
 */
public class ForegroundPolicy {

    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
