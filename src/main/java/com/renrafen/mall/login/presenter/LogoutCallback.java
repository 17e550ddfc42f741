/*
 * Finishes a logout request by reporting a Boolean through an optional PipeCallback. Only a
 * successful reply clears the local session through LoginSessionManager, then reports true.
 * Failure and error leave the session untouched and report false. Every outcome goes through
 * pipeCallback.onSuccess; its failure path is never used.
 */
package com.renrafen.mall.login.presenter;

import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.util.LoginSessionManager;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;

/**
 * Description: A course of exiting account.
 */

public final class LogoutCallback implements ApiCallback<ApiResponseData<LoginResultBean>> {
    final PipeCallback callback;

    /**
     * Package-private, so it is created only from within this package, as Companion.logout does; a
     * null callback is allowed and simply silences the result.
     */
    LogoutCallback(PipeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiResponseData<LoginResultBean> responseData) {
        PipeCallback pipeCallback = callback;
        if (pipeCallback != null) {
            pipeCallback.onSuccess(Boolean.valueOf(false));
        }
    }

    @Override
    public void onSuccess(ApiResponseData<LoginResultBean> responseData) {
        // The session is cleared before the caller is told true, so the caller already sees the
        // logged-out state.
        LoginSessionManager.instance.logout();
        PipeCallback pipeCallback = callback;
        if (pipeCallback != null) {
            pipeCallback.onSuccess(Boolean.valueOf(true));
        }
    }

    @Override
    public void onError(ApiCallback.ApiError error) {
        PipeCallback pipeCallback2 = callback;
        if (pipeCallback2 != null) {
            pipeCallback2.onSuccess(Boolean.valueOf(false));
        }
    }
}
