/*
 * Holds one coupon as returned by the server, plus two client-only UI fields, isOpen and
 * descLayoutHeight, that track whether the coupon's detail is expanded. Coupons compare equal by
 * cardNo, and hashCode uses the same key. As a result, lists and sets treat two beans with the
 * same card number as one coupon.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券 bean
 */
public class PayCenterTicketBean  implements Serializable {
    /** 金额*/
    public String amount;

    /** 券号 */
    @JSONField(name = "cardno")
    public String cardNo;

    /** 说明*/
    public String desc;

    public List<String> messages;

    /** 最低订单金额要求，不足的不能用 */
    @JSONField(name = "minimal_order_amount")
    public String minimalOrderAmount;

    /** 可用范围 ID */
    @JSONField(name = "scope_id")
    public String scopeId;

    /** 券来源 */
    public String source;

    /** 券状态。可用：usable，不可用：disable，使用中：used */
    public String status;

    /** 时间方式，具体时间：with_time @return with_time 具体时间；with_timing 限时 */
    @JSONField(name = "time_desc")
    public String timeDesc;

    /** 有效时间区间。一律为区间，包括时间方式为限时的券。 */
    @JSONField(name = "validity_condition")
    public String validityCondition;

    /** 有效期时间段 */
    @JSONField(name = "validity_range")
    public String validityRange;

    /** 生效时间 */
    @JSONField(name = "enable_time")
    public String enableTime;

    /** 过期时间 */
    @JSONField(name = "expire_time")
    public String expireTime;

    /**是否展开详情*/
    public boolean isOpen = false;

    /**详情高度*/
    public int descLayoutHeight = 0;

    /**
     * is_used is an int flag, bound by the field name.
     */
    public int is_used;

    /** disable_card_item*/
    @JSONField(name = "disable_card_item")
    public DisableCardItem disableCardItem;
    /** disable_card_item_tips*/
    public String disable_card_item_tips;
    /** disable_card_item_tips_color*/
    public String disable_card_item_tips_color;

    /**
     * Equality depends only on cardNo. All other fields, including status and amount, are ignored,
     * so a usable copy and a used copy of the same card count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        /**
         * 如果Cardno相同就是同一个优惠券
         */
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PayCenterTicketBean)) {
            return false;
        }
        if (cardNo == null) {
            // obj is already known to be non-null here, so this returns false. A bean with a null
            // cardNo therefore equals only itself, through the identity check above.
            return obj == null;
        } else {
            return cardNo.equals(((PayCenterTicketBean)obj).cardNo);
        }
    }

    @Override
    public int hashCode() {
        // When cardNo is null, this falls back to the identity hash, which matches equals treating
        // such a bean as equal only to itself.
        return cardNo == null ? super.hashCode() : cardNo.hashCode();
    }
}
