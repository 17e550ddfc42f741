/*
 * Drives the payment result screen from two server queries. queryWaitInfo either routes at once or
 * waits a server-given number of seconds and then posts a message to the handler. That message
 * leads either to a route or to a call to queryPayStatus. queryPayStatus reports success, failure
 * or an error to the callback, or opens a redirect link and finishes the activity. Each query
 * calls onDismiss2 before its request and onConfirm when it handles the answer.
 */
package com.renrafen.mall.buyflow.presenter.payprocess;

import android.os.Handler;
import android.os.Message;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.buyflow.activity.payprocess.PaymentResultActivity;
import com.renrafen.mall.buyflow.api.PayApi;
import com.renrafen.mall.buyflow.bean.payprocess.ETPayStatus;
import com.renrafen.mall.buyflow.bean.payprocess.ETWaitInfo;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

import java.util.HashMap;

public class PaymentResultPresenter {

    /**
     * Serves as the context for requests and routes and is finished after any route. The handler
     * and the wait reply check it for null or finishing before acting.
     */
    private PaymentResultActivity activity;
    private PaymentResultCallback callback;

    public interface PaymentResultCallback {
        void onPaymentSuccess(ETPayStatus payStatus);
        void onPaymentFail(ETPayStatus payStatus);
        void onPaymentError(String error);
        void onPaymentWait(ETWaitInfo info);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the presenter. Messages
     * with what 1 carry the ETWaitInfo posted after the wait delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A finishing activity gets no follow-up query or route.
            if (msg.what == 1 && activity != null && !activity.isFinishing()) {
                handleWaitInfo((ETWaitInfo) msg.obj);
            }
        }
    };

    public PaymentResultPresenter(PaymentResultActivity activity, PaymentResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void queryPayStatus(HashMap param) {
        activity.onDismiss2();
        PayApi.fetchPayResult(activity, param, new ApiCallback<ApiResponseData<ETPayStatus>>() {
            @Override
            public void onFailure(ApiResponseData<ETPayStatus> data) {
                activity.onConfirm();
                // A failure with no response body passes null as the error text.
                callback.onPaymentError(data == null ? null : data.message);
            }

            @Override
            public void onSuccess(ApiResponseData<ETPayStatus> data) {
                activity.onConfirm();
                ETPayStatus payStatus = data.data;
                // A redirect action takes precedence over status: the link is opened and the
                // screen closed, and no callback fires.
                if ("redirect".equals(payStatus.action)) {
                    AmberRouteBuilder.open(payStatus.link).start(activity);
                    activity.finish();
                } else if ("success".equals(data.data.status)) {
                    callback.onPaymentSuccess(payStatus);
                } else {
                    callback.onPaymentFail(payStatus);
                }
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                activity.onConfirm();
                callback.onPaymentError(error.message);
            }
        });
    }

    public void queryWaitInfo(HashMap<String,String> param) {
        activity.onDismiss2();
        PayApi.fetchPayWait(activity, param, new ApiCallback<ApiResponseData<ETWaitInfo>>() {
            @Override
            public void onFailure(ApiResponseData<ETWaitInfo> data) {
                activity.onConfirm();
                callback.onPaymentError(data == null ? null : data.message);
            }

            @Override
            public void onSuccess(ApiResponseData<ETWaitInfo> data) {
                // A missing or finishing activity turns this reply into a no-op, and onConfirm is
                // not called, unlike in the other branches.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.onConfirm();
                // A reply without wait_info is reported as an error carrying the server's message.
                if (data.data.wait_info == null) {
                    callback.onPaymentError(data.message);
                    return;
                }
                ETWaitInfo info = data.data;
                // wait_time is in seconds. For example, 3 schedules the message 3000 ms later,
                // while 0 routes immediately without showing the wait state.
                if (info.wait_info.wait_time == 0) {
                    handleWaitInfo(info);
                } else {
                    //刷新UI，返回等待信息，进入loading等待状态
                    callback.onPaymentWait(data.data);
                    // The delayed message goes to the handler above, which rechecks the activity
                    // because it may have closed during the wait.
                    handler.sendMessageDelayed(handler.obtainMessage(1, info), info.wait_info.wait_time * 1000);
                }
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                activity.onConfirm();
                callback.onPaymentError(error.message);
            }
        });
    }

    private void handleWaitInfo(ETWaitInfo info) {
        // Only a jump_url with this prefix stays in the presenter. Any other URL is opened as a
        // route and the activity finishes.
        if (!info.wait_info.jump_url.startsWith("ambermall://page/cart/payment_status/normal")) {
            AmberRouteBuilder.open(info.wait_info.jump_url).start(activity);
            activity.finish();
            return;
        }
        try {
            // The query parameters of the normal status URL become the request parameters for
            // queryPayStatus. A parse failure is reported as a payment error instead of
            // propagating.
            queryPayStatus(StringUtils.parseQuery(info.wait_info.jump_url));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onPaymentError(e.getLocalizedMessage());
        }
    }
}
