package com.renrafen.mall.baselib.router;

import com.renrafen.mall.baselib.router.interceptor.LoginInterceptor;
import com.renrafen.mall.scheme.ModulePackages;
import com.lzh.nonview.router.RouterConfiguration;
import com.lzh.nonview.router.module.RouteCreator;

/**
 * Sets up the router: the route rules of every module and the global interceptors.
 */
public final class RouterManager {

    private static final RouterManager instance = new RouterManager();

    public static RouterManager getInstance() {
        return instance;
    }

    /**
     * Registers &lt;package&gt;.RouterRuleCreator of each package in ModulePackages (a module without
     * one has no routes) and LoginInterceptor, which runs before every route.
     */
    public void init() {
        for (String pkg : ModulePackages.packages) {
            Class<?> creator;
            try {
                creator = Class.forName(pkg + ".RouterRuleCreator");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                RouterConfiguration.addRouteCreator((RouteCreator) creator.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + creator.getName(), e);
            }
        }
        RouterConfiguration.addInterceptor(LoginInterceptor.getInstance());
    }
}
