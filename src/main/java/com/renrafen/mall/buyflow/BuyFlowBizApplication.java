/*
 * Marks the buy-flow module as a one-time application that depends on BaseApplication, registers
 * no services, and reports priority 2.
 */
package com.renrafen.mall.buyflow;

import com.renrafen.mall.BaseApplication;
import com.renrafen.mall.OnceApplication;

public class BuyFlowBizApplication extends OnceApplication {

    @Override
    public Class[] getDependencies() {
        return new Class[]{BaseApplication.class};
    }

    @Override
    public void registerServices() {

    }

    @Override
    public int getPriority() {
        return 2;
    }
}
