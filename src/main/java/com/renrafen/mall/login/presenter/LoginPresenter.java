/*
 * Sends password or SMS login requests and reports each outcome to the LoginCaptchaView. Both
 * methods build a parameter map, name the LoginResultBean response type and send through
 * RequestBuilder. The three callbacks do nothing once the hosting fragment is no longer added, or
 * is detached. On success, a server request for an image captcha takes priority over account info:
 * the view shows the captcha, and the caller is expected to call the same method again with
 * imgCode filled in.
 */
package com.renrafen.mall.login.presenter;

import androidx.fragment.app.Fragment;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.util.LoginInputValidator;
import com.renrafen.mall.login.view.LoginCaptchaView;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面的p层
 */

public final class LoginPresenter extends BasePresenter<LoginCaptchaView> {

    /**
     * Used only by isFragmentActive, to decide whether a late network result may still reach the
     * view.
     */
    private Fragment fragment;
    public LoginPresenter(Fragment fragment, LoginCaptchaView view) {
        super(view);
        this.fragment = fragment;
    }


    /**
     * 使用密码登录
     */
    public void loginWithPassword(final String phone, String password, String imgCode) {

        // Each callback path that passes the fragment check calls onConfirm, so this call and
        // those bracket the request; an inactive fragment skips onConfirm.
        mView.onDismiss2();

        Map<String, String> params = new HashMap<>();
        params.put("user_name", phone);
        // The password goes out encrypted by the shared validator; if encryption throws,
        // encryptPassword returns an empty string and that is what gets sent.
        params.put("password", LoginInputValidator.instance.encryptPassword(password));

        // The img_code key is left out entirely when there is no code, not sent as an empty value.
        if (imgCode != null && !imgCode.isEmpty()) {
            params.put("img_code", imgCode);
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setParams(params);
        requestBuilder.setPath(ApiPath.TYPE_LOGIN_WITH_PASSWORD.getPath());
        // The response envelope is typed to LoginResultBean, which every callback below reads as
        // responseData.data.
        requestBuilder.setData(new ApiResponseData<>(LoginResultBean.class));
        requestBuilder.setCallback(new ApiCallback<ApiResponseData<LoginResultBean>>() {

            // onError carries only an ApiError, so its message is shown as is; onFailure below has
            // the response and falls back to a local string.
            @Override
            public void onError(ApiCallback.ApiError error) {

                // The response can arrive after the user has left the page; returning here keeps
                // the callback from touching a view whose context may be gone.
                if (!isFragmentActive()) {
                    return;
                }

                mView.onConfirm();
                mView.onLoginFailed();
                ToastUtils.showShort(error.message);

            }

            @Override
            public void onFailure(ApiResponseData<LoginResultBean> responseData) {

                if (!isFragmentActive()) {
                    return;
                }

                mView.onConfirm();
                mView.onLoginFailed();
                // Only a null message triggers the logon_failure fallback; an empty server message
                // is toasted as empty.
                String message = responseData.message == null ? mView.getContext().getString(R.string.logon_failure) : responseData.message;
                ToastUtils.showShort(message);

            }

            @Override
            public void onSuccess(ApiResponseData<LoginResultBean> responseData) {

                if (!isFragmentActive()) {
                    return;
                }

                mView.onConfirm();

                // A server message is toasted whatever follows, whether a captcha request or a
                // successful login.
                String msg = responseData.data != null ? responseData.data.getMsg() : null;
                if (msg != null && !msg.isEmpty()) {
                    ToastUtils.showShort(msg);
                }

                // img_code is checked first, so a response carrying both a captcha and account
                // info shows the captcha and does not log in. If data is null or has neither
                // field, only onConfirm runs and onLoginFailed is not called.
                if(responseData.data != null && responseData.data.getImg_code() != null){
                    mView.showImageVerifyCode(responseData.data.getImg_code());
                }else if(responseData.data != null && responseData.data.getAccount_info() != null){

                    mView.onLoginSuccess(phone, responseData.data.getAccount_info());
                }
            }
        });
        requestBuilder.send();
    }


    /**
     * fragment 是否在正常状态
     */
    private boolean isFragmentActive(){
        // isAdded is false both before attach and after removal; isDetached also catches a
        // fragment detached but still held by its manager.
        return fragment.isAdded() && !fragment.isDetached();
    }


    /**
     * 短信验证登录; imgCode is the image captcha the server asked for, null on the first try.
     */
    public void loginWithVerifyCode(final String phone, String smsCode, String imgCode) {

        mView.onDismiss2();

        Map<String, String> params = new HashMap<>();
        // This endpoint takes the number under "mobile" rather than "user_name", and the SMS code
        // is sent unencrypted.
        params.put("mobile", phone);
        params.put("sms_code", smsCode);

        if (imgCode != null && !imgCode.isEmpty()) {
            params.put("img_code", imgCode);
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setParams(params);
        requestBuilder.setPath(ApiPath.TYPE_LOGIN_WITH_VERIFY_CODE.getPath());
        requestBuilder.setData(new ApiResponseData<>(LoginResultBean.class));
        requestBuilder.setCallback(new ApiCallback<ApiResponseData<LoginResultBean>>() {

            @Override
            public void onError(ApiError error) {

                if (!isFragmentActive()) {
                    return;
                }

                mView.onConfirm();
                mView.onLoginFailed();
                ToastUtils.showShort(error.message);

            }

            @Override
            public void onFailure(ApiResponseData<LoginResultBean> responseData) {

                if (!isFragmentActive()) {
                    return;
                }

                mView.onConfirm();
                mView.onLoginFailed();
                String message = responseData.message == null ? mView.getContext().getString(R.string.logon_failure) : responseData.message;
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(ApiResponseData<LoginResultBean> responseData) {

                if (!isFragmentActive()) {
                    return;
                }

                // Unlike the password path, a server msg in data is never toasted here.
                mView.onConfirm();

                if(responseData.data != null && responseData.data.getImg_code() != null){
                    mView.showImageVerifyCode(responseData.data.getImg_code());
                }else if(responseData.data != null && responseData.data.getAccount_info() != null){

                    mView.onLoginSuccess(phone, responseData.data.getAccount_info());
                }

            }
        });
        requestBuilder.send();
    }



}
