/*
 * Renders one recommended-product row in the cart list from the inherited data, position, host and
 * adapter, and wires its two actions. renderContent fills in the name, sale price, struck-through
 * original price, promotion tags, praise rate and image, and installs the row and add-to-cart
 * click listeners. Tapping the row opens the product's item_url with tracking parameters appended.
 * Tapping the add button runs the AddCart flow and, on its result, asks the host presenter to
 * reload the cart. The adapter sets showPraise before each bind, while showAddCart starts true
 * from the constructor.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.addcart.callback.AddCartAdapter;
import com.renrafen.mall.addcart.data.AddCartBean;
import com.renrafen.mall.addcart.presenter.AddCart;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductObj;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class SCRecommendItemVHolder extends SCBaseVHolder<RecommendProductObj.RecommendProduct> {
    /**
     * When false, the add-to-cart button is made INVISIBLE, keeping its layout space, and no click
     * listener is attached.
     */
    private boolean showAddCart;
    /**
     * The praise rate is shown only when this is true and praise_rate is non-empty.
     */
    private boolean showPraise;

    public SCRecommendItemVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_recommend_item, adapter);
        setShowAddCart(true);
    }

    public void setShowAddCart(boolean showAddCart) {
        this.showAddCart = showAddCart;
    }

    /**
     * Builds the AddCart request from the product id and type, a sell_type chosen by isOtherBuy,
     * the product image, and the host's "cart"-tagged view when that view is visible. Does nothing
     * when the host has no activity.
     */
    private void addToCart() {
        if (host.getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", data.item_id);
        bundle.putString("type", data.type);
        bundle.putString("sell_type",
                data.isOtherBuy ? "shopCart_otherbuy" : "shopCart_recommend");
        bundle.putString("sell_label", "");

        AddCart addCart = AddCart.Companion.init(host.getActivity());
        addCart.withBundle(bundle);
        addCart.withImage((ImageView) getView(R.id.goods_icon));
        // On a result the whole cart is reloaded, so the cart list reflects the addition.
        addCart.withListener(new AddCartAdapter() {
            @Override
            public void onResult(@NonNull AddCartBean bean) {
                // 成功后处理
                host.getPresenter().reloadCart();
            }
        });

        View anchor = host.findViewByTag("cart");
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            addCart.withView(anchor);
        }

        addCart.execute();
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    @Override
    protected void renderContent() {
        // Without an activity no strings or views can be created, so the row is left as it was.
        if (host.getActivity() == null) {
            return;
        }
        itemView.setOnClickListener(createItemClickListener(position));
        setText2(R.id.goods_name, data.product_name);
        setText2(R.id.sale_price, host.getActivity().getString(R.string.bf_total_amount_Y,
                data.discounted_price));
        if (TextUtils.isEmpty(data.original_price)) {
            setVisibility2(R.id.market_price, View.GONE);
        } else {
            setVisibility2(R.id.market_price, View.VISIBLE);
            String price = host.getActivity().getString(R.string.bf_total_amount_Y, data.original_price);
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            builder.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText2(R.id.market_price, builder);
        }
        setText2(R.id.comments_count, data.comment_and_sale_num);
        // Promotion tag views are recycled with the holder: existing children are reused, missing
        // ones are created, and extra ones are hidden rather than removed. For example, 3 existing
        // children and 1 rule give childSize 3; child 0 shows the rule and children 1 and 2 stay
        // GONE.
        LinearLayout promoLayout = (LinearLayout) getView(R.id.promo_layout);
        int itemCount = promoLayout.getChildCount();
        int size = data.promotion_rule_info == null ? 0 : data.promotion_rule_info.size();
        int childSize = Math.max(itemCount, size);
        for (int i = 0; i < childSize && host.getActivity() != null; i++) {
            TextView textView;
            if (i < itemCount) {
                textView = (TextView) promoLayout.getChildAt(i);
            } else {
                textView = new TextView(host.getActivity());
                textView.setTextSize(8);
                textView.setTextColor(host.getActivity().getResources().getColor(R.color.bf_jumeired_fe4070));
                int vPadding = DensityUtils.dp(2.0F), hPadding = DensityUtils.dp(4.0F);
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp(3.0F);
                promoLayout.addView(textView, params);
            }
            // Each tag is hidden first, so an index beyond the rules, or a rule with empty text,
            // leaves no stale tag from an earlier bind.
            textView.setVisibility(View.GONE);
            if (i < size) {
                String text = data.promotion_rule_info.get(i);
                if (!TextUtils.isEmpty(text)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text);
                    // A one-character tag gets the circular background, and any longer tag gets
                    // the rounded rectangle.
                    textView.setBackgroundResource(text.length() == 1 ?
                            R.drawable.bf_promo_item_circle_bg : R.drawable.bf_promo_item_bg);
                }
            }
        }

        String comment = data.praise_rate;
        setVisibility2(R.id.good_comment,
                !TextUtils.isEmpty(comment) && showPraise ? View.VISIBLE : View.GONE);
        setText2(R.id.good_comment, comment);
        loadImage(R.id.goods_icon, data.image);
        getView(R.id.goods_icon).setTag(data);

        // While the button is shown, a new listener is attached on every bind and replaces the
        // previous one.
        setVisibility2(R.id.add_shopcar, showAddCart ? View.VISIBLE : View.INVISIBLE);
        if (showAddCart) {
            getView(R.id.add_shopcar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    addToCart();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private View.OnClickListener createItemClickListener(int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickEventExit is also called before the early return, so enter and exit stay
                // paired on every path.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (host.getActivity() == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                List<String> to = new ArrayList<>();
                new ArrayList<String>().add(data.type);
                to.add(data.item_id);
                new StringBuilder().append("productId=").append(data.item_id);
                // The pageflag is the other-buy or cart-recommend flag when the holder has an
                // adapter, and otherwise a fixed payment-page flag. The same isOtherBuy choice
                // feeds sell_type in addToCart.
                String pageFlag = adapter != null ?
                        data.isOtherBuy ? "shopCart_otherbuy" : "shopCart_recommend" :
                        "app_payment_status_featured_products";
                // Nothing opens when item_url is empty. The three parameters are appended with a
                // leading "&", so they extend a query string already in item_url. For example,
                // "...?id=1" becomes "...?id=1&sourcetype=<cart
                // title>&pageflag=shopCart_recommend&point=0".
                if (!TextUtils.isEmpty(data.item_url)) {
                    AmberRouteBuilder
                            .open(new StringBuilder(data.item_url)
                                    .append(String.format("&%s=%s", "sourcetype", host.getActivity().getString(R.string.bf_shopcar_title)))
                                    .append(String.format("&%s=%s", "pageflag", pageFlag))
                                    .append(String.format("&%s=0", "point"))
                                    .toString())
                            .start(host.getActivity());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
}
