/*
 * Starts a Razorpay payment by registering the listener on RazorpayCallbackActivity and then
 * launching it with the parameters as extras. The listener must be set before startActivity so
 * that the activity's callbacks can reach it.
 */
package com.renrafen.mall.pay.thirdpay.razorpay;

import android.app.Activity;
import android.content.Intent;

import com.renrafen.mall.cashier.pay.PayGateway;
import com.renrafen.mall.cashier.pay.PayListener;

public class RazorpayUtil extends PayGateway<RazorpayParameter> {

    @Override
    public void pay(Activity activity, RazorpayParameter param, PayListener listener) {
        RazorpayCallbackActivity.setPayResultCallback(listener);
        Intent intent = new Intent(activity, RazorpayCallbackActivity.class);
        intent.putExtras(param.convertToBundle());
        activity.startActivity(intent);
    }
}
