/*
 * Holds the collapsible panel that lists the products a coupon cannot apply to: a title, a green
 * tip text, a footer note and the product rows.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DisableCardItem implements Serializable {
    /** footer 字段为面板底部的提示文字，如：以上产品不可使用该券  **/
    public String footer;
    /**
     * Mapped from item_details, with one entry per product row.
     */
    @JSONField(name = "item_details")
    public List<DisableCardItemDetail> itemDetails;
    /** 展开的面板的标题*/
    public String title;
    /** 绿色提示条的文字*/
    public String txt;
}
