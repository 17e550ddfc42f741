package com.renrafen.mall.usercenter.view.order;

import android.content.Context;
import android.view.ViewGroup;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.adapter.order.OrderListAdapter;
import com.renrafen.mall.usercenter.bean.order.OrderListBean;

/**
 * The single row an order tab shows when it has no orders. It binds no data.
 */
public final class OrderListEmptyHolder extends BaseVHolder<OrderListBean.OrderListItem, OrderListAdapter> {

    public OrderListEmptyHolder(Context context, OrderListAdapter adapter) {
        super(context, R.layout.uc_order_list_empty_layout, adapter);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindData() {
    }
}
