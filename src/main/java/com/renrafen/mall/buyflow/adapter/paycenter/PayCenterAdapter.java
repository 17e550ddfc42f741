/*
 * Shows the order confirmation screen as a flat list of typed rows. The list holds an optional
 * address row, then for each order a shop title row, one row per product and a shop bottom row.
 * buildRows turns a ConfirmationShowBean into RowItem entries, each with a view type, the object
 * it binds and a rounded-card background. onCreateViewHolder makes a custom view for each type,
 * and onBindViewHolder applies the background and passes the data on. updateData rebuilds the rows
 * and redraws the whole list.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.buyflow.bean.paycenter.ConfirmationShowBean;
import com.renrafen.mall.buyflow.bean.paycenter.OrderItem;
import com.renrafen.mall.buyflow.bean.paycenter.ProductItem;
import com.renrafen.mall.buyflow.callback.PayCenterView;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterAddressView;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterProductItemView;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterShopBottomView;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterShopTitleView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PayCenterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Refilled by buildRows. An index into this list is the adapter position used by every other
     * method.
     */
    private List<RowItem> rows = new ArrayList<>();
    private PayCenterView listener;

    public PayCenterAdapter(ConfirmationShowBean confirmation, Context context, PayCenterView listener) {
        this.confirmation = confirmation;
        this.context = context;
        this.listener = listener;
        buildRows(confirmation);
    }
    
    private ConfirmationShowBean confirmation;
    /**
     * Each buildRows with a non-null bean sets this to -1. refreshHighlight redraws the row at
     * whatever position it holds.
     */
    private int highlightPosition;

    public void refreshHighlight() {
        notifyItemChanged(getHighlightPosition());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        RowItem rowItem = rows.get(position);
        Object data = rowItem.data;
        // Zero keeps the view's own background, and the address row is built with zero. The
        // bottom-rounded drawable ends a shop card, so that row also gets a 10dp bottom margin as
        // a gap before the next card.
        if (rowItem.backgroundRes > 0) {
            holder.itemView.setBackgroundResource(rowItem.backgroundRes);
            if (rowItem.backgroundRes == R.drawable.radius15_bgfff_bottom_bg) {
                ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // If the view has no layout params yet, new ones are created and set so the margin
                // has an object to live in.
                if (layout == null) {
                    layout = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.itemView.setLayoutParams(layout);
                }
                layout.bottomMargin = DensityUtils.dp2px(10.0f);
            }
        }
        // Each case checks the holder class before casting the row data, so a holder of the wrong
        // type is left unbound instead of throwing.
        switch (viewType) {
            case 1:
                if (holder != null && holder instanceof AddressViewHolder) {
                    ((AddressViewHolder) holder).bind((ConfirmationShowBean) data);
                }
                break;
            case 4:
                if (holder != null && holder instanceof ShopTitleViewHolder) {
                    ((ShopTitleViewHolder) holder).bind((OrderItem) data);
                }
                break;
            case 5:
                if (holder != null && holder instanceof NewOrderItemViewHolder) {
                    ((NewOrderItemViewHolder) holder).bind((ProductItem) data);
                }
                break;
            case 6:
                if (holder != null && holder instanceof OrderItemBottomViewHolder) {
                    ((OrderItemBottomViewHolder) holder).bind((OrderItem) data, position);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1: address, 4: shop title, 5: product, 6: shop bottom
        switch (viewType) {
            case 1:
                return new AddressViewHolder(new PayCenterAddressView(context));
            case 4:
                return new ShopTitleViewHolder(new PayCenterShopTitleView(context));
            case 5:
                return new NewOrderItemViewHolder(new PayCenterProductItemView(context));
            case 6:
                return new OrderItemBottomViewHolder(new PayCenterShopBottomView(context));
        }
        return null;
    }

    /**
     * One list entry. viewType picks the holder, and data is the ConfirmationShowBean, OrderItem
     * or ProductItem it binds. backgroundRes is a drawable id, or 0 for none. Product rows use the
     * two-argument constructor and so keep the middle-card default.
     */
    private class RowItem {

        public int viewType;
        public Object data;
        public int backgroundRes = R.drawable.radius15_bgfff_middle_bg;

        public RowItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }

        public RowItem(int viewType, Object data, int bgRes) {
            this.viewType = viewType;
            this.data = data;
            backgroundRes = bgRes;
        }
    }

    private void buildRows(ConfirmationShowBean confirmation) {
        rows.clear();
        if (confirmation == null) {
            return;
        }
        highlightPosition = -1;
        if (confirmation.address != null) {
            rows.add(new RowItem(1, confirmation, 0));
        }
        // Counts the rows that come before the first order: 1 with an address, otherwise 0. Below
        // it serves as the index of the first shop row.
        int addressIfExist = rows.size();

        List<OrderItem> orders = confirmation.orders;
        if (orders != null) {
            for (OrderItem orderInfoBean : orders) {
                rows.add(new RowItem(4, orderInfoBean, R.drawable.radius15_bgfff_top_bg));
                for (ProductItem productItem : orderInfoBean.items) {
                    // Copies the order key onto each product so its row carries the key without
                    // needing the parent OrderItem.
                    productItem.order_key = orderInfoBean.orderKey;
                    rows.add(new RowItem(5, productItem));
                }
                rows.add(new RowItem(6, orderInfoBean, R.drawable.radius15_bgfff_bottom_bg));
            }
        }
        // A single row after the address gets the fully rounded drawable. Otherwise the first row
        // after the address is set to top-rounded and the last row to bottom-rounded. Example: an
        // address plus one order with two products gives five rows and addressIfExist 1, so row 1
        // becomes top and row 4 becomes bottom, which is what the loop already set. With no
        // orders, neither branch changes anything.
        if (rows.size() == addressIfExist + 1) {
            rows.get(addressIfExist).backgroundRes = R.drawable.radius15_bgfff_bg;
        } else {
            if (rows.size() > addressIfExist + 1) {
                rows.get(addressIfExist).backgroundRes = R.drawable.radius15_bgfff_top_bg;
                rows.get(rows.size() - 1).backgroundRes = R.drawable.radius15_bgfff_bottom_bg;
            }
        }
    }

    public void updateData(ConfirmationShowBean confirmationBuy, boolean isRequesting) {
        this.confirmation = confirmationBuy;
        // Rebuilding replaces every row, so the whole list is invalidated instead of single items.
        buildRows(this.confirmation);
        notifyDataSetChanged();
    }

    /**
     * The address view receives the screen listener once, at creation, and bind only pushes the
     * current confirmation.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        PayCenterAddressView addressView;

        public AddressViewHolder(PayCenterAddressView addressView) {
            super(addressView);
            this.addressView = addressView;
            this.addressView.setActionListener(listener);
        }

        public void bind(ConfirmationShowBean confirmation) {
            addressView.bindAddress(confirmation);
        }
    }

    /**
     * Unlike the address, product and bottom holders, the title holder gives its view no listener.
     */
    public class ShopTitleViewHolder extends RecyclerView.ViewHolder {
        PayCenterShopTitleView titleView;

        public ShopTitleViewHolder(PayCenterShopTitleView titleView) {
            super(titleView);
            this.titleView = titleView;
        }

        public void bind(OrderItem orderItem) {
            titleView.bind(orderItem);
        }
    }

    public class NewOrderItemViewHolder extends RecyclerView.ViewHolder {
        PayCenterProductItemView productView;

        public NewOrderItemViewHolder(PayCenterProductItemView itemView) {
            super(itemView);
            this.productView = itemView;
            this.productView.setListener(listener);
        }

        public void bind(ProductItem productItem) {
            productView.bind(productItem);
        }
    }

    public class OrderItemBottomViewHolder extends RecyclerView.ViewHolder {
        PayCenterShopBottomView bottomView;

        public OrderItemBottomViewHolder(PayCenterShopBottomView bottomView) {
            super(bottomView);
            this.bottomView = bottomView;
            this.bottomView.setListener(listener);
        }

        public void bind(OrderItem orderInfoBean, int position) {
            bottomView.bind(orderInfoBean, position);
        }
    }

    public int getHighlightPosition() {
        return highlightPosition;
    }

}
