package com.renrafen.mall;

import android.content.Context;
import android.content.res.Configuration;

import com.renrafen.mall.baselib.lifecycle.AppLifecycleListener;
import com.renrafen.mall.baselib.lifecycle.AppLifecycleManager;

/**
 * Base of the module Applications: AppLifecycleManager dispatches the app's lifecycle to each one,
 * and each registers its services once, when the app is created.
 */
public abstract class OnceApplication implements AppLifecycleListener {

    private boolean registered;

    @Override
    public void attachBaseContext(Context app) {
    }

    @Override
    public void onCreate() {
        if (!registered) {
            registered = true;
            registerServices();
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public Class[] getDependencies() {
        return new Class[0];
    }

    @Override
    public int getPriority() {
        return 0;
    }

    public Context getApplicationContext() {
        return AppLifecycleManager.getInstance().getApplication();
    }

    /**
     * The module's pipes, routes and services are registered here.
     */
    public void registerServices() {
    }
}
