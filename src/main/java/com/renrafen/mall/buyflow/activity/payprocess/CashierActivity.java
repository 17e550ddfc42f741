/*
 * Loads cashier data for a pending payment, shows the bill and the payment methods, and submits
 * the chosen method. onCreate calls loadCashier, which turns the intent extras into request
 * parameters and remembers pay_id. On success it stores the response in etCashier, and renderBill
 * fills the bill rows and hands the method list to PayMethodLayout. Selection callbacks update
 * selectedPayMethod and the pay button. onClick then builds the submit request from payId and the
 * selected method, sets tracking data on a lazily created CashierPresenter and submits.
 * PaySubmitCallback ends the progress state on each outcome and finishes the activity once payment
 * is done.
 */
package com.renrafen.mall.buyflow.activity.payprocess;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.buyflow.api.PayApi;
import com.renrafen.mall.buyflow.bean.payprocess.EtCashier;
import com.renrafen.mall.buyflow.views.payprocess.PayMethodLayout;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.cashier.page.CashierPresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.pay.entity.CashierSubmitParser;
import com.renrafen.mall.pay.entity.sub.PayMethod;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求收银台
 */
@NBSInstrumented
public class CashierActivity extends BaseActivity implements PayMethodLayout.OnSelectionChangedListener, View.OnClickListener {

    /**
     * Response of the last successful cashier fetch, null until then. onClick and
     * trackAddPaymentInfo read its fields without a null check of their own.
     */
    private EtCashier etCashier;

    /**
     * Besides the render and selection rules, onClick disables this same view while a submit is
     * running.
     */
    private UnableQuickClickTextView payButton;

    /**
     * Current choice reported by PayMethodLayout. While it is null, a pay click only shows a toast
     * and sends nothing.
     */
    private PayMethod.PayMethodItemBean selectedPayMethod;

    /**
     * Created on the first pay click that has a method selected, then reused for later submits.
     */
    private CashierPresenter submitter;

    /**
     * Filled from the pay_id extra in loadCashier and sent back unchanged on submit. It stays null
     * if that extra is absent.
     */
    private String payId;

    /**
     * Sends begin_checkout with the order total as text. A missing order_info gives the string
     * "0.0", and a total of 99.5 gives "99.5".
     */
    private void initProgressView() {
        Map<String, String> map = new HashMap<>();
        map.put("currency", (etCashier.order_info == null ? 0F : etCashier.order_info.total_amount) + "");
        EventBuilder.reporter.logEvent("begin_checkout", map);
    }

    private void renderBill() {
        // Disabled on every render. It is re-enabled only when onSelectionChanged reports a
        // non-null item.
        payButton.setEnabled(false);
        if (etCashier == null)
            return;
        // The view event for the pay button fires only when data exists, because a null etCashier
        // returns above.
        EventBuilder paymentButtonEvent = EventBuilder.reporter.viewMaterial();
        paymentButtonEvent.withMaterialId("button_go_to_pay");
        paymentButtonEvent.withMaterialPage("page_payment");
        paymentButtonEvent.send();
        // 构建订单数据
        ViewGroup orderInfo = (ViewGroup) findViewById(R.id.order_info);
        if (etCashier.bill_details != null) {
            orderInfo.setVisibility(View.VISIBLE); // 显示订单详情
            LinearLayout totalLayout = (LinearLayout) orderInfo.findViewById(R.id.total_layout);
            totalLayout.removeAllViews();
            // order_sum fills the totals block and order_info fills the item block. A null list
            // leaves its block empty, but the section stays visible.
            List<EtCashier.BillDetails.OrderInfoItem> orderSum = etCashier.bill_details.order_sum;
            if (orderSum != null) {
                for (EtCashier.BillDetails.OrderInfoItem item : orderSum) {
                    addBillItem(totalLayout, item);
                }
            }

            LinearLayout itemLayout = (LinearLayout) orderInfo.findViewById(R.id.item_layout);
            itemLayout.removeAllViews();
            List<EtCashier.BillDetails.OrderInfoItem> orderInfoItems = etCashier.bill_details.order_info;
            if (orderInfoItems != null) {
                for (EtCashier.BillDetails.OrderInfoItem orderInfoItem : orderInfoItems) {
                    addBillItem(itemLayout, orderInfoItem);
                }
            }
        } else {
            orderInfo.setVisibility(View.GONE); // 隐藏订单详情
        }

        PayMethodLayout paymentAdapter = (PayMethodLayout) findViewById(R.id.paymethod_layout);
        // The listener is set before setPayMethod, so any selection reported while the list is
        // applied reaches onSelectionChanged.
        paymentAdapter.setSelectionListener(this);
        paymentAdapter.setPayMethod(etCashier.pay_method);
    }

    /**
     * 请求收银台数据
     */
    private void loadCashier(boolean displayErrorOnFailure) {
        // Request parameters come only from the intent extras. With no intent, no extras, or only
        // the router key, no request is made and the screen keeps its current state.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle args = intent.getExtras();
        if (args == null) {
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        // Every extra except the router raw-URI key is sent, its value turned into text by
        // String.valueOf. A null value becomes "null", and an int 5 becomes "5".
        for (String key : args.keySet()) {
            if ("_ROUTER_RAW_URI_KEY_".equals(key)) {
                continue;
            }

            String value = String.valueOf(args.get(key));
            data.put(key, value);
            // pay_id is both sent with this request and kept for the later submit request.
            if ("pay_id".equals(key)) {
                payId = value;
            }
        }

        if (data.size() == 0) {
            return;
        }

        // Paired with the onConfirm call that opens each of the three callbacks below.
        onDismiss2();
        PayApi.fetchCashier(this, data, new ApiCallback<ApiResponseData<EtCashier>>() {

            @Override
            public void onError(ApiCallback.ApiError apiError) {
                CashierActivity.this.onConfirm();
                ToastUtils.showShort(apiError.message);
                // The retry view appears only when the caller asks for it. Both callers in this
                // class pass true.
                if (displayErrorOnFailure) {
                    CashierActivity.this.showErrorRetry(true);
                }
            }

            @Override
            public void onSuccess(ApiResponseData<EtCashier> response) {
                CashierActivity.this.onConfirm();
                if (response == null) {
                    ToastUtils.showShort(getString(R.string.bf_toast_data_acquisition_is_empty));
                    if (displayErrorOnFailure) {
                        CashierActivity.this.showErrorRetry(true);
                    }
                } else if (response.data != null && response.code == 0) {
                    CashierActivity.this.etCashier = response.data;
                    CashierActivity.this.showContent(true);
                    // renderBill reads etCashier, so it must run after the assignment above.
                    CashierActivity.this.renderBill();
                } else {
                    onFailure(response);
                }
            }

            @Override
            public void onFailure(ApiResponseData<EtCashier> response) {
                CashierActivity.this.onConfirm();
                ToastUtils.showShort(response.message);
                if (displayErrorOnFailure) {
                    CashierActivity.this.showErrorRetry(true);
                }
            }

        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Re-runs the same fetch from the same extras, so payId is overwritten with the same
        // value.
        loadCashier(true);
    }

    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the pay button is handled here. Other clicks just pass through the instrumentation
        // calls.
        if (view.getId() == R.id.gosubmit_pay) { // 去支付按钮
            EventBuilder paymentButtonEvent = EventBuilder.reporter.clickMaterial();
            paymentButtonEvent.withMaterialId("button_go_to_pay");
            paymentButtonEvent.withMaterialPage("page_payment");
            paymentButtonEvent.send();
            if (selectedPayMethod == null) {
                ToastUtils.showShort(getString(R.string.bf_no_select_payment_method));
                // The exit call is repeated here because this early return skips the one at the
                // end of the method.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (submitter == null) {
                submitter = new CashierPresenter(this);
            }

            // The request has two parameters: pay_id, and select, a JSON object string. For method
            // id "m1", select holds pay_method "m1" and use_balance "0".
            HashMap<String, String> data = new HashMap<>();
            data.put("pay_id", payId);
            HashMap<String, String> pmData = new HashMap<>();
            pmData.put("pay_method", selectedPayMethod.id);
            pmData.put("use_balance", "0");
            data.put("select", JSON.toJSONString(pmData));

            Map<String, Object> afTrackMap = new HashMap<>();
            Bundle fbBundle = new Bundle();
            Map<String, String> gafTrackMap = new HashMap<>();

            fbBundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, selectedPayMethod.id);
            // 1 when the cashier listed at least one payment method, else 0. The same flag goes
            // into both tracking maps.
            int fbPaymentInfoAvailable = etCashier.pay_method != null && etCashier.pay_method.list != null && etCashier.pay_method.list.size() > 0 ? 1 : 0;
            fbBundle.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, fbPaymentInfoAvailable);
            fbBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, ResourceUtils.getString(R.string.locale_currency));
            afTrackMap.put(AFInAppEventParameterName.DESCRIPTION, selectedPayMethod.id);
            afTrackMap.put(AFInAppEventParameterName.PAYMENT_INFO_AVAILIBLE, fbPaymentInfoAvailable);
            afTrackMap.put(AFInAppEventParameterName.REVENUE, etCashier.order_info == null ? 0F : etCashier.order_info.total_amount);
            // As in the other events, revenue falls back to 0 when order_info is missing.
            submitter.setTrackingData(etCashier.order_info == null ? 0F : etCashier.order_info.total_amount, selectedPayMethod.id, fbBundle, afTrackMap);

            onDismiss2();
            // The button is turned back on only by onError or onData. The other outcomes in
            // PaySubmitCallback leave it as it is.
            view.setEnabled(false);
            submitter.submit(data, new PaySubmitCallback() {
                @Override
                public void onError(CashierSubmitParser submitParser) {
                    super.onError(submitParser);
                    view.setEnabled(true);
                }

                @Override
                public void onData(CashierSubmitParser submitParser) {
                    super.onData(submitParser);
                    view.setEnabled(true);
                }
            });
            // Both tracking calls run as soon as the submit has been started, before any result.
            // trackAddPaymentInfo is passed true here, so success is reported as 1.
            initProgressView();
            trackAddPaymentInfo(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CashierActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_at_cashier);
        setTitle(getString(R.string.bf_payment_order));
        // Content stays hidden until a successful fetch calls showContent(true).
        showContent(false);

        // The click listener is attached before loadCashier starts the fetch.
        payButton = (UnableQuickClickTextView) findViewById(R.id.gosubmit_pay);
        payButton.setOnClickListener(this);

        loadCashier(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 增加一个项目
     * <p>
     * <item>
     * <title>String</title>
     * <content>String</content>
     * </item>
     */
    private void addBillItem(LinearLayout layout, EtCashier.BillDetails.OrderInfoItem item) {
        // Inflated without a parent and then added, so the container supplies the row's layout
        // params.
        View view = getLayoutInflater().inflate(R.layout.bf_at_cashier_info_item, null);
        layout.addView(view);

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(item.title);

        TextView content = (TextView) view.findViewById(R.id.content);
        // content is rendered as HTML, while title is set as plain text.
        content.setText(Html.fromHtml(item.content));
    }

    /**
     * 选中事件
     */
    @Override
    public void onSelectionChanged(PayMethod.PayMethodItemBean paymentItem) {
        // A null item clears the selection, which disables the pay button.
        selectedPayMethod = paymentItem;
        // payButton is null until onCreate assigns it. The guard lets a selection arrive before
        // then without failing.
        if (payButton != null) {
            payButton.setEnabled(paymentItem != null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CashierActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CashierActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CashierActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CashierActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CashierActivity.class.getName());
        super.onStop();
    }

    /**
     * Every outcome calls onConfirm, which ends the state begun by onDismiss2 in onClick. Only
     * onPaymentDone closes the activity. onError shows the parser's message, or a generic failure
     * text when the parser is null.
     */
    private class PaySubmitCallback extends CashierPresenter.CashierCallback<CashierSubmitParser> {

        public void onError(CashierSubmitParser submitParser) {
            CashierActivity.this.onConfirm();
            ToastUtils.showShort(submitParser == null ? getString(R.string.failure_to_pay) : submitParser.message);
        }

        public void onData(CashierSubmitParser submitParser) {
            CashierActivity.this.onConfirm();
        }

        @Override
        public void onPaymentDone(String tradeNo) {
            CashierActivity.this.onConfirm();
            CashierActivity.this.finish();
        }

        @Override
        public void onStart2() {
            CashierActivity.this.onConfirm();
            ToastUtils.showShort(getString(R.string.bf_user_cancel_payment));
        }

        @Override
        public void onFinish() {
            CashierActivity.this.onConfirm();
            ToastUtils.showShort(getString(R.string.bf_payment_in_progress));
        }
    }

    /**
     * 埋点
     * @param isSuccess 是否支持支付
     */
    private void trackAddPaymentInfo(boolean isSuccess) {
        // Sends one add-payment-info event to each of the Facebook, AppsFlyer and Branch loggers,
        // with revenue 0 when order_info is missing. The Branch event is always tagged with INR as
        // its currency.
        Bundle fbBundle = new Bundle();
        fbBundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, isSuccess ? 1 : 0);
        AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, etCashier.order_info == null ? 0D : etCashier.order_info.total_amount, fbBundle);
        Map<String, Object> afTrackMap = new HashMap<>();
        afTrackMap.put(AFInAppEventParameterName.PAYMENT_INFO_AVAILIBLE, isSuccess ? 1 : 0);
        AppsFlyerLib.getInstance().trackEvent(this, AFInAppEventType.ADD_PAYMENT_INFO, afTrackMap);
        BranchEvent bnEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_PAYMENT_INFO);
        bnEvent.setCurrency(CurrencyType.INR);
        bnEvent.setRevenue(etCashier.order_info == null ? 0D : etCashier.order_info.total_amount);
        bnEvent.logEvent(this);
    }

}
