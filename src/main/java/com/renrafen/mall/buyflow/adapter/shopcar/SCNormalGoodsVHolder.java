/*
 * Renders one regular cart item row on top of the gift-goods row rendering, adding quantity
 * controls, favourite and delete buttons, a struck-through original price and a rebate label.
 * renderContent drives the bind in a fixed order: goods info, quantity controls, price, check box,
 * promo sale, then dividers. Every quantity change goes to the cart presenter's modifyQuantity
 * together with the bound item, whether it comes from the minus button, the plus button or the
 * picker dialog. buildUpdateParams turns the new quantity into a nested JSON map for that call.
 * renderContent and the quantity handlers return early when the host has no activity.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.tool.ShopCarHelper;
import com.renrafen.mall.buyflow.views.shopcar.GoodsSelectLayout;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：正常商品
 */
public class SCNormalGoodsVHolder extends SCGiftGoodsVHolder {
    public SCNormalGoodsVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_goods_item, adapter);
    }

    @Override
    protected void alignDivider() {
        super.alignDivider();
        GoodsSelectLayout layout = getView(R.id.choose_layout);
        // The dashed lines above and below the choose box follow the item's own flags, inverted
        // because these calls hide rather than show.
        layout.hideTopLine(!data.showTopDashed);
        layout.hideBottomLine(!data.showBottomDashed);
        // The extra bottom line shows only when the bottom dash is on and promo_sale_layout is
        // visible, so this has to run after the step that sets that layout's visibility.
        setVisibility2(R.id.bottom_line_extra, data.showBottomDashed && getView(R.id
                .promo_sale_layout).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void renderContent() {
        if (host.getActivity() == null) return;
        bindGoods();
        // && binds tighter than ||, so both controls hide when the item is expired, or when its
        // quantity is fixed and zero. For example, allow_modify_qty 0 with quantity 0 hides both,
        // while allow_modify_qty 0 with quantity 2 falls through and shows a plain "x2".
        if (data.allow_modify_qty == 0 && data.quantity == 0 || data.isExpired) {
            setVisibility2(R.id.edit_number_layout, View.GONE);
            setVisibility2(R.id.number_tv, View.GONE);

        } else {
            // A fixed quantity is shown as read-only text instead of the editor.
            if (data.allow_modify_qty == 0) {
                setVisibility2(R.id.edit_number_layout, View.GONE);
                setVisibility2(R.id.number_tv, View.VISIBLE);
                setText2(R.id.number_tv, "x" + data.quantity);
            } else {
                setVisibility2(R.id.edit_number_layout, View.VISIBLE);
                setVisibility2(R.id.number_tv, View.GONE);
                setText2(R.id.product_edit_num, String.valueOf(data.quantity));
                getView(R.id.product_edit_num).setAlpha(data.isExpired ? 0.5f : 1.0f);
                // Decrement is allowed only above one. With quantity 1 the minus button is dimmed
                // to half alpha and made unclickable. With quantity 2 it is enabled, and a tap
                // asks for 1.
                boolean canLower = !data.isExpired && data.quantity > 1;
                View view_ = getView(R.id.product_num_lower);
                view_.setAlpha(canLower ? 1.0f : 0.5f);
                view_.setClickable(canLower);
                if (canLower) {
                    view_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            toggleSelected();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                }
                getView(R.id.product_num_add).setAlpha(!data.isExpired ? 1.0f : 0.5f);

                // The plus button and the number field get listeners only for items that are not
                // expired.
                if (!data.isExpired) {

                    getView(R.id.product_num_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            refreshPromoSales();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    getView(R.id.product_edit_num).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            showQuantityDialog();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

            }
        }
        // The value returned by bindPrice is handed to styleExpired, and alignDivider runs last so
        // that it reads the visibility left by the earlier bind steps.
        styleExpired(bindPrice());
        bindChooseBox(false);
        bindPromoSale();
        alignDivider();
    }

    private void toggleSelected() {
        if (host.getActivity() == null) return;
        // Requests the current quantity minus one. The minus button only receives this listener
        // when quantity is above one, so a request from that button never asks for less than one.
        String update = buildUpdateParams(data.quantity - 1);
        adapter.getShopCarView().getPresenter().modifyQuantity(update, data);

    }

    /**
     * Builds the {group_key: {item_key: quantity}} JSON for a quantity update.
     */
    private String buildUpdateParams(int quantity) {
        // Records the item's parent group in the shared ShopCarHelper singleton each time an
        // update body is built, before the request is sent.
        ShopCarHelper.getInstance().setCurrentGroup(data.parent);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> sub = new HashMap<>();
        sub.put(data.item_key, quantity);
        // For example, group_key "g1", item_key "i9" and quantity 3 give {"g1":{"i9":3}}.
        params.put(data.parent.group_key, sub);
        return JSON.toJSONString(params);

    }

    private void refreshPromoSales() {
        if (host.getActivity() == null) return;
        // Quantity must be strictly below item_limit to add one. With limit 5, quantity 4 requests
        // 5, while quantity 5 shows item_limit_desc as a toast and sends nothing.
        if (data.quantity < data.item_limit) {
            String update = buildUpdateParams(data.quantity + 1);
            adapter.getShopCarView().getPresenter().modifyQuantity(update, data);

        } else {
            ToastUtils.showShort(data.item_limit_desc);
        }

    }

    private void showQuantityDialog() {
        if (host.getActivity() == null) return;
        final View edit_num = getView(R.id.product_edit_num);
        // The number field stays disabled while the dialog is open, so repeated taps cannot stack
        // a second dialog; the dismiss listener enables it again.
        edit_num.setEnabled(false);
        final Dialog dialog = new Dialog(host.getActivity(), R.style.Amber_AlertDialog);
        View view = View.inflate(host.getActivity(), R.layout.bf_paycenter_list_dialog, null);
        dialog.setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // One row per allowed quantity, from 1 up to item_limit; a limit of 5 gives "1" to "5".
        final String[] quantities = new String[data.item_limit];
        for (int i = 1; i <= data.item_limit; i++) {
            quantities[i - 1] = String.valueOf(i);
        }
        // The row index of the current quantity is passed to the adapter as its initial position.
        // Quantity 3 gives index 2, and quantity 0 falls back to index 0.
        final int initialIndex = data.quantity >= 1 ? data.quantity - 1 : 0;
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(host.getActivity().getString(R.string.bf_shopcar_set_number));
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(new PayCenterDialogAdapter(host.getActivity(), Arrays.asList
                (quantities), initialIndex));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                dialog.dismiss();
                int quantity = StringUtils.toInt(quantities[position]);
                // Choosing the row at the initial index sends no request. With quantity 3, picking
                // "3" only closes the dialog, while picking "4" sends {group: {item: 4}}.
                if (quantity != (initialIndex + 1)) {
                    String update = buildUpdateParams(quantity);
                    adapter.getShopCarView().getPresenter().modifyQuantity(update, data);

                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // The cast requires the list's parent to be a LinearLayout. The 3dp bottom margin is set
        // before show(), so the first layout already uses it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
        lp.bottomMargin = DensityUtils.dp2px(3.0f);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every dismissal, whether from the cancel button or from a row pick.
                edit_num.setEnabled(true);
            }
        });
        dialog.show();
    }


    @Override
    protected void bindGoods() {
        super.bindGoods();
        // The favourite button appears only when the item flag is exactly 1 and the user is logged
        // in.
        boolean fav = data.is_show_add_fav_button == 1 && UserSession
                .isLoggedIn(host.getActivity());
        // A one-element list holding this item, captured by both button listeners as the argument
        // for the presenter calls.
        final List<CartItemsBean> items = new ArrayList<>();
        items.add(data);
        ((ImageView) getView(R.id.goods_fav)).setImageResource(R.drawable.goods_not_fav);
        View del = getView(R.id.goods_del);
        ((ImageView) getView(R.id.goods_fav)).setVisibility(fav ? View.VISIBLE : View.GONE);
        // While the adapter reports all selected, both buttons are dimmed to half alpha and
        // disabled, and neither listener is attached in this bind.
        if (adapter.isAllSelected()) {
            ((ImageView) getView(R.id.goods_fav)).setEnabled(false);
            del.setEnabled(false);
            ((ImageView) getView(R.id.goods_fav)).setAlpha(0.5f);
            del.setAlpha(0.5f);
        } else {
            del.setEnabled(true);
            ((ImageView) getView(R.id.goods_fav)).setAlpha(1f);
            del.setAlpha(1f);
            if (fav) {
                ((ImageView) getView(R.id.goods_fav)).setEnabled(true);
                ((ImageView) getView(R.id.goods_fav)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Passes the single-item list to the presenter's removeUnavailableItems.
                        adapter.getShopCarView().getPresenter().removeUnavailableItems(items);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Deletes just this item through the presenter.
                    adapter.getShopCarView().getPresenter().deleteItems(items);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        TextView unit_line_price = getView(R.id.unit_line_price);
        // The original price shows only when original_price is non-empty.
        unit_line_price.setVisibility(TextUtils.isEmpty(data
                .original_price) ? View
                .GONE : View.VISIBLE);
        if (unit_line_price.getVisibility() == View.VISIBLE) {
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            unit_line_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (data.rebate_desc != null && !TextUtils.isEmpty(data.rebate_desc.amount)) {
            setVisibility2(R.id.fanli, View.VISIBLE);

            // A null prefix shows the amount alone. Otherwise the two strings are joined with no
            // separator; prefix "up to " with amount "3.00" gives "up to 3.00".
            setText2(R.id.fanli, data.rebate_desc.prefix == null ? data.rebate_desc.amount : data.rebate_desc.prefix + data.rebate_desc.amount);
        } else {
            setVisibility2(R.id.fanli, View.GONE);
        }

    }


}
