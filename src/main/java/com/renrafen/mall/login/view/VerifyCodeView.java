/*
 * Callbacks for sending a verify code: success with a retry time, an error code and message, the
 * countdown start and each tick.
 */
package com.renrafen.mall.login.view;

import com.renrafen.mall.login.bean.SendVerifyCodeBean;
import com.renrafen.mall.mvp.PageHost;

public interface VerifyCodeView extends PageHost {

    void onSendCodeSuccess(int retryTime);

    void onSendCodeError(int code, String message);

    void onCountdownStart(int delay, SendVerifyCodeBean.CountTime countTime);

    void onCountdownTick(int tick);
}
