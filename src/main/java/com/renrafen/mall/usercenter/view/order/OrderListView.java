package com.renrafen.mall.usercenter.view.order;

import com.renrafen.mall.usercenter.bean.order.OrderListBean;

/**
 * desc: 订单列表控制器
 */

public interface OrderListView extends OrderDetailView {
    /**
     * 展示订单列表
     * 
     * @param isRefresh 是否是刷新接口，否则为加载更多 
     * @param orderList 订单列表bean
     */
    void showOrderList(boolean isRefresh, OrderListBean orderList);

    /**
     * 设置加载状态 
     */
    void setLoadingState(boolean running);
}
