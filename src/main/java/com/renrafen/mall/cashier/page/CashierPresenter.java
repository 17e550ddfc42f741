/*
 * Drives checkout. submit posts the cashier parameters, stores the returned EtCashierSubmit and
 * branches on its pay_action: it either redirects to return_url, or starts a Paytm or Razorpay
 * payment through PayDispatcher with this presenter as the PayListener. Gateway outcomes return
 * through the PayListener methods. These either navigate to return_url and report the payment as
 * done, or relay to the CashierCallback. cashierData and callback are shared by all these paths,
 * and setTrackingData must run before submit for the analytics events to carry real values.
 */
package com.renrafen.mall.cashier.page;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lzh.nonview.router.route.RouteCallback;

import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.cashier.api.CashierApi;
import com.renrafen.mall.cashier.pay.PayDispatcher;
import com.renrafen.mall.cashier.pay.PayListener;
import com.renrafen.mall.cashier.pay.PayParameter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.pay.entity.CashierSubmitParser;
import com.renrafen.mall.pay.entity.EtCashierSubmit;
import com.renrafen.mall.paylib.R;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.lzh.nonview.router.exception.NotFoundException;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class CashierPresenter implements PayListener{

    /**
     * Serves as context for routing, toasts, resource strings and analytics; a null activity makes
     * submit return without doing anything.
     */
    private Activity activity;
    private HashMap<String,String > submitParams;
    private CashierCallback<CashierSubmitParser> callback;
    private EtCashierSubmit cashierData;

    /**
     * Tracking values stay at 0f and null unless setTrackingData is called.
     */
    private float amount;
    private String contentId;
    private Bundle analyticsBundle;
    private Map<String, Object> eventParams;

    public CashierPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setTrackingData(float amount, String contentId,Bundle analyticsBundle, Map<String, Object> eventParams){
        this.analyticsBundle = analyticsBundle;
        this.eventParams = eventParams;
        this.amount = amount;
        this.contentId = contentId;
    }

    /**
     * The callback is stored before the guard. An empty or null map returns silently, and no
     * callback method fires.
     */
    public void submit(HashMap<String,String > submitParams,CashierCallback<CashierSubmitParser> callback){
        this.submitParams = submitParams;
        this.callback = callback;
        if(activity == null || submitParams == null ||submitParams.size() == 0)
            return;

        CashierApi.submitCashier(activity, this.submitParams, new ApiCallback<CashierSubmitParser>() {
            @Override
            public void onFailure(CashierSubmitParser responseData) {
                notifyError(responseData);
            }

            @Override
            public void onSuccess(CashierSubmitParser responseData) {
                // onData fires before payment starts, so the callback sees the response before any
                // navigation or payment screen.
                if (responseData != null && responseData.data != null) {
                    notifyData(responseData);
                    cashierData = responseData.data;
                    startPayment();
                }else {
                    // Routes to the anonymous onFailure, so the callback's onError gets the
                    // possibly null response before the toast shows.
                    onFailure(responseData);
                    ToastUtils.showShortResource(R.string.bf_toast_data_acquisition_is_empty);
                }
            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {
                // A transport error passes null to onError, so callbacks must handle a null
                // response.
                notifyError(null);
            }

        });
    }

    /**
     * Checkout tracking is logged for every action, including the unknown ones that only show a
     * toast.
     */
    private void startPayment(){
        trackInitiateCheckout();

        String action = cashierData.pay_action;
        // For a redirect, notifyPaid runs right after the route starts, so onPaymentDone fires
        // without any gateway.
        if(EtCashierSubmit.ACTION_TYPE.REDIRECTION.value.equals(action)){
            navigateTo(cashierData.return_url, new Runnable() {
                @Override
                public void run() {
                    notifyPaid(cashierData.return_url);
                }
            });
        }else if( EtCashierSubmit.ACTION_TYPE.PAYTM_PAY.value.equals(action)){
            // return_url is required because onSuccess navigates to it. navigateTo returns early
            // on an empty url, so notifyPaid would never run; the method stops here without
            // notifying the callback.
            if(TextUtils.isEmpty(cashierData.return_url)){
                ToastUtils.showShortResource(R.string.bf_toast_signature_empty);
                return;
            }
            // A null paytmParameter reaches onFailure below through the dispatcher, which shows
            // only the generic toast.
            PayDispatcher.dispatch(activity, PayParameter.PAYTM,cashierData.paytmParameter,this);
        }else if( EtCashierSubmit.ACTION_TYPE.RAZORPAY.value.equals(action)){
            if(TextUtils.isEmpty(cashierData.return_url)){
                ToastUtils.showShortResource(R.string.bf_toast_signature_empty);
                return;
            }
            PayDispatcher.dispatch(activity, PayParameter.RAZORPAY,cashierData.razorpayParameter,this);
        }else{
            ToastUtils.showShortResource(R.string.bf_toast_action_anomaly);
        }
    }

    @Override
    public void onSuccess(int payType) {
        navigateTo(cashierData.return_url, new Runnable() {
            @Override
            public void run() {
                notifyPaid(cashierData.return_url);
            }
        });
    }

    @Override
    public void onPending(int payType) {
        // A pending payment only ends the flow: no navigation, no purchase tracking, no
        // onPaymentDone.
        notifyEnd();
    }

    @Override
    public void onFailure(int payType, String errorMsg) {
        // errorMsg is ignored and the callback is not notified; the user sees only the generic
        // failure toast.
        ToastUtils.showShort(activity.getString(R.string.failure_to_pay));
    }

    @Override
    public void onCancel(int payType) {
        // A cancel is reported as onStart2, leaving the callback to restore its pre-payment state.
        notifyStart();
    }

    /**
     * An empty url returns without running onComplete. Otherwise the route opens after 400 ms from
     * the application context. If no route matches, it is retried once from the activity at 1000
     * ms later (about 1400 ms after the call). onComplete runs right after the first start,
     * whatever the route's outcome.
     */
    private void navigateTo(final String url, final Runnable onComplete){
        if(TextUtils.isEmpty(url))return;

        final String target = callback != null ? callback.transformUrl(url) : url;

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AmberRouteBuilder builder = AmberRouteBuilder.open(target);
                builder.setNavigationCallback(new RouteCallback() {
                    @Override
                    public void notFound(Uri uri, NotFoundException e) {
                        // retry the route from the activity after a short delay
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AmberRouteBuilder.open(target).start(activity);
                            }
                        },1000);
                    }

                    @Override
                    public void onOpenSuccess(Uri uri, com.lzh.nonview.router.module.RouteRule routeModule) {}

                    @Override
                    public void onOpenFailed(Uri uri, Throwable e) {}
                });
                builder.start(activity.getApplicationContext());
                if(onComplete!=null){
                    onComplete.run();
                }
            }
        },400);
    }

    private void notifyStart(){
        if(callback!=null){
            callback.onStart2();
        }
    }

    private void notifyEnd(){
        if(callback!=null){
            callback.onFinish();
        }
    }

    private void notifyData(CashierSubmitParser s){
        if(callback!=null){
            callback.onData(s);
        }
    }

    private void notifyError(CashierSubmitParser s){
        if(callback!=null){
            callback.onError(s);
        }
    }

    private void notifyPaid(String url){
        trackPurchase();//tracking
        if(callback!=null){
            callback.onPaymentDone(url);
        }
    }

    /**
     * transformUrl defaults to the identity, letting a subclass rewrite return_url before routing.
     */
    public static abstract class CashierCallback<T extends ApiResponseData> {
        public abstract void onData(T data);
        public abstract void onError(T data);
        public abstract void onStart2();
        public abstract void onFinish();
        public abstract void onPaymentDone(String redirectUrl);
        public String transformUrl(String url){
            return url;
        }
    }



    /**
     * Facebook gets amount as the value, AppsFlyer gets eventParams, and Branch gets amount as
     * revenue in INR with contentId as the search query.
     */
    private void trackInitiateCheckout(){
        AppEventsLogger facebookLogger = AppEventsLogger.newLogger(activity);
        facebookLogger.logEvent("fb_mobile_initiated_checkout", amount, analyticsBundle);
        AppsFlyerLib.getInstance().trackEvent(activity, "af_initiated_checkout", eventParams);

        BranchEvent berFormEvent = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
        berFormEvent .setCurrency(CurrencyType.INR);
        berFormEvent .setRevenue(amount);
        berFormEvent .setSearchQuery(contentId);
        berFormEvent .logEvent(activity);
    }

    private void trackPurchase() {
        AppEventsLogger facebookLogger = AppEventsLogger.newLogger(activity);
        // Facebook's currency code comes from the locale_currency string resource, while the
        // Branch event below is fixed to INR.
        facebookLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(activity.getString(R.string.locale_currency)), analyticsBundle);
        AppsFlyerLib.getInstance().trackEvent(activity, "af_purchase", eventParams);
        BranchEvent berFormEvent = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE);
        berFormEvent.setCurrency(CurrencyType.INR);
        berFormEvent.setRevenue(amount);
        berFormEvent.logEvent(activity);

        Map<String,String> data = new HashMap<>();
        data.put("currency",String.valueOf(amount));
        EventBuilder.reporter.logEvent("ecommerce_purchase",data);
    }
}
