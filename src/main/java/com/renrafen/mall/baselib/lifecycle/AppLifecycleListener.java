/*
 * Callbacks through which a module follows application lifecycle events, declares listener classes
 * it depends on, and sets its dispatch order.
 */
package com.renrafen.mall.baselib.lifecycle;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 生命周期回调，由 AppLifecycleManager 按 getPriority() 排序后分发
 */
public interface AppLifecycleListener {

    void attachBaseContext(Context app);

    void onCreate();

    void onForeground();

    void onBackground();

    void onConfigurationChanged(Configuration newConfig);

    void onTrimMemory(int level);

    /**
     * Classes listed here that implement this interface are created by AppLifecycleManager through
     * their no-argument constructors.
     */
    Class[] getDependencies();

    /**
     * Listeners are dispatched in ascending priority, so a lower value runs first.
     */
    int getPriority();
}
