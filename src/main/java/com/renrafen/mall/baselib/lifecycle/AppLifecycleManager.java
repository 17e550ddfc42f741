/*
 * Singleton that holds the registered lifecycle listeners and forwards each application event to
 * them in list order. registerListener adds a listener, then creates and registers its declared
 * dependencies, and then re-sorts the whole list by priority. Each dispatch method loops over that
 * sorted list.
 */
package com.renrafen.mall.baselib.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.renrafen.mall.OnceApplication;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public final class AppLifecycleManager {

    @SuppressLint("StaticFieldLeak")
    private static AppLifecycleManager INSTANCE = new AppLifecycleManager();

    Application application;

    /**
     * The list is static and shared, and it is re-sorted by ascending priority after every
     * registration.
     */
    private static LinkedList<AppLifecycleListener> listeners = new LinkedList<>();

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * The argument must be an Application instance, or the cast throws ClassCastException.
     */
    public void setApplication(Context appContext) {
        this.application = (Application) appContext;
    }

    public void dispatchAttachBaseContext(Context base) {
        for (AppLifecycleListener each : listeners) {
            each.attachBaseContext(base);
        }
    }

    private AppLifecycleManager() {
    }

    public void dispatchCreate() {
        for (AppLifecycleListener each : listeners) {
            each.onCreate();
        }
    }

    public void dispatchForeground() {
        for (AppLifecycleListener each : listeners) {
            each.onForeground();
        }
    }

    public void dispatchBackground() {
        for (AppLifecycleListener each : listeners) {
            each.onBackground();
        }
    }

    public void registerListener(final AppLifecycleListener listener) {
        // The listener is added before its dependencies are visited. A dependency chain that
        // cycles back reaches a class already present and stops there.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        for (Class depend : listener.getDependencies()) {
            try {
                if (AppLifecycleListener.class.isAssignableFrom(depend)) {
                    // A dependency is skipped only when a listener of exactly that class is
                    // already present. A failure to create one is printed and the loop moves on to
                    // the next dependency.
                    if (!hasListener(depend)) {
                        registerListener((AppLifecycleListener) depend.newInstance());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The sort is stable, so listeners with equal priority keep their registration order. For
        // example, priorities 5 and 1 compare as 5 - 1 = 4, which places the priority-1 listener
        // first.
        Collections.sort(listeners, new Comparator<AppLifecycleListener>() {
            @Override
            public int compare(AppLifecycleListener o1, AppLifecycleListener o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    private boolean hasListener(Class clazz) {
        for (AppLifecycleListener each : listeners) {
            // This is an exact class match, so a subclass instance does not count as present.
            if (each.getClass().equals(clazz))
                return true;
        }
        return false;
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (AppLifecycleListener each : listeners) {
            each.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchTrimMemory(int level) {
        for (AppLifecycleListener each : listeners) {
            each.onTrimMemory(level);
        }
    }

    public Context getApplication() {
        return this.application;
    }
}
