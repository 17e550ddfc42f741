package com.renrafen.mall.usercenter.view.order;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderTrackBean;

/**
 * desc: 订单跟踪详情控制器
 */

public interface OrderTrackView extends PageHost {
    /**
     * 展示订单跟踪
     */
    void showTrack(OrderTrackBean trackBean);

    /**
     * 记录订单详情
     */
    void showDetail(OrderDetailBean articleBean);
}
