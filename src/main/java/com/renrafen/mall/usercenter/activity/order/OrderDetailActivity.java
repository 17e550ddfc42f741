/*
 * Shows one order's details. onCreate reads the "unique_id" extra and finishes when it is missing
 * or empty, and every onResume asks the OrderPresenter for the order, so the page refetches each
 * time it returns to the front. The presenter answers through the OrderDetailView callbacks.
 * showOrderDetail, which the cancel and receive results also reach, reveals the root layout hidden
 * in onCreate and redraws the description, tracking, address, product and price sections; each
 * section resets its own views first, so repeated calls replace content instead of stacking it.
 * showError closes the page, and the lifecycle overrides wrap their super calls with NBS
 * instrumentation.
 */
package com.renrafen.mall.usercenter.activity.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderTrackBean;
import com.renrafen.mall.usercenter.order.OrderPresenter;
import com.renrafen.mall.usercenter.view.order.OrderButtonView;
import com.renrafen.mall.usercenter.view.order.OrderDetailView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

@NBSInstrumented
public final class OrderDetailActivity extends BaseActivity<OrderPresenter<OrderDetailView>> implements OrderDetailView {
    /**
     * Rebuilt by bindPriceSum with one row per price item, followed by one row per sum entry.
     */
    @BindView(R2.id.amountLayout)
    public LinearLayout amountLayout;
    @BindView(R2.id.buttonContainer)
    public OrderButtonView buttonContainer;
    @BindView(R2.id.productContainer)
    public LinearLayout productContainer;
    @BindView(R2.id.productGroupIcon)
    public ImageView productGroupIcon;
    @BindView(R2.id.productGroupName)
    public TextView productGroupName;
    @BindView(R2.id.addressDetail)
    public TextView addressDetail;
    @BindView(R2.id.addressLayout)
    public LinearLayout addressLayout;
    @BindView(R2.id.addressName)
    public TextView addressName;
    @BindView(R2.id.addressPhone)
    public TextView addressPhone;
    @BindView(R2.id.orderTraceStatus)
    public TextView orderTraceStatus;
    @BindView(R2.id.orderTraceTime)
    public TextView orderTraceTime;
    @BindView(R2.id.orderTrackIcon)
    public ImageView orderTrackIcon;
    @BindView(R2.id.rootLayout)
    public View rootLayout;
    @BindView(R2.id.divider1)
    public View divider1;
    @BindView(R2.id.orderStatusView)
    public TextView orderStatusView;
    /**
     * Shown together with divider1 only when the order has at least one track entry.
     */
    @BindView(R2.id.orderTrackLayout)
    public ViewGroup orderTrackLayout;
    @BindView(R2.id.productGroupLayout)
    public LinearLayout productGroupLayout;
    @BindView(R2.id.orderDescLayout)
    public LinearLayout orderDescLayout;
    public static final Companion Companion = new Companion();
    /**
     * Key sent to the presenter on each resume; when it is null or empty, onCreate finishes the
     * activity before any fetch.
     */
    private String mUniqueId;

    /**
     * Hides the whole address block when there is no address info; otherwise fills name, phone and
     * address and decides from edit_link whether the block can be tapped.
     */
    private final void bindAddress(final OrderDetailBean bean) {
        if (bean.getAddress_info() == null) {
            this.addressLayout.setVisibility(View.GONE);
            return;
        }
        this.addressLayout.setVisibility(View.VISIBLE);
        this.addressName.setText(bean.getAddress_info().getReceiver_name());
        this.addressPhone.setText(bean.getAddress_info().getHp());
        this.addressDetail.setText(bean.getAddress_info().getAddress());

        // Null and empty links are treated alike, so an empty string does not make the block
        // clickable.
        CharSequence charSequence = bean.getAddress_info().getEdit_link();
        boolean noEditLink = true;
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                noEditLink = false;
            }
        }
        if (noEditLink) {
            // Clearing the arrow and the listener matters because the same views are rebound on
            // every showOrderDetail, and a previous order state may have set them.
            this.addressName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.addressLayout.setOnClickListener(null);
            return;
        }
        // The arrow on the name marks the block as tappable; the click reads address info from the
        // bean captured for this bind.
        this.addressName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mine_card_arrow_icon, 0);
        this.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                OrderDetailBean.OrderAddressInfo info = bean.getAddress_info();
                AmberRouteBuilder.open(info.getEdit_link()).start(OrderDetailActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Views are removed before the null check, so a later order without a price sum leaves the
     * block empty instead of showing old rows.
     */
    private final void bindPriceSum(final OrderDetailBean bean) {
        this.amountLayout.removeAllViews();
        final OrderDetailBean.OrderPriceSum priceSum = bean.getOrder_price_sum();
        if (priceSum == null) {
            return;
        }
        // Items come before sums; for example, two items and one sum give three rows in that
        // order.
        List arrayList = new ArrayList();
        List items = priceSum.getItems();
        if (items != null) {
            if (!items.isEmpty()) {
                arrayList.addAll(priceSum.getItems());
            }
        }
        List sum = priceSum.getSum();
        if (sum != null) {
            if (!sum.isEmpty()) {
                arrayList.addAll(priceSum.getSum());
            }
        }
        for (Object obj : arrayList) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.uc_order_amount_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.item_title);
            // Elements of both lists are cast to OrderPriceSumItem, so both must hold that type.
            OrderDetailBean.OrderPriceSum.OrderPriceSumItem mInfo = (OrderDetailBean.OrderPriceSum.OrderPriceSumItem) obj;
            String title = mInfo.getTitle();
            if (title == null) {
                title = "";
            }
            // Null title and content become empty strings before Html.fromHtml, and the server
            // text may carry HTML markup.
            textView.setText(Html.fromHtml(title));
            TextView textView2 = (TextView) inflate.findViewById(R.id.item_type);
            String content = mInfo.getContent();
            if (content == null) {
                content = "";
            }
            textView2.setText(Html.fromHtml(content));
            this.amountLayout.addView(inflate);
        }
    }

    private final void bindOrderDesc(OrderDetailBean bean) {
        // The title part is drawn in #999999 and the rest in #444444; the same two span objects
        // are reused for every line.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#444444"));
        this.orderDescLayout.removeAllViews();
        List<OrderDetailBean.OrderDesc> array = bean.getOrder_desc();
        if (array != null) {
            int index = 0;
            for (Object obj : array) {
                int i = index + 1;
                OrderDetailBean.OrderDesc orderDesc = (OrderDetailBean.OrderDesc) obj;
                CharSequence charSequence = orderDesc.getTitle();
                // Entries without a title are skipped
                if (charSequence != null && charSequence.length() != 0) {
                    TextView textView = new TextView(this);
                    textView.setTextSize(12.0f);
                    // The 5-unit bottom gap goes on every line except the last index of the full
                    // list, and that index also counts skipped entries. With three entries where
                    // the third has no title, both lines shown get the gap.
                    textView.setPadding(0, 0, 0, index < bean.getOrder_desc().size() - 1 ? DensityUtils.dp(5.0f) : 0);
                    // The two spaces sit after the title, so they fall inside the second span.
                    SpannableString spannableString = new SpannableString(orderDesc.getTitle() + "  " + orderDesc.getContent());
                    // For a title of length 8, [0,8) gets the lighter colour and [8,end) the
                    // darker one.
                    spannableString.setSpan(foregroundColorSpan, 0, orderDesc.getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(foregroundColorSpan2, orderDesc.getTitle().length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    this.orderDescLayout.addView(textView);
                }
                index = i;
            }
        }
        // The status line is set even when there are no description entries; null becomes empty,
        // and HTML is allowed.
        TextView textView2 = this.orderStatusView;
        String order_status = bean.getOrder_status();
        if (order_status == null) {
            order_status = "";
        }
        textView2.setText(Html.fromHtml(order_status));
    }

    /**
     * The seller header is shown only when seller info exists, with a placeholder icon while Glide
     * loads; product rows are always rebuilt from scratch.
     */
    private final void bindProducts(OrderDetailBean bean) {
        if (bean.getSeller_info() == null) {
            this.productGroupLayout.setVisibility(View.GONE);
        } else {
            this.productGroupLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getSeller_info().getIcon()).placeholder(R.drawable.icon_xingding).into(this.productGroupIcon);
            this.productGroupName.setText(bean.getSeller_info().getTitle());
        }
        this.productContainer.removeAllViews();
        List<OrderDetailBean.OrderProduct> array = bean.getItems();
        if (array != null) {
            int index = 0;
            for (Object obj : array) {
                int i = index + 1;
                final OrderDetailBean.OrderProduct product = (OrderDetailBean.OrderProduct) obj;
                View inflate = LayoutInflater.from(this).inflate(R.layout.uc_order_product_layout, null);
                // Product images get corners rounded by DensityUtils.dp(3.0f).
                Glide.with(this).load(product.getImg_url()).transform(new RoundedCorners(DensityUtils.dp(3.0f))).into((ImageView) inflate.findViewById(R.id.goods_icon));
                ((TextView) inflate.findViewById(R.id.item_title)).setText(product.getName());
                ((TextView) inflate.findViewById(R.id.item_type)).setText(product.getAttributes());
                ((TextView) inflate.findViewById(R.id.item_price)).setText(product.getSettlement_price());
                ((TextView) inflate.findViewById(R.id.item_real_price)).setText(product.getSell_price());
                ((TextView) inflate.findViewById(R.id.item_number)).setText("x" + product.getQuantity());
                // Every product row except the last gets a 15-unit bottom gap.
                inflate.setPadding(0, 0, 0, index < bean.getItems().size() - 1 ? DensityUtils.dp(15.0f) : 0);
                // Tapping a row opens that product's detail URL through OrderProductClickListener.
                inflate.setOnClickListener(new OrderProductClickListener(product, this, bean));
                this.productContainer.addView(inflate);
                index = i;
            }
        }
    }

    /**
     * Only the first track entry is shown, and tapping it opens that entry's link; a null or empty
     * list hides both the track block and its divider.
     */
    private final void bindOrderTrack(OrderDetailBean bean) {
        List<OrderTrackBean.OrderTrackItem> orderTracks = bean.getOrder_track();
        if (orderTracks != null && !orderTracks.isEmpty()) {
            this.orderTrackLayout.setVisibility(View.VISIBLE);
            this.divider1.setVisibility(View.VISIBLE);
            final OrderTrackBean.OrderTrackItem track = CollectionsKt.first(bean.getOrder_track());
            Glide.with(this).load(track.getIcon()).placeholder(R.drawable.icon_order_delivery).into(this.orderTrackIcon);
            this.orderTraceStatus.setText(track.getTitle());
            this.orderTraceTime.setText(track.getContent());
            this.orderTrackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AmberRouteBuilder.open(track.getLink()).start(OrderDetailActivity.this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return;
        }
        this.orderTrackLayout.setVisibility(View.GONE);
        this.divider1.setVisibility(View.GONE);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderInfo) {
        // Glide.with rejects a destroyed activity, so responses that arrive after the page closes
        // are dropped here.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The root stays hidden from onCreate until this first successful bind, so an empty layout
        // is never shown.
        this.rootLayout.setVisibility(View.VISIBLE);
        bindOrderDesc(orderInfo);
        bindOrderTrack(orderInfo);
        bindAddress(orderInfo);
        bindProducts(orderInfo);
        bindPriceSum(orderInfo);
        // The button container gets the presenter before bindData builds the buttons for this
        // order's ids and button list.
        this.buttonContainer.setPresenter(this.presenter);
        this.buttonContainer.bindData(orderInfo.getUnique_id(), orderInfo.getOrder_id(), orderInfo.getButtons());
    }

    /**
     * Cancel and receive both return a refreshed OrderDetailBean, which is redrawn the same way as
     * a fetch.
     */
    @Override
    public void showCancelResult(OrderDetailBean orderDetail) {
        showOrderDetail(orderDetail);
    }

    @Override
    public void showReceiveResult(OrderDetailBean orderDetail) {
        showOrderDetail(orderDetail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(OrderDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_order_detail_layout);
        setTitle(R.string.uc_title_order_detail);
        ButterKnife.bind(this);
        this.rootLayout.setVisibility(View.GONE);
        this.mUniqueId = getIntent().getStringExtra("unique_id");
        String str = this.mUniqueId;
        // Without an id there is nothing to fetch, so the activity finishes; the instrumentation
        // end call is made on both paths.
        if (str == null || str.length() == 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OrderDetailActivity.class.getName());
        super.onResume();
        // The fetch runs on every resume, so returning from a linked page shows current data; the
        // first argument is passed as an empty string.
        this.presenter.getOrderDetail("", this.mUniqueId);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public OrderPresenter<OrderDetailView> createPresenter() {
        return new OrderPresenter<>(this);
    }

    @Override
    public void showError(String uniqueId) {
        // The uniqueId argument is ignored, and any error closes the page.
        finish();
    }

    @Override
    public String getPageName() {
        return "order_detail";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to NBS before the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, OrderDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OrderDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // onStart and onStop report the activity to NBSApplicationStateMonitor around their super
        // calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(OrderDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OrderDetailActivity.class.getName());
        super.onStop();
    }

    /**
     * Has no members; the private constructor means only the static field above creates it.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
