/*
 * Registers the login module with application startup: it declares BaseApplication as its one
 * dependency, publishes a LoginStatusListener as the LoginChecker service, and reports a priority
 * of 2.
 */
package com.renrafen.mall.login;

import com.renrafen.mall.BaseApplication;
import com.renrafen.mall.OnceApplication;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.LoginChecker;

public final class LoginApplication extends OnceApplication {
    @Override
    public Class<?>[] getDependencies() {
        return new Class<?>[]{
                BaseApplication.class
        };
    }

    @Override
    public void registerServices() {
        PipeRegistry.register(LoginChecker.class, new LoginStatusListener());
    }

    @Override
    public int getPriority() {
        return 2;
    }

}
