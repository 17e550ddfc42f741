/*
 * Holds the add-on card panel at the bottom of an order: whether the card may be used and whether
 * it has been used, as int flags, plus the usable count and display texts. Its fields mirror those
 * of RedEnvelope.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PromoCard implements Serializable {
    /** 加赠弹出的面板的可用标签描述 以下商品可使用加赠卡 */
    public String label;

    @JSONField(name = "allow_use")
    public int allowUse;

    /** 是否已使用 0:没有 */
    @JSONField(name = "has_used")
    public int hasUsed;

    public int allow_change;

    /** 关闭后 不可使用文案*/
    @JSONField(name = "disable_desc")
    public String disableDesc;

    /** 可用数量*/
    @JSONField(name = "usable_num")
    public int usableNum;

    /** 可用数量文案*/
    @JSONField(name = "usable_num_desc")
    public String usableNumDesc;

    /** 折扣描述*/
    @JSONField(name = "discount_desc")
    public String discountDesc;
}
