/*
 * Renders one gift row of the shopping cart from a CartItemsBean: picture, name with an optional
 * bracketed label, quantity, price, a selection box and a list of promotion rows. renderContent
 * runs the steps in a fixed order, and styleExpired works on the price view that bindPrice
 * returns. Selection goes through the adapter: when adapter.isAllSelected() is true the row flips
 * selectedEditModel, otherwise it follows the cart data's check version. The expanded state of the
 * promotion list is kept in the bean, so it survives rebinding of the recycled holder.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.bean.shopcar.ShopCarBaseBean;
import com.renrafen.mall.buyflow.views.shopcar.GoodsSelectLayout;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class SCGiftGoodsVHolder extends SCBaseVHolder<CartItemsBean> {

    public SCGiftGoodsVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_gift_item, adapter);
    }

    /**
     * Lets a subclass supply another layout, which needs the same view ids, because every bind
     * method looks its views up by id.
     */
    protected SCGiftGoodsVHolder(@NonNull ShopCartView host, @LayoutRes int layResId, @NonNull ShopCarAdapter adapter) {
        super(host, layResId, adapter);
    }

    @Override
    protected void renderContent() {
        bindGoods();
        // Only a non-modifiable quantity of zero hides the count; for example allow_modify_qty 1
        // with quantity 0 still shows "x0".
        if (data.allow_modify_qty == 0 && data.quantity == 0) {
            setVisibility2(R.id.number_tv, View.GONE);
        } else {
            setVisibility2(R.id.number_tv, View.VISIBLE);
            setText2(R.id.number_tv, "x" + data.quantity);
        }
        // bindPrice returns the price view even when it hid it, so styleExpired always has a view
        // to style.
        TextView price = bindPrice();
        styleExpired(price);
        bindChooseBox(true);
        bindPromoSale();
        alignDivider();
    }

    protected void alignDivider() {
        // The divider sits below the goods block unless there is at least one promotion, then
        // below the promo block; addRule overwrites the earlier BELOW anchor on the reused params,
        // so a rebind switches between the two.
        int destId = R.id.goods_layout;
        if (data.promo_sale != null && data.promo_sale.size() > 0) {
            destId = R.id.promo_sale_layout;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getView(R.id.content_divider).getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, destId);
    }

    protected TextView bindPrice() {
        // show_tax_price 1 selects goods_price and any other value selects item_price; an empty
        // chosen price hides the view and returns before anti-aliasing is set, and an expired item
        // shows the bf_invalid text in place of a non-empty price.
        boolean noTax = data.show_tax_price == 1;
        TextView total_price = (TextView) getView(R.id.unit_price);
        total_price.setClickable(true);
        // Clears any compound drawable left on the recycled view.
        total_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        String invalid = host.getActivity().getString(R.string.bf_invalid);
        if (noTax) {
            if (TextUtils.isEmpty(data.goods_price)) {
                total_price.setVisibility(View.GONE);
                return total_price;
            } else
                total_price.setVisibility(View.VISIBLE);
            total_price.setText(data.isExpired ? invalid : data.goods_price);
        } else {
            if (TextUtils.isEmpty(data.item_price)) {
                total_price.setVisibility(View.GONE);
                return total_price;
            } else
                total_price.setVisibility(View.VISIBLE);
            total_price.setText(data.isExpired ? invalid : data.item_price);
        }
        total_price.getPaint().setAntiAlias(true);
        return total_price;
    }

    /**
     * Every branch resets colour, background, padding, size and paint flags, so a recycled view
     * keeps nothing from a previous item. setFlags replaces the whole flag set rather than adding
     * to it, so anti-aliasing is set again with it.
     */
    protected void styleExpired(TextView price) {
        if (data.isExpired) {
            price.setTextColor(host.getActivity().getResources().getColor(R.color.white));
            price.setBackgroundResource(R.drawable.shape_addshopcar_sellout_bg);
            int B8 = DensityUtils.dip2px(8);
            price.setPadding(B8, DensityUtils.dip2px(1), B8, DensityUtils.dip2px(2));
            price.setTextSize(12);
            price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        } else {
            price.setTextColor(host.getActivity().getResources().getColor(R.color.bf_jumeired_fe4070));
            price.setBackground(null);
            price.setPadding(0, 0, 0, 0);
            price.setTextSize(14);
            price.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    protected void bindChooseBox(boolean showType) {
        // With isAllSelected() true the box uses selectedEditModel, and since renderContent passes
        // true it is then always invisible on gift rows; otherwise only check_type 1 shows it.
        // INVISIBLE keeps the box's space so the row layout does not shift.
        if (adapter.isAllSelected()) {
            setVisibility2(R.id.choose_layout, showType ? View.INVISIBLE : View.VISIBLE);
        } else {
            setVisibility2(R.id.choose_layout, data.check_type == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // Reads back the visibility just set; a hidden box loses its click listener so a recycled
        // row cannot toggle a hidden selection.
        if (getView(R.id.choose_layout).getVisibility() == View.VISIBLE) {
            GoodsSelectLayout chooseView = (GoodsSelectLayout) getView(R.id.choose_layout);
            chooseView.getCheckBox().setChecked(adapter.isAllSelected()
                    ? data.selectedEditModel : data.selectedNormalModel);
            getView(R.id.choose_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelected();
                }
            });
        } else {
            getView(R.id.choose_layout).setOnClickListener(null);
        }
    }

    private void toggleSelected() {
        GoodsSelectLayout selectView = (GoodsSelectLayout) getView(R.id.choose_layout);
        CheckBox checkBox = selectView.getCheckBox();
        // Toggling needs a live activity, a visible checkbox and either isAllSelected() or
        // isClickAllowed(); the new state is the inverse of what the checkbox shows now.
        if (host.getActivity() != null && checkBox.getVisibility() == View.VISIBLE
                && (adapter.isAllSelected() || adapter.isClickAllowed())) {
            boolean selected = !checkBox.isChecked();
            ShopCartView shopCarView = adapter.getShopCarView();
            // In this mode the change is applied locally: flag set, parent count rebuilt,
            // deselectAll on the view, selection synced to the cache, then the whole list redrawn.
            if (adapter.isAllSelected()) {
                checkBox.setChecked(selected);
                data.selectedEditModel = selected;
                data.parent.buildSelectedCount();
                shopCarView.deselectAll();
                adapter.getShopCarView().getPresenter().syncSelectedToCache();
                adapter.notifyDataSetChanged();
            } else {
                // Otherwise the behaviour depends on the check version; missing cart data, an
                // empty version or any value other than "check" or "all" does nothing.
                String checkVersion = adapter.getShopCarData() != null ? adapter.getShopCarData().getCheckVersion() : null;
                if (!TextUtils.isEmpty(checkVersion)) {
                    //single item select check
                    if ("check".equals(checkVersion)) {
                        // "check" sends only this item to the presenter's selectGoods and does not
                        // change the checkbox or the bean here.
                        List<ShopCarBaseBean> itemsBeans = new ArrayList<>();
                        itemsBeans.add(data);
                        shopCarView.getPresenter().selectGoods(itemsBeans, selected);
                        //full checked key
                    } else if ("all".equals(checkVersion)) {
                        // "all" updates the checkbox and selectedNormalModel locally, rebuilds the
                        // parent count, saves the selection state, calls selectAll and redraws the
                        // list.
                        checkBox.setChecked(selected);
                        data.selectedNormalModel = selected;
                        data.parent.buildSelectedCount();
                        adapter.getShopCarView().getPresenter().saveSelectionState();
                        shopCarView.selectAll();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    protected void bindGoods() {
        if (!data.showDivider) {
            setVisibility2(R.id.content_divider, View.GONE);
        } else {
            setVisibility2(R.id.content_divider, View.VISIBLE);
        }
        // The picture is loaded at 74dp square with 5dp rounded corners.
        Glide.with(host.getActivity()).load(data.image).transform(new RoundedCorners(DensityUtils.dip2px(5))).override(DensityUtils.dip2px(74f), DensityUtils.dip2px(74f)).into((ImageView) getView(R.id.goods_icon));


        setText2(R.id.goods_type, data.attr_desc);
        TextView goods_name = (TextView) getView(R.id.goods_name);
        // A non-empty label other than the tax-exemption string is coloured. Example: label "Gift"
        // and name "Soap" give "[Gift]Soap", and the span covers 0 to 6, the label length 4 plus
        // the two brackets; expired items skip the span.
        if (!TextUtils.isEmpty(data.label) && !ResourceUtils.getString(R.string.bf_extreme_tax_exemption).equals(data.label)) {
            SpannableString act = new SpannableString("[" + data.label + "]" + data.item_short_name);
            if (!data.isExpired) {
                act.setSpan(new ForegroundColorSpan(host.getActivity().getResources()
                                .getColor(R.color.bf_jumeired_fe4070)),
                        0, data.label.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            goods_name.setText(act);
        } else {
            // The tax-exemption label still gets its brackets, only without colour.
            goods_name.setText((TextUtils.isEmpty(data.label) ? "" : "[" + data.label + "]") + data.item_short_name);
        }

        // Visibility follows image_tips alone, so an expired item with tips keeps the view visible
        // but with its text cleared.
        setVisibility2(R.id.status_desc, TextUtils.isEmpty(data.image_tips) ? View.GONE : View.VISIBLE);
        setText2(R.id.status_desc, data.isExpired ? (String) null : data.image_tips);

        try {
            Color.parseColor(data.image_tips_color);
        } catch (Exception ignored) {
        }
        // The tag icon is hidden and not loaded when item_tag_icon is empty.
        setVisibility2(R.id.label_img, TextUtils.isEmpty(data.item_tag_icon) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.item_tag_icon)) {
            Glide.with(host.getActivity()).load(data.item_tag_icon).transform(new RoundedCorners(DensityUtils.dip2px(5))).into((ImageView) getView(R.id.label_img));
        }
        // The listener reads the bean from the view tag rather than capturing data, so the click
        // opens the item bound most recently; it does nothing while isAllSelected() is true.
        getView(R.id.normal_goods_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.isAllSelected()) {
                    openItem((CartItemsBean) v.getTag());
                }
            }
        });
        setTag2(R.id.normal_goods_layout, data);
    }

    protected void bindPromoSale() {
        // A null or empty promotion list hides the whole promo section and skips the row refresh.
        if (data.promo_sale == null || data.promo_sale.isEmpty()) {
            setVisibility2(R.id.promo_sale_layout, View.GONE);
            return;
        }
        setVisibility2(R.id.promo_sale_layout, View.VISIBLE);
        // The arrow background and promo_layout background are reset on each bind.
        setVisibility2(R.id.arrow_bg, View.GONE);
        setBackgroundResource2(R.id.promo_layout, 0);
        ImageView arrow = (ImageView) getView(R.id.promo_arrow);
        // With two promotions or fewer there is nothing to collapse, so the arrow is INVISIBLE,
        // keeping its space.
        if (data.promo_sale.size() <= 2) {
            arrow.setVisibility(View.INVISIBLE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            arrow.setClickable(true);
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.isExpanded = !data.isExpanded;
                    LinearLayout promoGroup = (LinearLayout) getView(R.id.promo_group_layout);
                    int limitSize = data.promo_sale.size();
                    // Example: 5 promotions collapsed give a limit of 2, so only children 0 and 1
                    // stay visible; expanded gives 5. The click updates child visibility directly
                    // without rebinding the row.
                    limitSize = (limitSize > 2 && !data.isExpanded) ? 2 : limitSize;
                    for (int i = 0; i < promoGroup.getChildCount(); i++) {
                        promoGroup.getChildAt(i).setVisibility(i < limitSize ? View.VISIBLE : View.GONE);
                    }
                    arrow.setImageResource(data.isExpanded ? R.drawable.promo_arrow_up : R.drawable.promo_arrow_down);
                }
            });
        }
        // Runs in both arrow cases, since the rows themselves must be bound either way.
        refreshPromoSales();
    }

    private void refreshPromoSales() {
        ImageView arrow = (ImageView) getView(R.id.promo_arrow);
        // The arrow image follows the bean state even when the arrow is invisible.
        arrow.setImageResource(data.isExpanded ? R.drawable.promo_arrow_up : R.drawable.promo_arrow_down);
        LinearLayout promoGroup = (LinearLayout) getView(R.id.promo_group_layout);
        int totalSize = data.promo_sale.size();
        int limitSize = (totalSize > 2 && !data.isExpanded) ? 2 : totalSize;
        // Loops to the larger of promotion count and existing child count: existing rows are
        // reused, missing ones inflated, and surplus rows fall past totalSize and so past the
        // limit, becoming GONE without rebinding. Example: 3 children and 1 promotion bind child 0
        // and hide children 1 and 2.
        int maxSize = Math.max(totalSize, promoGroup.getChildCount());
        for (int i = 0; i < maxSize; i++) {

            LinearLayout one;
            if (i < promoGroup.getChildCount()) {
                one = (LinearLayout) promoGroup.getChildAt(i);
            } else {
                // Inflated without a parent, then added with LinearLayout params, so the cast of
                // its layout params on later passes holds.
                one = (LinearLayout) View.inflate(host.getActivity(), R.layout.bf_shopcart_promo_sale_child_item, null);
                LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                promoGroup.addView(one, itemLp);
            }
            one.setVisibility(i < limitSize ? View.VISIBLE : View.GONE);
            if (i < totalSize) {
                LinearLayout.LayoutParams itemLp = (LinearLayout.LayoutParams) one.getLayoutParams();
                // Each bound row gets an 8dp top margin.
                itemLp.topMargin = DensityUtils.dip2px(8);
                final CartItemsBean.PromoSaleBean promo = data.promo_sale.get(i);
                TextView promo_item_type = (TextView) one.findViewById(R.id.promo_item_type);
                TextView promo_item_showname = (TextView) one.findViewById(R.id.promo_item_showname);
                TextView promo_item_teamup = (TextView) one.findViewById(R.id.promo_item_teamup);
                ImageView ivSaleDialog = (ImageView) one.findViewById(R.id.iv_sale_dialog);
                //show icon dialog
                if (TextUtils.isEmpty(promo.giving_list_mark) || "0".equals(promo.giving_list_mark)) {
                    ivSaleDialog.setVisibility(View.GONE);
                } else {
                    if ("1".equals(promo.giving_list_mark)) {
                        ivSaleDialog.setImageResource(R.drawable.order_item_product_complex_icon);
                    } else if ("2".equals(promo.giving_list_mark)) {
                        ivSaleDialog.setImageResource(R.drawable.icon_introduce);
                    }
                    ivSaleDialog.setVisibility(View.VISIBLE);
                }
                ivSaleDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AmberRouteBuilder.open(promo.url).start(host.getActivity());
                    }
                });
                // A disabled promotion greys all three texts, swaps the tag background and drops
                // the arrow beside the link text.
                boolean disabled = promo.is_disable == 1;
                promo_item_type.setText(promo.type_name);
                promo_item_type.setTextColor(host.getActivity().getResources().getColor(
                        disabled ? R.color.bf_jumeihui2 : R.color.bf_jumeired_fe4070));
                promo_item_type.setBackgroundResource(
                        disabled ? R.drawable.bf_promo_item_gray_bg : R.drawable.bf_promo_item_bg);
                promo_item_showname.setText(promo.show_name);
                promo_item_showname.setTextColor(host.getActivity().getResources().getColor(
                        disabled ? R.color.bf_jumeihui2 : R.color.bf_jumeiblack));
                promo_item_teamup.setText(promo.link_word);
                promo_item_teamup.setVisibility(promo.show_coudan == 0 ? View.GONE : View.VISIBLE);
                promo_item_teamup.setTextColor(host.getActivity().getResources().getColor(
                        disabled ? R.color.bf_jumeihui2 : R.color.bf_jumeired_fe4070));
                promo_item_teamup.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        disabled ? 0 : R.drawable.order_auth_show_icon, 0);
                // A row is clickable only when show_coudan is non-zero and the promotion is not
                // disabled; while clickable is false, any listener left from an earlier bind does
                // not fire.
                one.setClickable(promo.show_coudan == 0 ? false : !disabled);
                if (one.isClickable()) {
                    one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AmberRouteBuilder.open(promo.url).start(host.getActivity());
                        }
                    });
                }
            }
        }
    }

    protected void openItem(CartItemsBean item) {
        // Without an activity nothing opens; otherwise the item's item_url is routed.
        if (host.getActivity() != null) {
            AmberRouteBuilder.open(new StringBuilder(item.item_url).toString()).start(host.getActivity());
        }
    }
}
