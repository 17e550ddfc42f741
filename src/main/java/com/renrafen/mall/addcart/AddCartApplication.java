/*
 * Add-to-cart module initialiser with priority 2 that declares BaseApplication as its only
 * dependency. Its registerServices puts a DirectBuyAction into PipeRegistry under the RouteHandler
 * key.
 */
package com.renrafen.mall.addcart;

import com.renrafen.mall.BaseApplication;
import com.renrafen.mall.OnceApplication;
import com.renrafen.mall.addcart.presenter.DirectBuyAction;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.RouteHandler;

/**
 * 加购模块业务Application初始化
 */
public class AddCartApplication extends OnceApplication {

    @Override
    public int getPriority() {
        return 2;
    }


    @Override
    public Class[] getDependencies() {
        return new Class[]{BaseApplication.class};
    }



    @Override
    public void registerServices() {
        // 服务注册
        PipeRegistry.register(RouteHandler.class, new DirectBuyAction());
    }
}
