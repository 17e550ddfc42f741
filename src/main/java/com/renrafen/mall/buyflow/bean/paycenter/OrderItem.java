/*
 * One order on the confirmation page. It holds the order's products, its price breakdown rows and
 * its total, plus the red envelope and promo card panels shown at its bottom.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {

    /**
     * Each entry is one title, price and desc row of the order's price breakdown.
     */
    public List<OrderPriceSum> order_price_sum;
    public OrderSum order_sum;
    /** 底端的红包信息 */
    @JSONField(name = "red_envelope")
    public RedEnvelope redEnvelope;
    @JSONField(name = "order_key")
    public String orderKey;
    /** 底端的加赠信息 */
    @JSONField(name = "promo_card")
    public PromoCard promoCard;

    @JSONField(name = "seller_desc")
    public String sellerDesc;

    @JSONField(name = "order_type")
    public String orderType;

    /**
     * The products of this order, one ProductItem per line.
     */
    public List<ProductItem> items;

    /**
     * The order total as a title, an amount and a description, all kept as strings.
     */
    public static class OrderSum{
        public String order_amount_desc;
        public String order_amount;
        public String order_amount_title;
    }

    public static class OrderPriceSum{
        public String desc;
        public String price;
        public String title;
    }
}
