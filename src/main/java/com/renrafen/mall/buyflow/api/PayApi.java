/*
 * Declares the payment endpoints and fetches the cashier, the payment-wait info and the normal
 * payment status. Each fetch method creates a new RequestBuilder and sets the path from
 * PayEndpoint. It adds a fresh response container typed to the expected bean, plus the caller's
 * parameter map and callback, then sends. The caller builds the whole parameter map; nothing is
 * added to it or checked here.
 */
package com.renrafen.mall.buyflow.api;

import android.content.Context;

import com.renrafen.mall.buyflow.bean.payprocess.ETPayStatus;
import com.renrafen.mall.buyflow.bean.payprocess.ETWaitInfo;
import com.renrafen.mall.buyflow.bean.payprocess.EtCashier;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;

public class PayApi {
    /**
     * This prefix lacks the "/cartapi" segment, so TYPE_CASHIER resolves to
     * "/api/cart/pay/cashier" rather than to a path under the "/cartapi/api/cart" prefix used in
     * CartApi.
     */
    private static final String URL_PART_ORDER = "/api/cart";

    public enum PayEndpoint {
        TYPE_CASHIER() {
            @Override
            public String getPath() {
                return URL_PART_ORDER + "/pay/cashier";
            }
        },
        TYPE_CASHIER_SUBMIT() {
            @Override
            public String getPath() {
                return URL_PART_ORDER + "/pay/cashier_submit";
            }
        },
        /**
         * The wait and normal status paths share the payment_status segment and differ only in
         * their last part.
         */
        TYPE_PAY_WAIT(){
            @Override
            public String getPath() {
                return URL_PART_ORDER + "/payment_status/wait";
            }
        },
        TYPE_PAY_RESULT(){
            @Override
            public String getPath() {
                return URL_PART_ORDER + "/payment_status/normal";
            }
        };
        public abstract String getPath();
    }

    public static void fetchCashier(
            Context context,
            HashMap<String, String> urlParams,
            ApiCallback callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(PayEndpoint.TYPE_CASHIER.getPath());
        builder.setData(new ApiResponseData<>(EtCashier.class));
        builder.setParams(urlParams);
        builder.setCallback(callback);
        builder.send();
    }

    public static void fetchPayResult(Context context,
                                      final HashMap<String, String> urlParams,
                                      ApiCallback<ApiResponseData<ETPayStatus>> callback){
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(PayEndpoint.TYPE_PAY_RESULT.getPath());
        // fetchPayResult and fetchPayWait differ only in endpoint and bean type, ETPayStatus here
        // and ETWaitInfo below. The caller chooses which status to read by the method it calls.
        builder.setData(new ApiResponseData<>(ETPayStatus.class));
        builder.setParams(urlParams);
        builder.setCallback(callback);
        builder.send();
    }

    public static void fetchPayWait(Context context,
                                      final HashMap<String, String> urlParams,
                                      ApiCallback<ApiResponseData<ETWaitInfo>> callback){
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(PayEndpoint.TYPE_PAY_WAIT.getPath());
        builder.setData(new ApiResponseData<>(ETWaitInfo.class));
        builder.setParams(urlParams);
        builder.setCallback(callback);
        builder.send();
    }

}
