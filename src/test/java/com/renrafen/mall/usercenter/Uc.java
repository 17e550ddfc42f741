package com.renrafen.mall.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.addcart.api.CartApi;
import com.renrafen.mall.addcart.data.DirectBuyBean;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.api.ConfirmApi;
import com.renrafen.mall.buyflow.api.PayApi;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterCreateOrder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the user-centre tests share: opening routes as the app does, finding texts, requests, an order. */
@SuppressWarnings("unchecked")
final class Uc {
    static final String PHONE = "9876543210";

    private Uc() {
    }

    /** Opens the route from a plain activity, as a link tap does, and builds the screen it starts. */
    static Activity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AmberRouteBuilder.open(url).start(host);
        return next(host);
    }

    /** Waits until the activity (or the app) starts a screen, and builds that screen. */
    static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor("a screen started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return AppTestSupport.build(started[0]);
    }

    /** Posts the params (name, value, ...) to the path through the app's request client; returns the answer's data. */
    static <T> T post(String path, Class<T> type, String... params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
        Object[] answer = new Object[1];
        new RequestBuilder().setPath(path).setParams(map).setData(new ApiResponseData<>(type))
                .setCallback(new ApiCallback<ApiResponseData<T>>() {
                    @Override
                    public void onSuccess(ApiResponseData<T> data) {
                        answer[0] = data;
                    }

                    @Override
                    public void onFailure(ApiResponseData<T> data) {
                        throw new AssertionError(path + ": " + data.message);
                    }

                    @Override
                    public void onError(ApiError error) {
                        throw new AssertionError(path + ": " + error.message);
                    }
                }).send();
        AppTestSupport.waitFor(path, () -> answer[0] != null);
        return ((ApiResponseData<T>) answer[0]).data;
    }

    /**
     * Buys one of the SKU now, as the buy-now route and the confirmation's submit do (single_init,
     * then create_order), paying cash on delivery at the cashier if asked; returns the order's unique_id.
     */
    static String placeOrder(String sku, boolean cashOnDelivery) {
        String confirm = post(CartApi.DIRECT_BUY.getPath(), DirectBuyBean.class, "items", sku).confirm_id;
        String cashier = post(ConfirmApi.ConfirmEndpoint.TYPE_CREATE_ORDER.getPath(), PayCenterCreateOrder.class, "confirm_id", confirm).url;
        if (cashOnDelivery) {
            post(PayApi.PayEndpoint.TYPE_CASHIER_SUBMIT.getPath(), Object.class, "pay_id", Uri.parse(cashier).getQueryParameter("pay_id"),
                    "select", "{\"pay_method\":\"cod\"}");
        }
        return AppTestSupport.server().orderIds(PHONE).get(0);
    }
}
