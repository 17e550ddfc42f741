/*
 * Loads the user's address list and binds a chosen address to an order, each through one
 * RequestBuilder request whose callbacks report back to AddressListView. Both methods call
 * onDismiss2 before sending and onConfirm in every callback. loadAddressList null-checks view at
 * each step, whereas bindAddressToOrder uses it directly.
 */
package com.renrafen.mall.usercenter.presenter.address;

import android.text.TextUtils;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.view.address.AddressListView;

import java.util.HashMap;
import java.util.Map;

public class AddressListPresenter extends BasePresenter<AddressListView> {

    public AddressListPresenter(AddressListView view) {
        super(view);
    }

    /**
     * Failure and error toasts are shown even when view is null; only the view calls are skipped.
     */
    public void loadAddressList() {
        if (view != null) {
            view.onDismiss2();
        }
        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_ADDRESS_LIST.getPath());
        request.setData(new ApiResponseData<>(AddressResp.class));
        request.setCallback(new ApiCallback<ApiResponseData<AddressResp>>() {

                    @Override
                    public void onSuccess(ApiResponseData<AddressResp> responseData) {
                        if (view != null) {
                            view.onConfirm();
                            view.showAddresses(responseData.data);
                        }
                    }

                    @Override
                    public void onFailure(ApiResponseData<AddressResp> responseData) {
                        if (view != null) {
                            view.onConfirm();
                        }
                        ToastUtils.showShort(responseData.message);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        if (view != null) {
                            view.onConfirm();
                        }
                        ToastUtils.showShort(error.message);
                    }

                });
        request.send();
    }

    /**
     * Sends the order's unique_id together with address_id. On success the method calls
     * hideLoading after onConfirm and passes nothing from the response to the view.
     */
    public void bindAddressToOrder(String unique_id, String address_id) {
        view.onDismiss2();
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", unique_id);
        params.put("address_id", address_id);

        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_BIND_ADDRESS_TO_ORDER.getPath());
        request.setParams(params);
        request.setData(new ApiResponseData<>(EasyStatusBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<EasyStatusBean>>() {

                    @Override
                    public void onSuccess(ApiResponseData<EasyStatusBean> responseData) {
                        view.onConfirm();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(ApiResponseData<EasyStatusBean> responseData) {
                        view.onConfirm();
                        // Falls back to the request_fail_try_latter string when the response is
                        // null or its message is empty.
                        ToastUtils.showShort(responseData != null && !TextUtils.isEmpty(responseData.message) ? responseData.message : view.getContext().getString(R.string.request_fail_try_latter));
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.onConfirm();
                        // Unlike the failure branch, an error shows error.message with no fallback
                        // text.
                        ToastUtils.showShort(error.message);
                    }

                });
        request.send();
    }

}
