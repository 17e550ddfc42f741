package com.renrafen.mall.web;

import com.renrafen.mall.OnceApplication;

/**
 * description: web组件
 */
public class WebApplication extends OnceApplication {
    @Override
    public int getModuleId() {
        return 2;
    }

    @Override
    public Class[] getIgnoredActivities() {
        return new Class[0];
    }

    @Override
    public void onPostInit() {

    }

}
