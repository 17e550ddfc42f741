/*
 * Handles a single address: saving an edited address, looking up state and city for a pin code,
 * loading one address and deleting one. Each is a request through RequestBuilder to a
 * UserApiEndpoint path. Apart from fetchPostage, each method calls onDismiss2 before sending and
 * onConfirm in every callback, and failures surface as toasts of the server or error message.
 * fetchPostage instead passes null to showStateCity on failure or error.
 */
package com.renrafen.mall.usercenter.presenter.address;

import android.text.TextUtils;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.bean.address.AddressDetailResp;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.view.address.AddressView;

import java.util.HashMap;
import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressView> {

    public AddressPresenter(AddressView view) {
        super(view);
    }

    /**
     * curEditInfoJson is sent unchanged under info. address_id is added only when addressId is
     * non-empty, so a null or "" id sends info alone.
     */
    public void saveAddress(String curEditInfoJson, String addressId) {
        view.onDismiss2();
        Map<String, String> params = new HashMap<>();
        params.put("info", curEditInfoJson);
        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ADDRESS_EDIT.getPath());
        request.setData(new ApiResponseData<>(AddressDetailResp.class));
        request.setCallback(new ApiCallback<ApiResponseData<AddressDetailResp>>() {
                    @Override
                    public void onSuccess(ApiResponseData<AddressDetailResp> responseData) {
                        view.onConfirm();
                        // Only the address_info part of the saved response reaches the view.
                        view.showAddressDetailItem(responseData.data.address_info);
                    }

                    @Override
                    public void onFailure(ApiResponseData<AddressDetailResp> responseData) {
                        view.onConfirm();
                        ToastUtils.showShort(responseData.message);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.onConfirm();
                        ToastUtils.showShort(error.message);
                    }

                });
        request.send();
    }

    /**
     * Sends the pin code as pin_code and parses the reply as AddressResp.AddressStateCity. No
     * onDismiss2 or onConfirm call is made around this request.
     */
    public void fetchPostage(String pinCode) {
        Map<String, String> params = new HashMap<>();
        params.put("pin_code", pinCode);
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ADDRESS_POSTAGE.getPath());
        request.setData(new ApiResponseData<>(AddressResp.AddressStateCity.class));
        request.setCallback(new ApiCallback<ApiResponseData<AddressResp.AddressStateCity>>() {
                    @Override
                    public void onSuccess(ApiResponseData<AddressResp.AddressStateCity> responseData) {
                        view.showStateCity(responseData.data);
                    }

                    @Override
                    public void onFailure(ApiResponseData<AddressResp.AddressStateCity> responseData) {
                        view.showStateCity(null);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.showStateCity(null);
                    }

                });
        request.send();
    }

    /**
     * The whole AddressDetailResp goes to showAddressDetail, whereas saveAddress passes only
     * address_info.
     */
    public void loadAddressDetail(String addressId) {
        view.onDismiss2();
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);

        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ADDRESS_DETAIL.getPath());
        request.setData(new ApiResponseData<>(AddressDetailResp.class));
        request.setCallback(new ApiCallback<ApiResponseData<AddressDetailResp>>() {

                    @Override
                    public void onSuccess(ApiResponseData<AddressDetailResp> responseData) {
                        view.onConfirm();
                        view.showAddressDetail(responseData.data);
                    }

                    @Override
                    public void onFailure(ApiResponseData<AddressDetailResp> responseData) {
                        view.onConfirm();
                        ToastUtils.showShort(responseData.message);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.onConfirm();
                        ToastUtils.showShort(error.message);
                    }

                });
        request.send();
    }

    /**
     * On success the server's EasyStatusBean is handed to showEasyStatus. Failure and error give
     * only a toast, so showEasyStatus is not called for them.
     */
    public void deleteAddress(String addressId) {
        view.onDismiss2();
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ADDRESS_DEL.getPath());
        request.setData(new ApiResponseData<>(EasyStatusBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<EasyStatusBean>>() {
                    @Override
                    public void onSuccess(ApiResponseData<EasyStatusBean> responseData) {
                        view.onConfirm();
                        view.showEasyStatus(responseData.data);
                    }

                    @Override
                    public void onFailure(ApiResponseData<EasyStatusBean> responseData) {
                        view.onConfirm();
                        ToastUtils.showShort(responseData.message);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.onConfirm();
                        ToastUtils.showShort(error.message);
                    }

                });
        request.send();
    }

}
