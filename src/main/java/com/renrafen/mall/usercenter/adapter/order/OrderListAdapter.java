/*
 * Feeds a RecyclerView with order rows, and shows a single empty-page row when there are no
 * orders. setItems holds the list it is given as is. appendItems then grows that same list in
 * place, updateOrder patches a row, and removeOrder shrinks it; updateOrder and removeOrder find
 * their row through indexOfUniqueId. Holders receive the adapter itself and can reach the
 * presenter passed at construction through getPresenter.
 */
package com.renrafen.mall.usercenter.adapter.order;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.order.OrderListPresenter;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderListBean;
import com.renrafen.mall.usercenter.view.order.OrderListEmptyHolder;
import com.renrafen.mall.usercenter.view.order.OrderListItemHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderListAdapter extends RecyclerView.Adapter<BaseVHolder<OrderListBean.OrderListItem, OrderListAdapter>> {

    /**
     * Null until setItems or appendItems first runs; null and empty both count as having no
     * orders.
     */
    private List<OrderListBean.OrderListItem> orderItems;
    private OrderListPresenter presenter;

    public OrderListAdapter(OrderListPresenter presenter) {
        super();
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");

        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(BaseVHolder<OrderListBean.OrderListItem, OrderListAdapter> holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (!(orderItems == null || orderItems.isEmpty())) {
            List<OrderListBean.OrderListItem> list = orderItems;
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            holder.bind(position, list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int size = this.orderItems != null ? this.orderItems.size() : 0;
        // For example, null or zero orders give 1 so the empty holder row still appears, while 3
        // orders give 3.
        if (size == 0) size = 1; // show empty page
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects OrderListEmptyHolder and type 1 OrderListItemHolder in
        // onCreateViewHolder; the choice rests on the whole list, so every row has the same type.
        return (orderItems == null || orderItems.isEmpty()) ? 0 : 1;
    }

    @Override
    public BaseVHolder<OrderListBean.OrderListItem, OrderListAdapter> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseVHolder<OrderListBean.OrderListItem, OrderListAdapter> holder = null;
        switch (viewType) {
            case 0:
            // Unknown view types fall through to the empty holder.
            default:
                holder = new OrderListEmptyHolder(parent.getContext(), this);
                break;
            case 1:
                holder = new OrderListItemHolder(parent.getContext(), this);
                break;
        }
        return holder;
    }

    public final void setItems(List<OrderListBean.OrderListItem> itemList) {
        this.orderItems = itemList;
        // A full refresh is used because both the row count and the row type can change, e.g. from
        // the 1 empty row to 5 order rows.
        notifyDataSetChanged();
    }

    public final void appendItems(List<OrderListBean.OrderListItem> itemList) {
        // The first page goes through setItems even when it is null or empty, so the empty page is
        // still drawn.
        if (orderItems == null) {
            setItems(itemList);
        } else {
            // With nothing to add, the refresh is skipped.
            if (itemList == null || itemList.isEmpty()) return;
            List<OrderListBean.OrderListItem> list = orderItems;
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Adds to the very list object handed to setItems, so that list must be mutable.
            list.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public final OrderListPresenter getPresenter() {
        return presenter;
    }

    public final void updateOrder(OrderDetailBean orderDetailBean) {
        Intrinsics.checkParameterIsNotNull(orderDetailBean, "orderDetail");

        // Only the buttons and order status are copied from the detail; the row's other fields
        // stay as loaded. An id that is not in the list is ignored.
        int idx = indexOfUniqueId(orderDetailBean.getUnique_id());
        if (idx >= 0) {
            List<OrderListBean.OrderListItem> itemList = this.orderItems;
            if (itemList == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            itemList.get(idx).setButtons(orderDetailBean.getButtons());
            List<OrderListBean.OrderListItem> itemList2 = this.orderItems;
            if (itemList2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            itemList2.get(idx).setOrder_status(orderDetailBean.getOrder_status());
            // Redraws just this row, leaving the other rows and the scroll position alone.
            notifyItemChanged(idx);
        }
    }

    private int indexOfUniqueId(String uniqueId) {
        int i = 0;
        if (orderItems != null) {
            for (OrderListBean.OrderListItem item : orderItems) {
                // Guards the int counter against wrapping past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // areEqual treats two nulls as equal, so a null uniqueId matches the first row
                // whose id is null.
                if (Intrinsics.areEqual((Object) item.getUnique_id(), (Object) uniqueId)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Removes only the first order with this id and animates that single row away, unless it was
     * the last order, in which case the empty page is shown.
     */
    public final void removeOrder(String uniqueId) {
        Intrinsics.checkParameterIsNotNull(uniqueId, "uniqueId");
        int idx = indexOfUniqueId(uniqueId);
        if (idx >= 0) {
            List<OrderListBean.OrderListItem> itemList = this.orderItems;
            if (itemList == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            itemList.remove(idx);
            // Once the last order is removed, getItemCount still reports 1 for the empty page, so
            // a single-row removal notice would not match the count; a full refresh swaps in the
            // empty holder instead.
            if (itemList.isEmpty()) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(idx);
            }
        }
    }
}
