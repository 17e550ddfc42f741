package com.renrafen.mall.login;

import com.renrafen.mall.login.manager.LoginManager;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.route.LoginChecker;

/**
 * Answers login checks by handing the callback to LoginManager, which delivers the result.
 */
public final class LoginStatusListener implements LoginChecker {
    @Override
    public void checkLogin(PipeCallback<Boolean> pipeCallback) {
        LoginManager.Companion.checkLogin(pipeCallback);
    }
}
