/*
 * Hosts the Razorpay checkout. onCreate opens Checkout with the key and the intent extras as
 * options, and Razorpay reports back through onPaymentSuccess or onPaymentError. Each of these
 * forwards to the static listener with code 2 and then finishes. On every resume a delayed message
 * is posted that reports a cancel and finishes unless it is removed first; onPause and onDestroy
 * remove it. The listener is set by setPayResultCallback before launch and cleared on destroy.
 */
package com.renrafen.mall.pay.thirdpay.razorpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.cashier.pay.PayListener;
import com.renrafen.mall.paylib.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.lang.ref.WeakReference;

public class RazorpayCallbackActivity extends Activity implements PaymentResultListener {
    /**
     * Static so it can be set before the activity exists. Being weak, it does not stop the
     * listener from being collected, which is why every use checks get() for null.
     */
    private static WeakReference<PayListener> sPayResultCallback;

    public static void setPayResultCallback(PayListener payResultCallback) {
        sPayResultCallback = new WeakReference<>(payResultCallback);
    }

    /**
     * 无回调时或回调超时时使用
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (sPayResultCallback != null && sPayResultCallback.get() != null) {
                sPayResultCallback.get().onCancel(2);
            }
            RazorpayCallbackActivity.this.finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.false_translucent);
        try {
            Checkout.preload(getApplicationContext());
            final Checkout co = new Checkout();
            co.setKeyID(getIntent().getStringExtra("key"));
            // Extras become the checkout options with every value as a string. If opening fails,
            // the listener is notified of the failure and the activity closes.
            co.open(this, RazorpayParameter.convertToJsonObject(getIntent().getExtras()));
        } catch (Exception e) {
            e.printStackTrace();
            if (sPayResultCallback != null && sPayResultCallback.get() != null) {
                sPayResultCallback.get().onFailure(2, e.getMessage());
            }
            finish();
        }
    }


    @Override
    protected void onDestroy() {

        // Drops a pending timeout so it cannot fire on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);

        if (sPayResultCallback != null) {
            sPayResultCallback.clear();
            sPayResultCallback = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timeout is live only while the activity is resumed: pausing cancels it and each
        // resume starts it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPaymentError(int i, String errorMsg) {
        Logger.error("RazorpayCallbackActivity", i + " " + errorMsg);
        if (sPayResultCallback != null && sPayResultCallback.get() != null) {
            // Code 0 is reported as a cancel; any other code is reported as a failure with
            // Razorpay's message.
            if (i == 0) {
                sPayResultCallback.get().onCancel(2);
            } else {
                sPayResultCallback.get().onFailure(2, errorMsg);
            }
        }

        finish();
    }

    @Override
    public void onPaymentSuccess(String data) {
        if (sPayResultCallback != null && sPayResultCallback.get() != null) {
            sPayResultCallback.get().onSuccess(2);
        }

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The 3000 ms delay is the timeout window.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(0), 3000);
    }
}
