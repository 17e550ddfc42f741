/*
 * Sends a sign-up request with the phone, SMS code and encrypted password, and reports the result
 * to a LoginFullView. Its callbacks have no lifecycle check, so each one calls into the view
 * directly. A successful registration counts as a login: the account info goes to onLoginSuccess.
 * A success response without account info is reported as a failure.
 */
package com.renrafen.mall.login.presenter;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.util.LoginInputValidator;
import com.renrafen.mall.login.view.LoginFullView;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public final class RegisterPresenter extends SocialLoginPresenter<LoginFullView> {

    public RegisterPresenter(LoginFullView view) {
        super(view);
    }


    public void register(final String phone, String password, String smsCode) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("sms_code", smsCode);
        params.put("password", LoginInputValidator.instance.encryptPassword(password));

        // Called after the parameters are built but before sending; each callback starts with
        // onConfirm to match it.
        mView.onDismiss2();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setPath(ApiPath.TYPE_SIGN_UP.getPath());
        requestBuilder.setParams(params);
        requestBuilder.setData(new ApiResponseData<>(LoginResultBean.class));
        requestBuilder.setCallback(new ApiCallback<ApiResponseData<LoginResultBean>>() {

            @Override
            public void onError(ApiError error) {

                // No fragment or view state is checked before these view calls, unlike
                // LoginPresenter.
                mView.onConfirm();
                mView.onLoginFailed();
                ToastUtils.showShort(error.message);

            }

            @Override
            public void onFailure(ApiResponseData<LoginResultBean> responseData) {

                mView.onConfirm();
                mView.onLoginFailed();
                // A null server message falls back to register_failure; a non-null message, even
                // an empty one, is shown as is.
                final String message = responseData.message == null ? mView.getContext().getString(R.string.register_failure) : responseData.message;
                ToastUtils.showShort(message);

            }

            @Override
            public void onSuccess(ApiResponseData<LoginResultBean> responseData) {

                mView.onConfirm();

                // The phone captured from the register arguments is passed along with the returned
                // account info, as in the login flows.
                if (responseData.data != null && responseData.data.getAccount_info() != null) {
                    //登录成功
                    mView.onLoginSuccess(phone, responseData.data.getAccount_info());
                } else {
                    // A success response with null data or no account info is turned into a
                    // failure, with the generic register_failure toast.
                    mView.onLoginFailed();
                    ToastUtils.showShortResource(R.string.register_failure);
                }
            }
        });
        requestBuilder.send();
    }

}
