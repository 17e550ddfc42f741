/*
 * Callbacks for a login attempt: the login config to show, success with its type and account info,
 * or failure.
 */
package com.renrafen.mall.login.view;

import com.renrafen.mall.login.bean.LoginConfigBean;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.mvp.PageHost;

public interface LoginStateView extends PageHost {

    void showLoginConfig(LoginConfigBean result);

    void onLoginSuccess(String type, LoginResultBean.AccountInfo accountInfo);

    void onLoginFailed();
}
