/*
 * Base module initialiser with priority 0 and no dependencies. Its registerServices sets up the
 * router, calls Parceler.c with JsonBundleConverter and stores the application context in
 * AppContextHolder. AddCartApplication names it as its dependency.
 */
package com.renrafen.mall;

import android.content.Context;

import com.renrafen.mall.baselib.bundle.JsonBundleConverter;
import com.renrafen.mall.baselib.router.RouterManager;
import com.lzh.compiler.parceler.Parceler;

import app.context.AppContextHolder;

public class BaseApplication extends OnceApplication {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Class[] getDependencies() {
        return new Class[0];
    }

    @Override
    public void registerServices() {
        Context context = getApplicationContext();
        RouterManager.getInstance().init();
        Parceler.c(JsonBundleConverter.class);
        AppContextHolder.init(context);
    }

}
