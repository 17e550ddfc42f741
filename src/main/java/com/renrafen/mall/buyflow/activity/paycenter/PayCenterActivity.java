/*
 * Drives the order confirmation and checkout screen: it loads a confirmation snapshot through
 * ConfirmApi, shows it in a RecyclerView through PayCenterAdapter, and submits the order. Network
 * callbacks post integer codes to messageHandler, which first calls onConfirm and then re-requests
 * the confirmation (8, 10, 15), closes the screen with a notice (19), or builds or refreshes the
 * list, totals and submit bar (2). confirmationData, addressId, confirmId and strParams are shared
 * state: each successful confirmation replaces confirmationData and strParams, and every request
 * sends the current values back. Successful quantity changes, points toggles and address picks,
 * and dismissed ticket dialogs, reload the confirmation instead of editing the data locally.
 * onCreate must bind views and read the intent extras before the first requestConfirmation.
 */
package com.renrafen.mall.buyflow.activity.paycenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.buyflow.api.ConfirmApi;
import com.renrafen.mall.buyflow.adapter.paycenter.PayCenterAdapter;
import com.renrafen.mall.buyflow.bean.paycenter.ConfirmationShowBean;
import com.renrafen.mall.buyflow.bean.paycenter.HorseBean;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterCreateOrder;
import com.renrafen.mall.buyflow.bean.paycenter.ProductItem;
import com.renrafen.mall.buyflow.callback.PayCenterView;
import com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog;
import com.renrafen.mall.buyflow.tool.NoAlphaAnimator;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterFloatingTextView;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterPointsInfoView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.MarqueeView;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class PayCenterActivity extends BaseActivity implements PayCenterView {
    /**
     * Intent extra keys read in initProgressView; the caller must supply them under these exact
     * names.
     */
    private static final String KEY_CONFIRM_ID = "confirm_id";
    private static final String KEY_ADDRESS_ID = "address_id";
    static final String KEY_STR_PARAMS = "str_params";
    @BindView(R2.id.submit_layout)
    View submit_layout;
    @BindView(R2.id.pay_gosubmit)
    TextView gosubmit_order;
    @BindView(R2.id.submit_sub_title)
    TextView submit_sub_title;
    @BindView(R2.id.tv_PayTotoalPrice)
    TextView tv_PayTotoalPrice;
    @BindView(R2.id.tv_floating_bar_address)
    PayCenterFloatingTextView floatingBarAddress;
    @BindView(R2.id.rv_confirm_content)
    RecyclerView recyclerView;
    @BindView(R2.id.pay_submit_order)
    RelativeLayout submitOrderLayout;
    /**
     * Set by the layout-change listener in refreshSummary when the submit bar's bottom edge moves
     * up, and read by KeyboardDismissTouchListener.
     */
    private boolean keyboardShown;
    private String confirmId;
    private PayCenterAdapter adapter;
    @BindView(R2.id.pay_fanli_layout)
    PayCenterPointsInfoView mFanliLayout;
    @BindView(R2.id.marquee_view)
    MarqueeView mMarqueeView;

    /**
     * Starts as an empty bean rather than null, so dismissLoading and refreshSummary can read its
     * fields before the first response arrives; bindConfirmation replaces it on each successful
     * load.
     */
    private ConfirmationShowBean confirmationData = new ConfirmationShowBean();
    private String addressId;
    /**
     * Opaque parameter string echoed back on every request; each successful confirmation
     * overwrites it with the server's str_params, and the intent extra may set it to null.
     */
    private String strParams = "";
    private String redirectUrl;
    /**
     * All callback results are funnelled through this handler so list and view updates run on the
     * main thread, and onConfirm runs first for every message. Codes with no case, such as 5 sent
     * on load failure, only run onConfirm.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            onConfirm();
            switch (msg.what) {
                case 8:
                case 10:
                case 15:
                    requestConfirmation();
                    break;
                // Sent when the confirmation status is "return"; the bean's notice is shown before
                // the screen closes. A null payload skips both the toast and finish.
                case 19:
                    if (msg.obj == null) {
                        return;
                    }
                    ToastUtils.showShort(((ConfirmationShowBean) msg.obj).notice);
                    finish();
                    break;
                // The first successful load builds the list, because adapter is still null; later
                // loads pass the new data to the existing adapter. A non-null obj marks a refresh
                // request, so updateData receives true.
                case 2:
                    if (adapter == null) {
                        initRecyclerView();
                    } else {
                        adapter.updateData(confirmationData, msg.obj != null);
                        refreshSummary();
                        updateSubmitButton();
                    }
                    break;

                default:
            }
        }

    };

    /**
     * Hides the marquee when dynamic_info is null or empty and otherwise starts it with that list.
     * bringToFront keeps it drawn above sibling views. Errors and failures leave its visibility
     * unchanged.
     */
    private void loadHorseMarquee() {
        ConfirmApi.getHorse(this, new ApiCallback<ApiResponseData<HorseBean>>() {
            @Override
            public void onSuccess(ApiResponseData<HorseBean> data) {
                if (data.data.dynamic_info == null || data.data.dynamic_info.size() <= 0) {
                    mMarqueeView.setVisibility(View.GONE);
                } else {
                    mMarqueeView.setVisibility(View.VISIBLE);
                    mMarqueeView.startWithList(data.data.dynamic_info);
                    mMarqueeView.bringToFront();
                }
            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {
            }

            @Override
            public void onFailure(ApiResponseData<HorseBean> failedData) {
            }
        });
    }

    //提交订单
    private void submitOrder() {
        // The fields are copied into locals first, so the request uses the values as they are at
        // the moment of the tap.
        final String confirmId = this.confirmId;
        // An empty id is turned into null, so both null and empty end in the select-address
        // prompt. The placeholder "0" written by updateAddressId is not empty and passes this
        // check.
        final String addressId = TextUtils.isEmpty(this.addressId) ? null : this.addressId;
        if (TextUtils.isEmpty(addressId)) {
            showMessage(getString(R.string.please_select_address));
            return;
        }
        final String strParams = this.strParams;
        // The submit bar stays disabled until one of the three callbacks re-enables it, so a
        // second tap cannot send a second create-order request while one is pending.
        submit_layout.setEnabled(false);
        ApiCallback createOrderCallback = new ApiCallback<ApiResponseData<PayCenterCreateOrder>>() {
            @Override
            public void onFailure(ApiResponseData<PayCenterCreateOrder> errorData) {
                submit_layout.setEnabled(true);
                onConfirm();
                String ids = null;
                if (errorData != null) {
                    ids = errorData.message;
                }
                showMessage(ids);
            }

            @Override
            public void onSuccess(ApiResponseData<PayCenterCreateOrder> response) {
                submit_layout.setEnabled(true);
                final String defaultMsg = ResourceUtils.getString(R.string.bf_data_acquisition_is_empty);
                onConfirm();
                // Both a missing data object and a missing status fall back to the default "empty
                // data" dialog.
                if (null == response.data) {
                    showMessage(defaultMsg);
                } else {
                    PayCenterCreateOrder createOrder = response.data;
                    if (null == createOrder) {
                        showMessage(defaultMsg);
                    } else {
                        String status = createOrder.status;
                        if (null == status) {
                            showMessage(defaultMsg);
                        } else {
                            // The status string is mapped to a number first; any unknown string
                            // keeps -1 and reaches the default branch. For example, "toast" maps
                            // to 1, which only shows the notice, while "return" maps to 4, which
                            // shows the notice and closes the screen.
                            int statusIntVal = -1;
                            switch (status) {
                                case "success":
                                    statusIntVal = 0;
                                    break;
                                case "toast":
                                    statusIntVal = 1;
                                    break;
                                case "refresh":
                                    statusIntVal = 2;
                                    break;
                                case "address_edit":
                                    statusIntVal = 3;
                                    break;
                                case "return":
                                    statusIntVal = 4;
                                    break;
                                case "redirect":
                                    statusIntVal = 5;
                                    break;
                            }
                            switch (statusIntVal) {
                                // On success the order URL is kept in redirectUrl and opened, and
                                // the screen is closed. With an empty url nothing happens and the
                                // screen stays open.
                                case 0:
                                    if (!TextUtils.isEmpty(createOrder.url)) {
                                        redirectUrl = createOrder.url;
                                        AmberRouteBuilder.open(redirectUrl).start(PayCenterActivity.this);
                                        finish();
                                    }
                                    break;
                                // The server asks for an address change: the dialog's confirm
                                // button opens the address page in edit mode with the current
                                // addressId.
                                case 3:
                                    showDialog(createOrder.notice, getString(R.string.sure), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSActionInstrumentation.onClickEventEnter(v, this);
                                            selectAddress(true, PayCenterActivity.this.addressId);
                                            NBSActionInstrumentation.onClickEventExit();
                                        }
                                    });
                                    break;
                                // Shows the notice, then reloads the confirmation so the screen
                                // reflects the server's current prices and stock.
                                case 2:
                                    ToastUtils.showShort(createOrder.notice);
                                    requestConfirmation();
                                    break;
                                case 1:
                                    ToastUtils.showShort(createOrder.notice);
                                    break;
                                case 4:
                                    ToastUtils.showShort(createOrder.notice);
                                    finish();
                                    break;
                                // Opens redirect_url but, unlike the success case, keeps this
                                // screen open.
                                case 5:
                                    if (!TextUtils.isEmpty(createOrder.redirect_url)) {
                                        AmberRouteBuilder.open(createOrder.redirect_url).start(PayCenterActivity.this);
                                    }
                                    break;
                                default:
                                    showMessage(defaultMsg);
                                    break;
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {
                submit_layout.setEnabled(true);
                onConfirm();
                if (apiError != null) {
                    showMessage(apiError.message);
                }
            }
        };

        // onDismiss2 is called before each request in this class, and every callback starts with
        // onConfirm.
        onDismiss2();
        ConfirmApi.createOrder(this, confirmId, addressId, strParams, createOrderCallback);
    }

    /**
     * Paints the window background grey; when there is no window or decor view, the list
     * background is painted instead.
     */
    private void setWindowBackgroundColor() {
        Window window = getWindow();
        if (null != window) {
            View v = window.getDecorView();
            if (null != v) {
                v.setBackgroundColor(Color.parseColor("#f3f3f3"));
            } else {
                recyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
        } else {
            recyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }
    }

    /**
     * Sets the screen title from headInfo and the submit button text from submitInfo, both as
     * HTML. The subtitle is hidden when empty. A view event is reported on every call, including
     * refreshes.
     */
    private void updateSubmitButton() {
        if (null != confirmationData.headInfo) {
            setTitle(confirmationData.headInfo.title);
        }
        ConfirmationShowBean.SubmitInfo submitInfo = confirmationData.submitInfo;
        if (null == submitInfo) {
        } else {
            gosubmit_order.setText(Html.fromHtml(submitInfo.title));
            if (TextUtils.isEmpty(submitInfo.sub_title)) {
                submit_sub_title.setVisibility(View.GONE);
            } else {
                submit_sub_title.setVisibility(View.VISIBLE);
                submit_sub_title.setText(Html.fromHtml(submitInfo.sub_title));
            }
        }
        EventBuilder event = EventBuilder.reporter.viewMaterial();
        event.withMaterialId("button_submit");
        event.withMaterialPage("page_submit");
        event.send();
    }

    /**
     * With no usable address the id becomes "0". The retry view is shown only when isSuccessData
     * is true and the list has never been built, that is, after a network error before the first
     * successful load.
     */
    private void updateAddressId(boolean isSuccessData) {
        ConfirmationShowBean.Address address = confirmationData.address;
        addressId = address != null && address.address_info != null ? address.address_info.address_id : "0";

        if (adapter == null && isSuccessData) {
            showErrorRetry(true);
        }
    }

    /**
     * Retrying from the error view simply reissues the confirmation request.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        requestConfirmation();
    }

    /**
     * Reads the three intent extras into fields; onCreate calls this before requestConfirmation,
     * which sends them.
     */
    public void initProgressView() {
        Bundle bundle = getIntent().getExtras();
        confirmId = bundle.getString(KEY_CONFIRM_ID);
        addressId = bundle.getString(KEY_ADDRESS_ID);
        strParams = bundle.getString(KEY_STR_PARAMS);
    }

    /**
     * Builds the list on the first successful load: it starts the marquee, fills the submit bar,
     * attaches the adapter and the keyboard touch listener, then fills the totals. Any exception,
     * or a null confirmationData, posts message 10, which requests the confirmation again.
     */
    protected void initRecyclerView() {
        try {
            if (null == confirmationData) {
                messageHandler.sendEmptyMessage(10);
            } else {
                loadHorseMarquee();
                updateSubmitButton();
                adapter = new PayCenterAdapter(confirmationData, this, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setItemAnimator(new NoAlphaAnimator());
                recyclerView.setAdapter(adapter);
                recyclerView.setOnTouchListener(new KeyboardDismissTouchListener());
                refreshSummary();

                AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forViewMaterial(this);
                eventBuilder.putString("material_name", "confirm_order_submit");
                eventBuilder.putString("material_id", "confirm_order_submit");
                eventBuilder.track();
            }
        } catch (Exception e) {
            messageHandler.sendEmptyMessage(10);
        }
    }

    /**
     * Each call creates a ConfirmationCallback with refreshRequest true, so the result is
     * delivered as message 2 with a non-null payload.
     */
    public void requestConfirmation() {
        onDismiss2();
        ConfirmApi.showConfirmation(this, new ApiResponseData<ConfirmationShowBean>(ConfirmationShowBean.class),
                addressId, confirmId, strParams, new ConfirmationCallback(true));
    }

    /**
     * Handles the confirmation response. Success with status "return" posts 19; other success
     * binds the data and posts 2; a null body or a failure toasts and posts 5, which only runs
     * onConfirm.
     */
    class ConfirmationCallback implements ApiCallback {
        private boolean refreshRequest;

        public ConfirmationCallback(boolean refreshRequest) {
            this.refreshRequest = refreshRequest;
        }

        @Override
        public void onFailure(ApiResponseData errorData) {
            onConfirm();
            updateAddressId(false);
            String defaultMsg = ResourceUtils.getString(R.string.bf_data_acquisition_failure);
            ToastUtils.showShort(null != errorData ? errorData.message : defaultMsg);
            messageHandler.sendEmptyMessage(5);
        }

        @Override
        public void onSuccess(ApiResponseData errorData) {
            onConfirm();
            ConfirmationShowBean confirmationShowBean = (ConfirmationShowBean) errorData.data;
            if (null != confirmationShowBean) {
                // strParams is updated before the status check, so even a "return" response
                // replaces it.
                strParams = confirmationShowBean.str_params;
                if (null != confirmationShowBean.status && confirmationShowBean.status.equals("return")) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(19, confirmationShowBean));
                } else {
                    // bindConfirmation runs before message 2 is posted, so the handler already
                    // sees the new confirmationData.
                    showContent(true);
                    bindConfirmation(confirmationShowBean);
                    //信息请求成功，
                    Message message = messageHandler.obtainMessage();
                    message.what = 2;
                    message.obj = refreshRequest ? new Object() : null;
                    messageHandler.sendMessage(message);
                }
            } else {
                updateAddressId(false);
                ToastUtils.showShortResource(R.string.bf_data_acquisition_failure);
                messageHandler.sendEmptyMessage(5);
            }
        }

        /**
         * A network error passes true to updateAddressId, so the retry view appears if the list
         * was never built.
         */
        @Override
        public void onError(ApiCallback.ApiError apiError) {
            onConfirm();
            updateAddressId(true);
            ToastUtils.showShort(apiError.message);
        }

        /**
         * Derives addressId the same way as updateAddressId, then shows the phone suffix and
         * structured address in the floating bar when address info is present.
         */
        private void bindConfirmation(ConfirmationShowBean confirmationShowBean) {
            ConfirmationShowBean.Address address = confirmationShowBean.address;
            addressId = address != null && address.address_info != null ? address.address_info.address_id : "0";
            confirmationData = confirmationShowBean;
            if (confirmationData.address != null && confirmationData.address.address_info != null) {
                floatingBarAddress.setSuffix(" " + confirmationData.address.address_info.hp);
                floatingBarAddress.setText(confirmationData.address.address_info.structured_address);
            }
        }
    }

    /**
     * Rebinds points and the total amount. The layout listener is added only the first time the
     * submit bar goes from GONE to VISIBLE, so repeated refreshes do not add more listeners.
     */
    public void refreshSummary() {
        mFanliLayout.bindPoints(confirmationData.pointsInfo);
        if (null != confirmationData.summary) {
            tv_PayTotoalPrice.setText(confirmationData.summary.total_amount_desc);
        }
        if (submitOrderLayout.getVisibility() == View.GONE) {
            submitOrderLayout.setVisibility(View.VISIBLE);
            submitOrderLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The bar's bottom edge rising (for example from 1800 to 1100) marks the
                    // keyboard as shown. A drop back down marks it hidden and refreshes the
                    // adapter highlight. The oldBottom > 0 check ignores the first layout pass,
                    // where the old bottom is 0.
                    if (bottom < oldBottom) {
                        keyboardShown = true;
                    } else if (bottom > oldBottom && oldBottom > 0) {
                        keyboardShown = false;
                        if (adapter != null) {
                            adapter.refreshHighlight();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports the submit tap to several analytics SDKs with the same material id and page, then
     * starts the order submission.
     */
    @OnClick(R2.id.submit_layout)
    public void clickSubmit(View view) {
        if (view.getId() == R.id.submit_layout) {
            AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forClickMaterial(this);
            eventBuilder.putString("material_name", "confirm_order_submit");
            eventBuilder.putString("material_id", "confirm_order_submit");
            eventBuilder.track();

            EventBuilder event = EventBuilder.reporter.clickMaterial();
            event.withMaterialId("button_submit");
            event.withMaterialPage("page_submit");
            event.send();
            Bundle bundle = new Bundle();
            bundle.putString("fb_currency", ResourceUtils.getString(R.string.locale_currency));
            bundle.putString("material_id", "button_submit");
            bundle.putString("material_page", "page_submit");
            AppEventsLogger.newLogger(this).logEvent("click_material", bundle);
            // The Bundle's string values are copied into a Map because this SDK's trackEvent takes
            // a map, not a Bundle.
            Map<String, Object> eventValues = new HashMap<>();
            for (String key : bundle.keySet()) {
                eventValues.put(key, bundle.getString(key));
            }
            AppsFlyerLib.getInstance().trackEvent(this, "click_material", eventValues);
            BranchEvent branchEvent = new BranchEvent("click_material");
            branchEvent.setCurrency(CurrencyType.INR);
            branchEvent.addCustomDataProperty("material_id", "button_submit");
            branchEvent.addCustomDataProperty("material_page", "page_submit");
            branchEvent.logEvent(this);
            submitOrder();
        }
    }


    /**
     * Runs the add/edit-address flow: nothing happens when the server marks the address as not
     * editable (is_disable_edit == 1). Otherwise the tap is logged and the address page is opened.
     */
    @Override
    public void dismissLoading() {
        if (null != confirmationData.address &&
                confirmationData.address.is_disable_edit == 1) {
            return;
        }
        EventBuilder event = EventBuilder.reporter.clickMaterial();
        event.withMaterialId("button_add_address");
        event.withMaterialPage("page_submit");
        event.send();
        Bundle bundle = new Bundle();
        bundle.putString("fb_currency", ResourceUtils.getString(R.string.locale_currency));
        bundle.putString("material_id", "button_add_address");
        bundle.putString("material_page", "page_submit");
        AppEventsLogger.newLogger(this).logEvent("click_material", bundle);
        Map<String, Object> eventValues = new HashMap<>();
        for (String key : bundle.keySet()) {
            eventValues.put(key, bundle.getString(key));
        }
        AppsFlyerLib.getInstance().trackEvent(this, "click_material", eventValues);
        BranchEvent branchEvent = new BranchEvent("click_material");
        branchEvent.setCurrency(CurrencyType.INR);
        branchEvent.addCustomDataProperty("material_id", "button_add_address");
        branchEvent.addCustomDataProperty("material_page", "page_submit");
        branchEvent.logEvent(this);

        // The current id is passed only when both address_id and structured_address are present;
        // otherwise the page opens with null.
        String addressId = null;
        if (null != confirmationData.address &&
                null != confirmationData.address.address_info &&
                null != confirmationData.address.address_info.address_id &&
                null != confirmationData.address.address_info.structured_address) {
            addressId = confirmationData.address.address_info.address_id;
        }
        selectAddress(false, addressId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PayCenterActivity.class.getName());
        super.onCreate(savedInstanceState);
        setTitle(R.string.bf_settlement_center);
        setContentView(R.layout.bf_content_paycenter_order_layout);
        // Views must be bound before showContent and the request callbacks touch them.
        ButterKnife.bind(this);

        showContent(false);
        initProgressView();
        requestConfirmation();
        // 设置paycenter的背景颜色
        setWindowBackgroundColor();

        // 处理返利相关
        initAgreement();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Registers this activity as the points view's listener, so toggling it reaches
     * setAgreementChecked.
     */
    private void initAgreement() {
        mFanliLayout.setActionListener(PayCenterActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so no queued code triggers onConfirm, a reload or a list build
        // after the activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens the ticket dialog in promo-card mode with the message as order key. Dismissing it
     * posts 10 to reload the confirmation. An empty message opens nothing.
     */
    @Override
    public void showErrorMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Bundle args = new Bundle();

        args.putBoolean("isPromoCardPage", true);
        args.putString("orderKey", message);
        args.putString("confirmId", confirmId);
        PayCenterTicketDialog aoaOrderInfoDialog = PayCenterTicketDialog.newInstance(args);
        aoaOrderInfoDialog.setDismissListener(new PayCenterTicketDialog.DismissListener() {
            @Override
            public void onDismissed() {
                messageHandler.sendEmptyMessage(10);
            }
        });
        aoaOrderInfoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Same as showErrorMessage except isPromoCardPage is false.
     */
    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Bundle args = new Bundle();

        args.putBoolean("isPromoCardPage", false);
        args.putString("orderKey", message);
        args.putString("confirmId", confirmId);
        PayCenterTicketDialog aoaOrderInfoDialog = PayCenterTicketDialog.newInstance(args);
        aoaOrderInfoDialog.setDismissListener(new PayCenterTicketDialog.DismissListener() {
            @Override
            public void onDismissed() {
                messageHandler.sendEmptyMessage(10);
            }
        });
        aoaOrderInfoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends the points choice to the server. Success reloads the confirmation through message 10.
     * Failure and error call toggleSwitch on the points view and show the reason, with a generic
     * text when the failure body is null.
     */
    @Override
    public void setAgreementChecked(boolean state) {
        ConfirmApi.togglePoints(this, confirmId, state, new ApiCallback() {
            @Override
            public void onFailure(ApiResponseData errorData) {
                mFanliLayout.toggleSwitch();
                ToastUtils.showShort(null == errorData ? getString(R.string.data_request_failed) : errorData.message);
            }

            @Override
            public void onSuccess(ApiResponseData errorData) {
                Message msg = messageHandler.obtainMessage();
                msg.what = 10;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {
                mFanliLayout.toggleSwitch();
                ToastUtils.showShort(apiError.message);
            }
        });
    }

    @Override
    public void removeProductItem(String confirmId, ProductItem targetProductItem) {
        changeItemQuantity(confirmId, targetProductItem, -1);
    }


    private void showMessage(String message) {
        showDialog(message, getString(R.string.sure), null);
    }

    @Override
    public void addProductItem(String confirmId, ProductItem targetProductItem) {
        changeItemQuantity(confirmId, targetProductItem, 1);
    }


    /**
     * The new quantity must stay within 1..item_limit. For example, with quantity 3 and limit 3,
     * adding gives 4 and returns; with quantity 1, removing gives 0 and returns. The parameter
     * confirmId only gates the call and is sent as an extra argument, while this.confirmId is sent
     * as the main id. Only success reloads.
     */
    public void changeItemQuantity(String confirmId, ProductItem targetProductItem, final int step) {
        if (null != targetProductItem && !TextUtils.isEmpty(confirmId)) {
            final String id = targetProductItem.item_key;
            int quantity = targetProductItem.quantity + step;
            int limit = targetProductItem.item_limit;
            if (quantity < 1) {
                return;
            }
            if (quantity > limit) {
                return;
            }
            onDismiss2();
            ConfirmApi.modifyGoodsQuantity(this, new ApiResponseData<ConfirmationShowBean>(ConfirmationShowBean.class), this.confirmId,
                    addressId, strParams, confirmId, id, quantity, new ApiCallback<ApiResponseData<ConfirmationShowBean>>() {


                        @Override
                        public void onSuccess(ApiResponseData<ConfirmationShowBean> confirmationBeanApiResponseData) {
                            requestConfirmation();
                        }

                        @Override
                        public void onError(ApiCallback.ApiError apiError) {
                        }

                        @Override
                        public void onFailure(ApiResponseData<ConfirmationShowBean> errorData) {
                        }
                    });
        }
    }


    //选择地址 / 修改地址
    public void selectAddress(boolean editState, String currentAddressId) {
        PipeRegistry.obtain(TargetRouter.class).openPage(PayCenterActivity.this, TargetRouter.PageType.CONFIRM, currentAddressId, new PipeCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    addressId = result;
                }
                requestConfirmation();
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Callbacks can arrive after the activity starts finishing, so the dialog is only created
     * while it is still alive.
     */
    private void showDialog(String message, String confirm, View.OnClickListener clickListener) {
        if (!isFinishing() && !isDestroyed()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton(confirm, clickListener);
            CommonDialog mDialog = builder.create();
            mDialog.show();
        }
    }

    @Override
    public void bindCashierView(View cashierContainer) {
    }


    /**
     * Page name reported with this screen's analytics events.
     */
    @Override
    public String getPageName() {
        return "settlement";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PayCenterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    // Hides the soft keyboard when the list is touched while it is shown
    class KeyboardDismissTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (keyboardShown) {
                DialogUtils.hideSoftInput(getCurrentFocus());
            }
            return false;
        }
    }

    @Override
    protected void onRestart() {
        // Performance-monitoring hooks bracket the lifecycle super calls here and in the methods
        // below.
        NBSAppInstrumentation.activityRestartBeginIns(PayCenterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PayCenterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PayCenterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PayCenterActivity.class.getName());
        super.onStop();
    }
}
