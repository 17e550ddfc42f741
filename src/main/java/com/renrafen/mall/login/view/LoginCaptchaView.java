/*
 * Captcha-login view: login-state and verify-code callbacks, plus showing an image verify code.
 */
package com.renrafen.mall.login.view;

import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.mvp.PageHost;

public interface LoginCaptchaView extends PageHost, LoginStateView, VerifyCodeView {

    void showImageVerifyCode(LoginResultBean.ImageVerifyCode imageVerifyCode);
}
