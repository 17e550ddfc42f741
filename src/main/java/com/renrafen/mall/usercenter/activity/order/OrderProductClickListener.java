/*
 * Click handler that each product row in OrderDetailActivity gets: it opens the product's
 * detail_url through AmberRouteBuilder, started from the activity it holds, and brackets the work
 * with NBS click instrumentation.
 */
package com.renrafen.mall.usercenter.activity.order;

import android.view.View;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the detail page of a product in the order.
 */
@NBSInstrumented
final class OrderProductClickListener implements View.OnClickListener {
    /**
     * Captured when the row is built; detail_url is read from it at click time, not at
     * construction.
     */
    final OrderDetailBean.OrderProduct product;
    final OrderDetailActivity activity;

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        AmberRouteBuilder.open(this.product.getDetail_url()).start(this.activity);
        NBSActionInstrumentation.onClickEventExit();
    }

    OrderProductClickListener(OrderDetailBean.OrderProduct orderProduct, OrderDetailActivity orderDetailActivity, OrderDetailBean orderDetailBean) {
        this.product = orderProduct;
        this.activity = orderDetailActivity;
    }
}
