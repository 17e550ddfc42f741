/*
 * Serializable gift-card option bound from JSON. It holds enable and checked flags, totals and a
 * usable amount, a tip, a recharge label and link, and the list of items that cannot use the card.
 */
package com.renrafen.mall.pay.entity.sub;

import com.alibaba.fastjson.annotation.JSONImg;

import java.io.Serializable;
import java.util.List;

public class OptGiftCard implements Serializable {
    public int enable;
    /**
     * 1：礼品卡已选中 0：礼品卡未选中
     */
    public int checked;
    public float total;
    public String tip;
    public float useable;
    public Recharge recharge;
    public List<UnusableItem> unusable_items;

    public static class Recharge implements Serializable {
        public String label;
        public String link;
    }

    public static class UnusableItem implements Serializable {
        @JSONImg
        public String image;
        public String item_short_name;

    }
}
