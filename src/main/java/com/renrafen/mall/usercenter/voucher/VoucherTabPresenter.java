/*
 * Fetches the voucher tab list with no parameters and passes it to the view. onDismiss2 is called
 * before sending and onConfirm on every outcome, and failure or error shows the message as a
 * toast.
 */
package com.renrafen.mall.usercenter.voucher;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.callback.ApiCallback.ApiError;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.voucher.VoucherTabList;

public final class VoucherTabPresenter extends BasePresenter<VoucherTabView> {

    public VoucherTabPresenter(VoucherTabView view) {
        super(view);
    }

    public final void loadTabs() {
        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        // No params are set, so the request carries only this path.
        request.setPath(UserApiEndpoint.TYPE_PROMO_CARD_LIST.getPath());
        request.setData(new ApiResponseData<>(VoucherTabList.class));
        request.setCallback(new ApiCallback<ApiResponseData<VoucherTabList>>() {
            @Override
            public void onFailure(ApiResponseData<VoucherTabList> responseData) {
                view.onConfirm();
                // The message goes straight to the toast, with no fallback text.
                ToastUtils.showShort(responseData.message);
            }

            @Override
            public void onSuccess(ApiResponseData<VoucherTabList> responseData) {
                view.onConfirm();
                // Tabs are shown only from onSuccess. The other callbacks only show a toast.
                view.showTabs(responseData.data);
            }

            @Override
            public void onError(ApiError error) {
                view.onConfirm();
                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }
}
