/*
 * Payment order fields bound from JSON, including a redirect link.
 */
package com.renrafen.mall.pay.entity;

public class EtPayOrder {
    public String pay_id;
    /**
     * 重定向链接
     */
    public String pay_link;
    public String status;
    public String status_desc;

}
