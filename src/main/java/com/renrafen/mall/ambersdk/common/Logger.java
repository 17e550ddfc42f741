/*
 * Wraps Android Log so that debug, info and warn messages are written only while Config.debug is
 * true, while error messages are written in every case.
 */
package com.renrafen.mall.ambersdk.common;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        if (Config.debug) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String localizedMessage) {
        Log.e(tag, localizedMessage);
    }

    public static void info(String tag, String msg) {
        if (Config.debug) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String localizedMessage) {
        if (Config.debug) {
            Log.w(tag, localizedMessage);
        }
    }
}
