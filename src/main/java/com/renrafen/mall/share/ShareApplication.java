/*
 * Module application for sharing that depends on BaseApplication, reports priority 1 and registers
 * no services.
 */
package com.renrafen.mall.share;

import com.renrafen.mall.BaseApplication;
import com.renrafen.mall.OnceApplication;

public class ShareApplication extends OnceApplication {
    @Override
    public Class[] getDependencies() {
        return new Class[]{BaseApplication.class};
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void registerServices() {
    }
}
