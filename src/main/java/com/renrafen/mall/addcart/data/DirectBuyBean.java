/*
 * Public-field holder for a direct-buy status, url and confirm_id.
 */
package com.renrafen.mall.addcart.data;

/**
 *直接购买的状态对象
 */
public class DirectBuyBean {
    // 状态信息
    public String notice;
    public String url;
    public String status;
    public String confirm_id;
}
