package com.renrafen.mall.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renrafen.mall.baselib.lifecycle.AppLifecycleManager;

/**
 * Counts the started activities and tells the module Applications when the app goes to the
 * foreground (first one started) and to the background (last one stopped).
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private int started;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            AppLifecycleManager.getInstance().dispatchForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            AppLifecycleManager.getInstance().dispatchBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
