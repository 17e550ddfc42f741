package com.renrafen.mall.boot;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Start gate of the app: the full start belongs to the app's own process, and the first-start
 * preparation runs once for each installed version.
 */
public final class BootHelper {
    private static final String PREFS = "boot_helper";
    private static final String KEY_PREPARED = "prepared_version";

    private BootHelper() {
    }

    /**
     * A process of the app with another name than its package (":name") skips the full start.
     */
    public static boolean shouldSkipCreate(Application app) {
        String process = Application.getProcessName();
        return process != null && !process.equals(app.getPackageName());
    }

    public static boolean isPrepareSkipped() {
        return false;
    }

    public static boolean isPrepared(Context context) {
        return version(context).equals(prefs(context).getString(KEY_PREPARED, null));
    }

    public static void prepare(Context context) {
        prefs(context).edit().putString(KEY_PREPARED, version(context)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String version(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
