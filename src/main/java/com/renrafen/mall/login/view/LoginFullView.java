/*
 * Combines PageHost with the login-state and verify-code callbacks, adding no methods.
 */
package com.renrafen.mall.login.view;

import com.renrafen.mall.mvp.PageHost;

public interface LoginFullView extends PageHost, LoginStateView, VerifyCodeView {
}
