package com.renrafen.mall.usercenter.view.order;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;

/**
 * desc: 订单详情控制器
 */

public interface OrderDetailView extends PageHost {
    
    /**
     * 展示订单详情
     * 
     * @param orderDetail 订单详情bean
     */
    void showOrderDetail(OrderDetailBean orderDetail);

    /**
     * 展示取消订单结果
     *
     * @param orderDetailBean 订单详情
     */
    void showCancelResult(OrderDetailBean orderDetailBean);

    /**
     *  显示收货成功的结果 
     */  
    void showReceiveResult(OrderDetailBean orderDetailBean);

    /**
     * 显示错误信息
     */
    void showError(String msg);
}
