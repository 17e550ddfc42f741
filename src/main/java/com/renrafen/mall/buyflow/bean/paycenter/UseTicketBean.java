/*
 * Response to applying a coupon. It extends CancelUseTicketBean, so it carries the same totals,
 * status and cart key. It adds the effect parameters, the minimum order amount, the scope name and
 * a desc.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

public class UseTicketBean extends CancelUseTicketBean{

    @JSONField(name = "promo_card_effect_params")
    public String promoCardEffectParams;

    @JSONField(name = "effect_method")
    public String effectMethod;

    @JSONField(name = "effect_params")
    public String effectParams;

    @JSONField(name = "minimal_order_amount")
    public String minimalOrderAmount;

    /** 使用范围，包括全场可用及个别产品线可用等。 */
    @JSONField(name = "scope_name")
    public String scopeName;
    public String desc;

}
