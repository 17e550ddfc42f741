package com.renrafen.mall.login;

import com.renrafen.mall.login.presenter.SocialLoginPresenter;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.route.LoginChecker;

/**
 * Answers logout requests by handing the callback to SocialLoginPresenter's logout, which delivers
 * the result.
 */
public final class LoginStatusListener implements LoginChecker {
    @Override
    public void logout(PipeCallback<Boolean> pipeCallback) {
        SocialLoginPresenter.Companion.logout(pipeCallback);
    }
}
