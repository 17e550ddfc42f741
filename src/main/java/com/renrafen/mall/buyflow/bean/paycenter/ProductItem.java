/*
 * One product line inside an order on the confirmation page. quantity, item_limit and
 * allow_modify_qty are ints, while the prices stay strings.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ProductItem implements Serializable {


    public String product_id;
    public  String item_key;
    public  String order_key;
    public  String item_type;
    /** 图片*/
    public  String image;

    /**
     * allow_modify_qty is an int flag, bound by the field name.
     */
    public int allow_modify_qty;
    @JSONField(name = "attr_desc")
    public  String attrDesc;
    /** 各种短名*/
    @JSONField(name = "item_short_name")
    public  String itemShortName;
    /**  产品数量*/
    public  int quantity;
    /** 价格*/
    public  String item_price;

    public  String item_price_desc;

    /**
     * item_limit is the numeric purchase limit, and item_limit_desc is its display text.
     */
    public  int item_limit;

    public  String item_limit_desc;
}
