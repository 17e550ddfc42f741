package com.renrafen.mall.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.addcart.api.CartApi;
import com.renrafen.mall.addcart.data.DirectBuyBean;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.api.ConfirmApi;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterCreateOrder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the user-centre tests share: opening routes as the app does, reading toasts, placing an order. */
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

    /** Builds the screen that the activity started last, or returns null when it started none. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            AppTestSupport.waitFor("screen", () -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (the app's toasts use their own layout). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) firstText(t.getView())).getText());
    }

    /** The first visible TextView under the view whose text is the given one, or null. */
    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    private static View firstText(View v) {
        if (v instanceof TextView || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View t = firstText(((ViewGroup) v).getChildAt(i));
            if (t instanceof TextView) return t;
        }
        return null;
    }

    /**
     * Buys one of the SKU now, as the buy-now button's route and the confirmation's submit do
     * (single_init, then create_order), and returns the new order's unique_id.
     */
    static String placeOrder(String sku) {
        Map<String, String> params = new HashMap<>();
        params.put("items", sku);
        Object[] confirm = new Object[1];
        new RequestBuilder().setPath(CartApi.DIRECT_BUY.getPath()).setParams(params)
                .setData(new ApiResponseData<>(DirectBuyBean.class)).setCallback(new Answer<DirectBuyBean>(confirm)).send();
        AppTestSupport.waitFor("confirmation", () -> confirm[0] != null);
        Object[] order = new Object[1];
        ConfirmApi.createOrder(RuntimeEnvironment.getApplication(), ((DirectBuyBean) confirm[0]).confirm_id, null, null,
                new Answer<PayCenterCreateOrder>(order));
        AppTestSupport.waitFor("order", () -> order[0] != null);
        return AppTestSupport.server().orderIds(PHONE).get(0);
    }

    private static final class Answer<T> implements ApiCallback<ApiResponseData<T>> {
        private final Object[] into;

        Answer(Object[] into) {
            this.into = into;
        }

        @Override
        public void onSuccess(ApiResponseData<T> data) {
            into[0] = data.data;
        }

        @Override
        public void onFailure(ApiResponseData<T> data) {
            throw new AssertionError(data.message);
        }

        @Override
        public void onError(ApiError error) {
            throw new AssertionError(error.message);
        }
    }
}
