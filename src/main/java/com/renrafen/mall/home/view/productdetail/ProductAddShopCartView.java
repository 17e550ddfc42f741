/*
 * Builds the bottom bar of a product page: a cart icon with a count badge and a row of action
 * buttons made from the product's action list. bindData hides the whole bar when there are no
 * actions. Otherwise it builds the buttons and makes the cart area open the shopping cart route.
 * Each button carries its ActionMap as its view tag, and one shared click listener reads that tag
 * to send click events, open redirect links, or pass pay and add-to-cart actions to the
 * ProductDetailView. Building the buttons also sends view events for every visible pay or
 * add-to-cart button. The badge starts from the quantity stored in CartQuantityChangeReceiver and
 * is updated through setCartCount.
 */
package com.renrafen.mall.home.view.productdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.addcart.data.SkuListBean;
import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.home.view.home.ProductDetailView;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uiwidget.tabbar.BadgeView;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.util.List;

public class ProductAddShopCartView extends RelativeLayout {

    private Context context;
    /**
     * Receives showDetailParams calls for direct_pay and add_cart clicks. When it is null, those
     * clicks only send analytics.
     */
    private ProductDetailView actionListener;

    @BindView(R.id.shopcar_number_tv)
    BadgeView shopcarNumberTv;
    @BindView(R.id.shopcart_layout)
    RelativeLayout shopcartLayout;

    @BindView(R.id.button_layout)
    LinearLayout button_layout;
    /**
     * Kept so bindActionButtons can send product_id with its analytics events.
     */
    private ProductDetailBean productDetail;

    public ProductAddShopCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductAddShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated into this view first, because ButterKnife.bind must find the bound
     * ids inside the inflated views.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.product_addshopcart_layout, this);
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(layoutParams);
        }
        // The height is fixed at 48dp and a RelativeLayout rule pins the bar to the bottom of its
        // parent.
        layoutParams.height = DensityUtils.dp(48f);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        ButterKnife.bind(this, view);
        // setCartCount must run after binding, because it writes to shopcarNumberTv.
        setCartCount(CartQuantityChangeReceiver.getStoredQuantity());
    }

    public ProductAddShopCartView(Context context) {
        this(context, null);
    }

    public void setActionListener(ProductDetailView actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Zero makes the badge INVISIBLE, so it still takes up its space. A count from 1 to 99 is
     * shown as the number, and 100 or more is shown as 99+. For example, 150 shows "99+" and 7
     * shows "7".
     */
    public void setCartCount(int count) {

        if (count == 0) {
            shopcarNumberTv.setVisibility(View.INVISIBLE);
        } else {
            shopcarNumberTv.setVisibility(View.VISIBLE);
            if (count > 99) {
                shopcarNumberTv.setText("99+");
            } else {
                shopcarNumberTv.setText(String.valueOf(count));
            }

        }
    }

    /**
     * productDetail is stored before the buttons are built, because bindActionButtons reads
     * product_id from it. A null or empty action_map hides the whole bar.
     */
    public void bindData(final ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        if (productDetail.action_map == null || productDetail.action_map.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            bindActionButtons(productDetail.action_map);
            shopcartLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AmberRouteBuilder.open("ambermall://page/shopping-cart").start(getContext());
                    // After the cart route opens, the current page is closed, but only when the
                    // context is an Activity.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });

        }
    }

    /**
     * Shared by all action buttons. It relies on the ActionMap that bindActionButtons stores as
     * each button's tag.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without an ActionMap tag are ignored.
            if (null != v.getTag() && v.getTag() instanceof SkuListBean.ActionMap) {
                SkuListBean.ActionMap actionMap = (SkuListBean.ActionMap) v.getTag();
                String target = actionMap.getAction();
                // direct_pay and add_cart each send their click event and then continue to the
                // listener. redirect opens its link and returns. Any other action does nothing.
                switch (target) {
                    case "direct_pay":
                        EventBuilder eventBuilder = EventBuilder.reporter.clickMaterial();
                        eventBuilder.withMaterialId("button_buy_now");
                        eventBuilder.withMaterialPage("page_details");
                        eventBuilder.send();
                        break;
                    case "add_cart":
                        EventBuilder eventBuilder1 = EventBuilder.reporter.clickMaterial();
                        eventBuilder1.withMaterialId("button_add_to_card");
                        eventBuilder1.withMaterialPage("page_details");
                        eventBuilder1.send();
                        break;
                    case "redirect":
                        // 跳转类按钮直接打开链接，不交给监听处理
                        AmberRouteBuilder.open(actionMap.getLink()).start(context);
                        return;
                    default:
                        return;
                }
                if (actionListener != null && !TextUtils.isEmpty(actionMap.getAction())) {
                    actionListener.showDetailParams(actionMap.getAction(), actionMap.getParams());
                }
            }
        }
    };


    /**
     * Existing child buttons are reused in order, and new ones are inflated only when there are
     * more actions than buttons. For example, 3 buttons and 2 actions rebind the first two and
     * hide the third. 1 button and 2 actions rebind it and add a second one.
     */
    public void bindActionButtons(List<SkuListBean.ActionMap> actionMap) {
        int actionCount = 0;
        if (actionMap != null) {
            actionCount = actionMap.size();
        }
        int viewCount = button_layout.getChildCount();
        // 复用已有按钮，不足时新建，多余的隐藏
        for (int i = 0; i < Math.max(actionCount, viewCount); i++) {
            View viewButton;
            if (i < viewCount) {
                viewButton = button_layout.getChildAt(i);
            } else {
                viewButton = LayoutInflater.from(context).inflate(R.layout.product_action_button, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 on every added button makes the buttons share the bar's width equally.
                layoutParams.weight = 1.0f;

                button_layout.addView(viewButton, layoutParams);
            }
            if (i < actionCount) {
                // The onClickListener reads this tag to decide what a tap does.
                viewButton.setTag(actionMap.get(i));
                // Stays null for actions other than direct_pay and add_cart, so those buttons send
                // no view analytics.
                String eventId = null;
                viewButton.setVisibility(View.VISIBLE);
                viewButton.setOnClickListener(onClickListener);
                // 颜色解析失败时使用默认颜色
                int color = Color.parseColor("#FDDB09");
                try {
                    // Color.parseColor throws for a color string it cannot parse. The exception is
                    // caught, so #FDDB09 stays as the background.
                    color = Color.parseColor(actionMap.get(i).getColor());
                } catch (Exception e) {
                }
                viewButton.setBackgroundColor(color);
                TextView main_title = viewButton.findViewById(R.id.main_title);
                TextView sub_title = viewButton.findViewById(R.id.sub_title);

                if (!TextUtils.isEmpty(actionMap.get(i).getTitle())) {
                    main_title.setText(Html.fromHtml(actionMap.get(i).getTitle()));
                }
                // An empty subtitle is hidden entirely instead of leaving a blank line.
                if (!TextUtils.isEmpty(actionMap.get(i).getSub_title())) {
                    sub_title.setVisibility(VISIBLE);
                    sub_title.setText(Html.fromHtml(actionMap.get(i).getSub_title()));
                } else {
                    sub_title.setVisibility(GONE);
                }
                // View events are sent each time a visible pay or add-to-cart button is bound, not
                // only the first time.
                switch (actionMap.get(i).getAction()) {
                    case "direct_pay":
                        eventId = "click_add_submit";
                        EventBuilder eventBuilder = EventBuilder.reporter.viewMaterial();
                        eventBuilder.withMaterialId("button_buy_now");
                        eventBuilder.withMaterialPage("page_details");
                        eventBuilder.send();
                        break;
                    case "add_cart":
                        eventId = "click_add_cart";
                        EventBuilder eventBuilder1 = EventBuilder.reporter.viewMaterial();
                        eventBuilder1.withMaterialId("button_add_to_card");
                        eventBuilder1.withMaterialPage("page_details");
                        eventBuilder1.send();
                        break;
                }
                if (!TextUtils.isEmpty(eventId)) {
                    // A second analytics report for the same button, carrying page type Detail and
                    // the product id from bindData.
                    AnalyticsEventBuilder analyticsEventBuilder = AnalyticsEventBuilder.forViewMaterial(context);
                    analyticsEventBuilder.putString("page_type", "Detail");
                    analyticsEventBuilder.putString("item_id", productDetail.product_id);
                    analyticsEventBuilder.putString("material_id", eventId);
                    analyticsEventBuilder.putString("material_name", eventId);
                    analyticsEventBuilder.track();
                }
            } else {
                // Surplus buttons are hidden, not removed, so a later bind with more actions can
                // reuse them.
                viewButton.setVisibility(View.GONE);
            }
        }
    }

    public View getShopcartLayout() {
        return this.shopcartLayout;
    }

}
