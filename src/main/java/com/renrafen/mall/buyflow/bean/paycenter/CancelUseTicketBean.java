/*
 * Holds the amounts returned after a coupon is taken off an order. The @JSONField names map the
 * snake_case JSON keys onto camelCase fields. UseTicketBean extends this class, so any field added
 * here also appears in the use-coupon response.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 取消使用优惠券接口的返回
 */
public class CancelUseTicketBean {

    /** 总额  */
    @JSONField(name = "total_amount")
    public String totalAmount;
    /**  应支付总额 */
    @JSONField(name = "cart_key_amount")
    public String cartKeyAmount;
    /**  促销优惠总额 */
    @JSONField(name = "promo_discount_price")
    public String promoDiscountPrice;
    /**  促销优惠详情 描述 */
    @JSONField(name = "promo_discount_price_desc")
    public String promoDiscountPriceDesc;
    /**  红包优惠总额 */
    @JSONField(name = "red_discount_price")
    public String redDiscountPrice;
    /**  红包优惠总额 描述 */
    @JSONField(name = "red_discount_price_desc")
    public String redDiscountPriceDesc;
    public String status;

    /**
     * Unlike the other amounts, which are kept as strings, need_amount is parsed into an int.
     */
    @JSONField(name = "need_amount")
    public int needAmount;

    /**
     * The cart key that this response refers to, mapped from cart_key.
     */
    @JSONField(name = "cart_key")
    public String cartKey;
}
