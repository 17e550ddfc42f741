/*
 * Exposes two cashier calls as static helpers. Each one builds a RequestBuilder with an endpoint
 * path, a response parser for the expected entity, the string parameters and the caller's
 * callback, then sends it. No state is kept between calls.
 */
package com.renrafen.mall.cashier.api;

import android.content.Context;

import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.pay.entity.CashierSubmitParser;
import com.renrafen.mall.pay.entity.EtCashierSubmit;
import com.renrafen.mall.pay.entity.EtPayOrder;

import java.util.HashMap;

public class CashierApi {
    /**
     * 提交结算
     */
    public static void submitCashier(Context context, HashMap<String,String> map,ApiCallback callback){
        RequestBuilder builder = new RequestBuilder();
        builder.setPath("/api/cart/pay/cashier_submit");
        // The parser is built around EtCashierSubmit, so the callback receives a
        // CashierSubmitParser whose data field holds that entity; CashierPresenter reads it that
        // way.
        builder.setData(new CashierSubmitParser(EtCashierSubmit.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * 预下单
     */
    public static void prePay(Context context, String groupId, ApiCallback callback){
        HashMap<String,String> map = new HashMap<>();
        // The single groupId goes under the order_ids key without any checks, so a null or empty
        // id is sent as is.
        map.put("order_ids",groupId);

        RequestBuilder builder = new RequestBuilder();
        builder.setPath("/api/cart/pay/pre_pay");
        builder.setData(new ApiResponseData(EtPayOrder.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }
}
