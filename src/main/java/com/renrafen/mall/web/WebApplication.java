/*
 * Web module entry: reports module id 2, ignores no activities and registers no services.
 */
package com.renrafen.mall.web;

import com.renrafen.mall.OnceApplication;

/**
 * description: web组件
 */
public class WebApplication extends OnceApplication {
    public int getModuleId() {
        return 2;
    }

    public Class[] getIgnoredActivities() {
        return new Class[0];
    }

    @Override
    public void registerServices() {

    }

}
