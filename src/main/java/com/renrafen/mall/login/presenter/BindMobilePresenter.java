/*
 * Sends a phone number and SMS code to the bind-mobile endpoint, together with the site name and
 * extra info that the third-party login reply supplied. The view is put into its waiting state
 * before the request and released with onConfirm first in each callback branch. Failure, error and
 * a success reply lacking account info all end in onBindMobileFailed plus a toast. Only a success
 * carrying account info reaches onAccountInfo.
 */
package com.renrafen.mall.login.presenter;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.view.LoginPasswordView;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Binds a mobile phone number to a third-party login account.
 */

public final class BindMobilePresenter extends BasePresenter<LoginPasswordView> {

    public BindMobilePresenter(LoginPasswordView view) {
        super(view);
    }

    /**
     * bindMobileInfo must be non-null, because getRelate_info is called on it without a check.
     */
    public final void bindMobile(String phone, String captcha, LoginResultBean.BindMobile bindMobileInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("sms_code", captcha);

        LoginResultBean.BindMobile.BindMobileRelateInfo info = bindMobileInfo.getRelate_info();

        // A missing relate_info still sends both keys, with null values, so the request always
        // carries four entries.
        params.put("site_name", info != null ? info.getSite_name() : null);
        params.put("ext_info", info != null ? info.getExt_info() : null);

        // Called before sending, and every callback branch below calls onConfirm, so the two stay
        // paired whatever the outcome.
        mView.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(ApiPath.TYPE_BIND_MOBILE.getPath());
        request.setData(new ApiResponseData<>(LoginResultBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<LoginResultBean>>() {
            @Override
            public void onFailure(ApiResponseData<LoginResultBean> responseData) {
                mView.onConfirm();

                mView.onBindMobileFailed();

                // The server message wins; the bind-failure resource text is used only when the
                // message is null.
                String toast = responseData.message;
                if (toast == null) {
                    toast = mView.getContext().getString(R.string.failed_to_bind_cell_phone_number_);
                }
                ToastUtils.showShort(toast);
            }

            @Override
            public void onSuccess(ApiResponseData<LoginResultBean> responseData) {
                mView.onConfirm();

                // A success response without account_info counts as a failed bind, so the view
                // gets exactly one of onAccountInfo or onBindMobileFailed.
                if (responseData.data != null && responseData.data.getAccount_info() != null) {
                    mView.onAccountInfo(responseData.data.getAccount_info());
                } else {
                    mView.onBindMobileFailed();
                    ToastUtils.showShortResource(R.string.failed_to_bind_cell_phone_number_);
                }
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                // A transport-level error is reported like a rejected bind, but its toast shows
                // the error's own message with no fallback text.
                mView.onConfirm();

                mView.onBindMobileFailed();

                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }
}
