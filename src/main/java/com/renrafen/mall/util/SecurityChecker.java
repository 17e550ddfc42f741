package com.renrafen.mall.util;

import android.content.Context;

import com.renrafen.mall.AmberApplication;

/**
 * The app's tamper check: a repackaged or re-wrapped app runs under another package name or
 * another Application class than the ones this app was built with.
 */
public final class SecurityChecker {
    private static final String PACKAGE = "com.renrafen.mall";

    private SecurityChecker() {
    }

    public static boolean isTampered(Context context) {
        if (!PACKAGE.equals(context.getPackageName())) {
            return true;
        }
        Context app = context.getApplicationContext();
        return app == null || app.getClass() != AmberApplication.class;
    }
}
