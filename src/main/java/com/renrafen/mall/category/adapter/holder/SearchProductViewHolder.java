/*
 * Binds one search result into the product row layout and handles its taps. The constructor makes
 * the icon square using the adapter's getMode() value, strikes through the pre-sale price and
 * sends row taps to the item's link. bindData fills the title, discount, rebate, image, prices and
 * status text, and hides each view whose data is empty. The add-to-cart button appears only when
 * act_icon is present; tapping it calls addToCart, which passes the icon view, action type and
 * params to AddCart.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.addcart.presenter.AddCart;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.adapter.SearchDataListAdapter;
import com.renrafen.mall.category.bean.SearchListData;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class SearchProductViewHolder extends BaseVHolder<SearchListData.SearchItem, SearchDataListAdapter> {

    public SearchProductViewHolder(@NonNull final Context context, final SearchDataListAdapter adapter) {
        super(context, R.layout.product_item_layout, adapter);

        // Width and height both take the adapter's getMode() value, so the icon is always square;
        // changing the mode resizes every holder built afterwards.
        ViewGroup.LayoutParams layoutParams = findView(R.id.goods_icon).getLayoutParams();
        layoutParams.width = this.adapter.getMode();
        layoutParams.height = this.adapter.getMode();

        ((TextView) findView(R.id.goods_sale_before_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // data is read when the click happens, not when the listener is created, so a reused
        // holder opens the link of the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmberRouteBuilder.open(data.link).start(contextRef.get());
            }
        });
    }

    /**
     * The null check repeats the visibility rule in bindData; the click can only arrive while
     * act_icon was non-null at bind time.
     */
    private void addToCart() {
        if (data.act_icon == null) {
            return;
        }
        AddCart addCart = AddCart.Companion.init(contextRef.get());
        addCart.withImage((ImageView) findView(R.id.goods_icon));
        addCart.withAction(data.act_icon.type);
        addCart.withExtras(data.act_icon.params);
        addCart.execute();
    }

    @Override
    protected void bindData() {
        setText(R.id.goods_name, data.title);
        setText(R.id.discount, data.off_desc);
        setVisibility(R.id.discount, TextUtils.isEmpty(data.off_desc) ? View.GONE : View.VISIBLE);
        // The rebate label is the prefix, a newline, then the amount; an empty prefix leaves only
        // the amount, e.g. prefix "Up to" and amount "5.00" give "Up to\n5.00".
        if (data.rebate_desc_new != null) {
            StringBuilder fanliStringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(data.rebate_desc_new.prefix)) {
                fanliStringBuilder.append(data.rebate_desc_new.prefix);
                fanliStringBuilder.append("\n");
            }
            fanliStringBuilder.append(data.rebate_desc_new.amount);

            setText(R.id.fanli, fanliStringBuilder);
        }

        // When rebate_desc_new is null the old text is not cleared, only hidden, so a recycled row
        // never shows another item's rebate.
        setVisibility(R.id.fanli, data.rebate_desc_new == null ? View.GONE : View.VISIBLE);
        // A null img is loaded as an empty string, so Glide still runs for this view; corners are
        // rounded by 3dp converted to pixels.
        Glide.with(contextRef.get()).load(data.img != null ? data.img : "").transform(new RoundedCorners(DensityUtils.dpToPx(3.0F))).into((ImageView) findView(R.id.goods_icon));
        setText(R.id.goods_sale_price, data.sell_price);
        setText(R.id.goods_sale_before_price, data.market_price);

        final UnableQuickClickImageView addShopView = (UnableQuickClickImageView) findView(R.id.add_shopcar);
        // The listener is set again on every bind so it calls addToCart for this holder's current
        // data; the else branch hides the button so rows without an action cannot trigger it.
        if (data.act_icon != null) {
            addShopView.setVisibility(View.VISIBLE);
            addShopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToCart();
                }
            });
        } else {
            addShopView.setVisibility(View.GONE);
        }

        // The status overlay is shown only for a non-empty cover_img_msg; null and "" both hide
        // it.
        boolean hasCoverMsg = !TextUtils.isEmpty(data.cover_img_msg);
        setText(R.id.status_desc,  data.cover_img_msg);
        setVisibility(R.id.status_desc,  hasCoverMsg ? View.VISIBLE : View.GONE);
    }
}
