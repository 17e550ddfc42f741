/*
 * Registers the home module's services at startup: an FcmPushCallback is stored in PipeRegistry
 * under the Navigator class key, no module dependencies are declared, and the load type is fixed.
 */
package com.renrafen.mall.home;

import com.renrafen.mall.OnceApplication;
import com.renrafen.mall.home.push.FcmPushCallback;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.Navigator;

/**
 * Description: Registers the pipes used by the home module
 */
public class HomeApplication extends OnceApplication {

    @Override
    public void registerServices() {
        PipeRegistry.register(Navigator.class, new FcmPushCallback());
    }

    @Override
    public Class[] getDependencies() {
        // An empty array declares no dependencies on other modules.
        return new Class[0];
    }

    public int getLoadType() {
        return 2;
    }
}
