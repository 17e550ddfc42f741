package com.jm.android.jumeisdk.request.action;

import android.text.TextUtils;

import java.util.Locale;

public class ActionResolver {

    /**
     * Matches the action text to a RequestAction by name, ignoring case: "force_toast" gives
     * FORCE_TOAST. An empty or unknown action gives null.
     */
    public static RequestAction resolve(String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        try {
            return RequestAction.valueOf(action.trim().toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
