package com.renrafen.mall.buyflow.bean.paycenter;

/**
 * Response of the order-creation call. redirect_url gives the page to open next.
 */
public class PayCenterCreateOrder {


    /** 应该没有 用的 */
    public String url;

    /** 跳转的二跳页面 */
    public String redirect_url;

    /** 通知信息 应该没有 用的 */
    public String notice;

    public String status;
}
