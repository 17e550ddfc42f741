/*
 * Hooks the user-center module into application startup: it registers an AddressPickerImpl under
 * the TargetRouter key in PipeRegistry, declares no dependencies and reports priority 2.
 */
package com.renrafen.mall.usercenter;

import com.renrafen.mall.OnceApplication;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.usercenter.support.AddressPickerImpl;

public class UserCenterApplication extends OnceApplication {
    @Override
    public void registerServices() {
        PipeRegistry.register(TargetRouter.class, new AddressPickerImpl());
    }

    @Override
    public Class[] getDependencies() {
        return new Class[] {};
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
