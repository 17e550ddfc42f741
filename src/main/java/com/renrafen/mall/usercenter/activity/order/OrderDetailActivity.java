package com.renrafen.mall.usercenter.activity.order;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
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

/**
 * Shows one order, identified by the "unique_id" intent extra. Content stays hidden until the
 * first load succeeds, is reloaded on every resume, and the page closes on a load error.
 */
@NBSInstrumented
public final class OrderDetailActivity extends BaseActivity<OrderPresenter<OrderDetailView>> implements OrderDetailView {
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
    @BindView(R2.id.orderTrackLayout)
    public ViewGroup orderTrackLayout;
    @BindView(R2.id.productGroupLayout)
    public LinearLayout productGroupLayout;
    @BindView(R2.id.orderDescLayout)
    public LinearLayout orderDescLayout;
    public static final Companion Companion = new Companion();
    /**
     * Set from the intent in onCreate. It is non-empty whenever onResume runs, because an empty
     * value finishes the activity first.
     */
    private String mUniqueId;

    /**
     * Hides the address card when the order has none. The arrow icon and the click-through to the
     * edit page appear only when edit_link is non-empty.
     */
    private final void bindAddress(final OrderDetailBean bean) {
        if (bean.getAddress_info() == null) {
            LinearLayout linearLayout = this.addressLayout;
            linearLayout.setVisibility(View.GONE);
            return;
        }
        LinearLayout linearLayout2 = this.addressLayout;
        linearLayout2.setVisibility(View.VISIBLE);
        TextView textView = this.addressName;
        OrderDetailBean.OrderAddressInfo addressInfo = bean.getAddress_info();
        textView.setText(addressInfo.getReceiver_name());
        TextView textView2 = this.addressPhone;
        OrderDetailBean.OrderAddressInfo addressInfo2 = bean.getAddress_info();
        textView2.setText(addressInfo2.getHp());
        TextView textView3 = this.addressDetail;
        OrderDetailBean.OrderAddressInfo addressInfo3 = bean.getAddress_info();
        textView3.setText(addressInfo3.getAddress());

        OrderDetailBean.OrderAddressInfo addressInfo4 = bean.getAddress_info();

        CharSequence charSequence = addressInfo4.getEdit_link();
        // Stays true for a null or zero-length edit link, which removes the arrow.
        boolean z = true;
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                z = false;
            }
        }
        if (z) {
            TextView textView4 = this.addressName;
            textView4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.addressLayout.setOnClickListener(null);
            return;
        }
        TextView textView5 = this.addressName;
        textView5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mine_card_arrow_icon, 0);
        LinearLayout linearLayout3 = this.addressLayout;
        linearLayout3.setOnClickListener(new View.OnClickListener() {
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
     * Cleared first because this runs on every reload. Line items are added before sum rows, so
     * totals appear last. A null or empty list adds no rows.
     */
    private final void bindPriceSum(final OrderDetailBean bean) {
        LinearLayout linearLayout = this.amountLayout;
        linearLayout.removeAllViews();
        final OrderDetailBean.OrderPriceSum priceSum = bean.getOrder_price_sum();
        if (priceSum == null) {
            return;
        }
        List arrayList = new ArrayList();
        List items = priceSum.getItems();
        if (items != null) {
            if (!items.isEmpty()) {
                List array = priceSum.getItems();
                arrayList.addAll(array);
            }
        }
        List sum = priceSum.getSum();
        if (sum != null) {
            if (!sum.isEmpty()) {
                List array2 = priceSum.getSum();
                arrayList.addAll(array2);
            }
        }
        for (Object obj : arrayList) {
            // With no parent, the row root's layout_* attributes are ignored and the container
            // applies its default params.
            View inflate = LayoutInflater.from(this).inflate(R.layout.uc_order_amount_layout, null);
            View findViewById = inflate.findViewById(R.id.item_title);
            TextView textView = (TextView) findViewById;
            OrderDetailBean.OrderPriceSum.OrderPriceSumItem mInfo = (OrderDetailBean.OrderPriceSum.OrderPriceSumItem) obj;
            String title = mInfo.getTitle();
            // A null title or content becomes empty text instead of reaching Html.fromHtml.
            if (title == null) {
                title = "";
            }
            textView.setText(Html.fromHtml(title));
            View findViewById2 = inflate.findViewById(R.id.item_type);
            TextView textView2 = (TextView) findViewById2;
            String content = mInfo.getContent();
            if (content == null) {
                content = "";
            }
            textView2.setText(Html.fromHtml(content));
            LinearLayout linearLayout2 = this.amountLayout;
            linearLayout2.addView(inflate);
        }
    }

    /**
     * Each titled entry becomes one line: the title in light grey, then two spaces and the content
     * in dark grey. For example, title "No." and content "123" give "No.  123"; the light span
     * covers 0–3 and the dark span covers 3–8.
     */
    private final void bindOrderDesc(OrderDetailBean bean) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#444444"));
        LinearLayout linearLayout = this.orderDescLayout;
        linearLayout.removeAllViews();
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
                    List order = bean.getOrder_desc();
                    // The index also counts skipped entries, so the 5dp gap is left off only for
                    // the last entry of the whole list. If that last entry has no title, the last
                    // visible line keeps its gap.
                    textView.setPadding(0, 0, 0, index < order.size() - 1 ? DensityUtils.dp(5.0f) : 0);
                    SpannableString spannableString = new SpannableString(orderDesc.getTitle() + "  " + orderDesc.getContent());
                    String title = orderDesc.getTitle();
                    spannableString.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    String title2 = orderDesc.getTitle();
                    spannableString.setSpan(foregroundColorSpan2, title2.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    LinearLayout linearLayout2 = this.orderDescLayout;
                    linearLayout2.addView(textView);
                }
                index = i;
            }
        }
        TextView textView2 = this.orderStatusView;
        String order_status = bean.getOrder_status();
        if (order_status == null) {
            order_status = "";
        }
        // The status text is HTML; a null status clears the view.
        textView2.setText(Html.fromHtml(order_status));
    }

    /**
     * The seller header is shown only when seller_info is present. Product rows are rebuilt from
     * scratch on each call.
     */
    private final void bindProducts(OrderDetailBean bean) {
        if (bean.getSeller_info() == null) {
            LinearLayout linearLayout = this.productGroupLayout;
            linearLayout.setVisibility(View.GONE);
        } else {
            LinearLayout linearLayout2 = this.productGroupLayout;
            linearLayout2.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(this).load(bean.getSeller_info().getIcon()).placeholder(R.drawable.icon_xingding);
            request.into(this.productGroupIcon);
            TextView textView = this.productGroupName;
            textView.setText(bean.getSeller_info().getTitle());
        }
        LinearLayout linearLayout3 = this.productContainer;
        linearLayout3.removeAllViews();
        List<OrderDetailBean.OrderProduct> array = bean.getItems();
        if (array != null) {
            int index = 0;
            for (Object obj : array) {
                int i = index + 1;
                final OrderDetailBean.OrderProduct product = (OrderDetailBean.OrderProduct) obj;
                View inflate = LayoutInflater.from(this).inflate(R.layout.uc_order_product_layout, null);
                Glide.with(this).load(product.getImg_url()).transform(new RoundedCorners(DensityUtils.dp(3.0f))).into((ImageView) inflate.findViewById(R.id.goods_icon));
                View findViewById = inflate.findViewById(R.id.item_title);
                ((TextView) findViewById).setText(product.getName());
                View findViewById2 = inflate.findViewById(R.id.item_type);
                ((TextView) findViewById2).setText(product.getAttributes());
                View findViewById3 = inflate.findViewById(R.id.item_price);
                ((TextView) findViewById3).setText(product.getSettlement_price());
                View findViewById4 = inflate.findViewById(R.id.item_real_price);
                ((TextView) findViewById4).setText(product.getSell_price());
                View findViewById5 = inflate.findViewById(R.id.item_number);
                ((TextView) findViewById5).setText("x" + product.getQuantity());
                List order = bean.getItems();
                // Puts a 15dp gap between rows and none after the last one. With three items, rows
                // 0 and 1 get it and row 2 does not.
                inflate.setPadding(0, 0, 0, index < order.size() - 1 ? DensityUtils.dp(15.0f) : 0);
                // Tapping a row opens that product's detail page.
                inflate.setOnClickListener(new OrderProductClickListener(product, this, bean));
                LinearLayout linearLayout4 = this.productContainer;
                linearLayout4.addView(inflate);
                index = i;
            }
        }
    }

    /**
     * Shows a single entry from order_track, and only when the list is non-empty. divider1 is
     * shown and hidden together with the track row, and tapping the row opens the entry's link.
     */
    private final void bindOrderTrack(OrderDetailBean bean) {
        List<OrderTrackBean.OrderTrackItem> orderTracks = bean.getOrder_track();
        if (orderTracks != null && !orderTracks.isEmpty()) {
            ViewGroup viewGroup = this.orderTrackLayout;
            viewGroup.setVisibility(View.VISIBLE);
            View view = this.divider1;
            view.setVisibility(View.VISIBLE);
            List<OrderTrackBean.OrderTrackItem> order_track = bean.getOrder_track();
            final OrderTrackBean.OrderTrackItem track = CollectionsKt.first(order_track);
            RequestBuilder<Drawable> request = Glide.with(this).load(track.getIcon()).placeholder(R.drawable.icon_order_delivery);
            request.into(this.orderTrackIcon);
            TextView textView = this.orderTraceStatus;
            textView.setText(track.getTitle());
            TextView textView2 = this.orderTraceTime;
            textView2.setText(track.getContent());
            ViewGroup viewGroup2 = this.orderTrackLayout;
            viewGroup2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AmberRouteBuilder.open(track.getLink()).start(OrderDetailActivity.this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return;
        }
        ViewGroup viewGroup3 = this.orderTrackLayout;
        viewGroup3.setVisibility(View.GONE);
        View view2 = this.divider1;
        view2.setVisibility(View.GONE);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderInfo) {
        // A response can arrive after the page has started closing, and binding then would touch
        // the views of a finishing activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Revealed here because onCreate hides it until data exists.
        View view = this.rootLayout;
        view.setVisibility(View.VISIBLE);
        // Each bind method resets only its own section, so repeated loads leave no stale rows
        // behind.
        bindOrderDesc(orderInfo);
        bindOrderTrack(orderInfo);
        bindAddress(orderInfo);
        bindProducts(orderInfo);
        bindPriceSum(orderInfo);
        OrderButtonView buttonContainer = this.buttonContainer;
        buttonContainer.setPresenter(this.presenter);
        OrderButtonView buttonContainer2 = this.buttonContainer;
        buttonContainer2.bindData(orderInfo.getUnique_id(), orderInfo.getOrder_id(), orderInfo.getButtons());
    }

    /**
     * The result carries the updated order, so the page is redrawn exactly as after a fresh load.
     */
    @Override
    public void showCancelResult(OrderDetailBean orderDetail) {
        showOrderDetail(orderDetail);
    }

    /**
     * Redrawn the same way as after a cancel.
     */
    @Override
    public void showReceiveResult(OrderDetailBean orderDetail) {
        showOrderDetail(orderDetail);
    }

    /**
     * The create-end instrumentation call must run on both exit paths, including the early finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(OrderDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_order_detail_layout);
        setTitle(R.string.uc_title_order_detail);
        ButterKnife.bind(this);
        View view = this.rootLayout;
        // Hidden so that an empty layout is not shown before the first load.
        view.setVisibility(View.GONE);
        String stringExtra = getIntent().getStringExtra("unique_id");
        this.mUniqueId = stringExtra;
        String str = this.mUniqueId;
        // Without a unique_id there is nothing to load. Finishing here also keeps onResume from
        // ever running with an empty id.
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
        OrderPresenter<OrderDetailView> orderPresenter = this.presenter;
        String str = this.mUniqueId;
        // Reloads every time the page returns to the foreground, so it reflects the order's
        // current state after coming back from pages opened here.
        orderPresenter.getOrderDetail("", str);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public OrderPresenter<OrderDetailView> createPresenter() {
        return new OrderPresenter<>(this);
    }

    @Override
    public void showError(String uniqueId) {
        // Any load failure closes the page instead of leaving partial or stale content.
        finish();
    }

    @Override
    public String getPageName() {
        return "order_detail";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(OrderDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OrderDetailActivity.class.getName());
        super.onStop();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
