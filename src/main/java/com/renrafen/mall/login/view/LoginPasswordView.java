/*
 * Password-login view that receives verify-code callbacks, fetched account info and a failed
 * mobile binding.
 */
package com.renrafen.mall.login.view;

import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.mvp.PageHost;

public interface LoginPasswordView extends PageHost, VerifyCodeView {

    void onAccountInfo(LoginResultBean.AccountInfo accountInfo);

    void onBindMobileFailed();
}
