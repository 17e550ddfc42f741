/*
 * Renders the footer of one order in the pay center: price summary rows, optional red envelope and
 * cash coupon rows, and an order total. bind stores the order and its position, then fills the
 * price rows, the payment options and the total in that order, each step reading the stored
 * orderItem. Taps on the two payment buttons reach click, which forwards the order key to the
 * PayCenterView set through setListener, but only when a listener is set and position is not -1.
 */
package com.renrafen.mall.buyflow.views.paycenter;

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
import butterknife.OnClick;

import com.renrafen.mall.buyflow.bean.paycenter.OrderItem;
import com.renrafen.mall.buyflow.bean.paycenter.PromoCard;
import com.renrafen.mall.buyflow.bean.paycenter.RedEnvelope;
import com.renrafen.mall.buyflow.callback.PayCenterView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;

public class PayCenterShopBottomView extends RelativeLayout {

    @BindView(R2.id.total_amount)
    TextView total_amount;
    @BindView(R2.id.tv_order_total)
    TextView tv_order_total;
    @BindView(R2.id.info_layout)
    LinearLayout info_layout;
    @BindView(R2.id.cashcoupon_layout)
    RelativeLayout cashcoupon_layout;
    @BindView(R2.id.pco_cash_label)
    TextView pco_cash_label;
    @BindView(R2.id.pco_useBtn)
    TextView pco_use_btn;
    @BindView(R2.id.redpaket_layout)
    RelativeLayout redpaket_layout;
    @BindView(R2.id.red_paket_label)
    TextView red_label;
    @BindView(R2.id.use_redpaket_btn)
    TextView redpaket_use_btn;
    @BindView(R2.id.total_amount_layout)
    View total_amount_layout;

    private PayCenterView listener;

    /**
     * Defaults to 0 until bind; a value of -1 makes click ignore taps.
     */
    private int position;
    private OrderItem orderItem;

    public PayCenterShopBottomView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because its lookups require these
     * children.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.bf_layout_paycenter_order_item_bottom, this);
        ButterKnife.bind(this);
    }

    public PayCenterShopBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCenterShopBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(PayCenterView listener) {
        this.listener = listener;
    }

    /**
     * A null order returns early, leaving the previous order, position and display untouched.
     */
    public void bind(OrderItem orderItem, int position) {
        if (null == orderItem) {
            return;
        }
        this.position = position;
        this.orderItem = orderItem;
        bindPriceSums();
        bindPaymentOptions();
        bindOrderSum();
    }

    /**
     * Without an order_sum the whole total block is GONE; with one, its title and amount texts are
     * shown.
     */
    private void bindOrderSum() {
        if (orderItem.order_sum != null) {
            total_amount_layout.setVisibility(View.VISIBLE);
            total_amount.setText(orderItem.order_sum.order_amount_desc);
            tv_order_total.setText(orderItem.order_sum.order_amount_title);
        } else {
            total_amount_layout.setVisibility(View.GONE);
        }
    }

    /**
     * A null order_price_sum leaves existing rows as they are, including the visibility set by the
     * last bind.
     */
    private void bindPriceSums() {
        if (orderItem.order_price_sum != null) {
            // Reuse existing rows, add missing ones and hide the surplus
            int maxSize = Math.max(info_layout.getChildCount(), orderItem.order_price_sum.size());
            for (int i = 0; i < maxSize; i++) {
                View childView;
                if (i < info_layout.getChildCount()) {
                    childView = info_layout.getChildAt(i);
                } else {
                    // The row is inflated without a parent, so its root layout params are not
                    // applied; explicit full-width, 35dp-high params go to addView instead.
                    childView = LayoutInflater.from(getContext()).inflate(R.layout.bf_layout_paycenter_order_item_bottom_item, null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(35.0F));
                    info_layout.addView(childView, layoutParams);
                }
                // Rows beyond the entry count stay in the container as GONE, so a later bind with
                // more entries reuses them.
                if (i < orderItem.order_price_sum.size()) {
                    childView.setVisibility(VISIBLE);
                    OrderItem.OrderPriceSum orderPriceSum = orderItem.order_price_sum.get(i);
                    ((TextView) childView.findViewById(R.id.title)).setText(orderPriceSum.title);
                    ((TextView) childView.findViewById(R.id.desc)).setText(Html.fromHtml(orderPriceSum.desc));
                    ((TextView) childView.findViewById(R.id.money)).setText(orderPriceSum.price);
                } else {
                    childView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Red envelope and cash coupon follow one mapping. A null object or hasUsed of -1 hides the
     * row. With allowUse 0 the button is disabled, shows disableDesc and keeps #999999 with no
     * arrow. Otherwise it takes #fe4070, shows discountDesc when hasUsed is 1 or a default prompt
     * otherwise, and is enabled with the arrow only if allow_change is not 0.
     */
    private void bindPaymentOptions() {
        RedEnvelope redEnvelope = orderItem.redEnvelope;
        if (redEnvelope != null && redEnvelope.hasUsed != -1) {
            redpaket_layout.setVisibility(View.VISIBLE);

            // An empty or null label falls back to the default red envelope string.
            red_label.setText(TextUtils.isEmpty(redEnvelope.label) ? ResourceUtils.getString(R.string.bf_red_envelope) : redEnvelope.label);
            String disableDesc;

            int color = Color.parseColor("#999999");
            int arrows = 0;
            boolean isEnable = false;
            if (redEnvelope.allowUse == 0) {
                disableDesc = redEnvelope.disableDesc;
            } else {
                if (redEnvelope.allow_change != 0) {
                    isEnable = true;
                    arrows = R.drawable.jm_new_list_item_triangle;
                }
                disableDesc = redEnvelope.hasUsed == 1
                        ? redEnvelope.discountDesc
                        : ResourceUtils.getString(R.string.bf_use_red_envelopes);
                color = Color.parseColor("#fe4070");
            }
            String allUseDesc = disableDesc;
            // usableNumDesc replaces the text whenever the envelope is not chosen, even with
            // allowUse 0. For example, allowUse 0, hasUsed 0 and a non-empty usableNumDesc show
            // that text on a disabled #999999 button.
            boolean isChoose = redEnvelope.hasUsed == 1;
            if (!isChoose && !TextUtils.isEmpty(redEnvelope.usableNumDesc)) {
                allUseDesc = redEnvelope.usableNumDesc;
            }

            // Drawable id 0 removes any end arrow set by an earlier bind.
            redpaket_use_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrows, 0);
            redpaket_use_btn.setEnabled(isEnable);
            redpaket_use_btn.setText(allUseDesc);
            redpaket_use_btn.setTextColor(color);

        } else {
            redpaket_layout.setVisibility(View.GONE);
        }

        PromoCard promoCard = orderItem.promoCard;
        // Same rules as the red envelope, with the cash coupon strings as defaults.
        if (promoCard != null && promoCard.hasUsed != -1) {
            cashcoupon_layout.setVisibility(View.VISIBLE);
            pco_cash_label.setText(TextUtils.isEmpty(promoCard.label) ? ResourceUtils.getString(R.string.cash_coupon) : promoCard.label);

            String disableDesc;

            int color = Color.parseColor("#999999");
            int arrows = 0;
            boolean isEnable = false;
            if (promoCard.allowUse == 0) {
                disableDesc = promoCard.disableDesc;
            } else {
                if (promoCard.allow_change != 0) {
                    isEnable = true;
                    arrows = R.drawable.jm_new_list_item_triangle;
                }
                disableDesc = promoCard.hasUsed == 1
                        ? promoCard.discountDesc
                        : ResourceUtils.getString(R.string.bf_use_cash_coupons);
                color = Color.parseColor("#fe4070");
            }
            String allUseDesc = disableDesc;
            boolean isChoose = promoCard.hasUsed == 1;
            if (!isChoose && !TextUtils.isEmpty(promoCard.usableNumDesc)) {
                allUseDesc = promoCard.usableNumDesc;
            }

            pco_use_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrows, 0);
            pco_use_btn.setEnabled(isEnable);
            pco_use_btn.setText(allUseDesc);
            pco_use_btn.setTextColor(color);
        } else {
            cashcoupon_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Disabled buttons do not deliver clicks, so only rows that bindPaymentOptions enabled reach
     * this method.
     */
    @OnClick({R2.id.use_redpaket_btn, R2.id.pco_useBtn})
    public void click(View v) {
        if (position == -1 || listener == null) {
            return;
        }

        int id = v.getId();
        // The coupon button calls showErrorMessage and the red envelope button calls showToast,
        // each with the stored order's orderKey.
        if (id == R.id.pco_useBtn) {
            listener.showErrorMessage(orderItem.orderKey);
        } else if (id == R.id.use_redpaket_btn) {
            listener.showToast(orderItem.orderKey);
        }
    }
}
