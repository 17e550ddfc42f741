/*
 * Holds the application context and a main-thread Handler in one eagerly created instance shared
 * by the whole process. init must run before getAppContext, which throws otherwise.
 */
package com.renrafen.mall.baselib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppGlobals {
    static AppGlobals INSTANCE = new AppGlobals();


    public Handler mainHandler;
    public Context appContext;

    public static void init(Context context) {
        // The first non-null context wins and later calls are ignored. Storing the application
        // context avoids keeping an Activity alive.
        if (context != null && INSTANCE.appContext == null) {
            INSTANCE.appContext = context.getApplicationContext();
        }
    }

    public static Handler getMainHandler() {
        if (INSTANCE.mainHandler == null) {
            // Created on first request and reused afterwards.
            INSTANCE.mainHandler = new Handler(Looper.getMainLooper());
        }
        return INSTANCE.mainHandler;
    }

    public static Context getAppContext() {
        if (INSTANCE.appContext == null)
            throw new IllegalStateException("init()");
        return INSTANCE.appContext;
    }
}
