/*
 * Asks the server to start a password reset for a phone number and shows the outcome only through
 * the view's waiting state and toasts. onDismiss2 is called before the request, and every callback
 * branch calls onConfirm. Failures show the server message or a generic retry text, and errors
 * show the error message. A successful reply is parsed as ImageVerifyCodeBean, but its data is not
 * read.
 */
package com.renrafen.mall.login.presenter;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.login.bean.ImageVerifyCodeBean;
import com.renrafen.mall.login.view.LoginBaseView;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Forget password
 */

public final class ForgotPasswordPresenter extends BasePresenter<LoginBaseView> {

    public ForgotPasswordPresenter(LoginBaseView view) {
        super(view);
    }

    /**
     * The number goes under the key "phone", not "mobile" as in the bind and sign-up requests.
     */
    public final void requestPasswordReset(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        mView.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(ApiPath.TYPE_FORGOT_PASSWORD.getPath());
        request.setData(new ApiResponseData<>(ImageVerifyCodeBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<ImageVerifyCodeBean>>() {
            @Override
            public void onFailure(ApiResponseData<ImageVerifyCodeBean> responseData) {
                mView.onConfirm();

                // Falls back to the generic request-failed text when the server sends no message.
                String toast = responseData.message;
                if (toast == null) {
                    toast = mView.getContext().getString(R.string.request_fail_try_latter);
                }
                ToastUtils.showShort(toast);
            }

            @Override
            public void onSuccess(ApiResponseData<ImageVerifyCodeBean> responseData) {
                // Success does nothing beyond ending the waiting state: no toast, no navigation,
                // and the img field is ignored.
                mView.onConfirm();
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                mView.onConfirm();

                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }

}
