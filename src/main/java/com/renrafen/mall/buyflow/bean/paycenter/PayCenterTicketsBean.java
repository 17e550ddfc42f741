/*
 * Holds the coupon list response, split into usable and disabled coupons. It also carries the
 * counts of each as strings, a condition text and an optional forbidden-products panel. Both lists
 * hold PayCenterTicketBean objects, whose cardNo-based equals decides the results of contains,
 * indexOf and remove on these lists.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多张优惠券 两种模式分别适用 可用券 不可用券
 */
public class PayCenterTicketsBean {

    /** 可用券 */
    @JSONField(name = "useable_cards")
    public ArrayList<PayCenterTicketBean> useableCards;
    /** 不可用券 */
    @JSONField(name = "disable_cards")
    public ArrayList<PayCenterTicketBean> disableCards;

    // 可用券的数量
    @JSONField(name = "useable_num")
    public String useableNum;

    // 不可用券的数量
    @JSONField(name = "disable_num")
    public String disableNum;

    /**
     * Notice text, bound by the field name.
     */
    public String notice;

    /** useable_condition_desc 可用优惠券条件描述 如： 满199DH可用待用优惠券*/
    public String useable_condition_desc;

    /**
     * The panel of products excluded from coupon use, nested as a title, an item view and its
     * product rows.
     */
    @JSONField(name = "forbidden_products")
    public ForbiddenProducts forbiddenProducts;


     /**
      * Carries a title and a point text next to the item view.
      */
     public static class ForbiddenProducts implements Serializable{
        public String title;
        /** 好像没啥用*/
        public String point;

         /**
          * Mapped from item_view, and holds the panel title, the footer and the product rows.
          */
         @JSONField(name = "item_view")
        public ItemView itemView;

        public static class ItemView  implements Serializable{
            public String title;
            public String footer;
            public List<Items> items;


            /**
             * A product row with only an image, a short name and attribute text. Unlike
             * DisableCardItemDetail, it has no price or quantity.
             */
            public static class Items  implements Serializable{
                /** 分类等注释信息*/
                @JSONField(name = "attr_desc")
                public String attrDesc;

                /** 产品图地址*/
                public String image;
                /** 产品名字 **/
                @JSONField(name = "item_short_name")
                public String itemShortName;

            }
        }



    }
}
