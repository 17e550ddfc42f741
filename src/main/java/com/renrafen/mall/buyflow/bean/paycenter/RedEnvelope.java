/*
 * Holds the red envelope panel at the bottom of an order. It has int flags for allowed and used,
 * the usable count and the display labels. Its shape matches PromoCard, so both panels carry the
 * same set of fields.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RedEnvelope implements Serializable {

    /** 是否能使用 */
    @JSONField(name = "allow_use")
    public int allowUse;
    /** 是否已使用红包 0:没有 */
    @JSONField(name = "has_used")
    public int hasUsed;
    public int allow_change;

    /** 是否可用的标签描述 */
    public String label;

    /** 可用红包数量*/
    @JSONField(name = "usable_num")
    public int usableNum;

    /** 可用红包数量文案*/
    @JSONField(name = "usable_num_desc")
    public String usableNumDesc;

    /** 红包折扣描述*/
    @JSONField(name = "discount_desc")
    public String discountDesc;

    /** 关闭后 不可使用文案*/
    @JSONField(name = "disable_desc")
    public String disableDesc;
}
