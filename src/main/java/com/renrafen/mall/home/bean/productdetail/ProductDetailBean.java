package com.renrafen.mall.home.bean.productdetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONImg;
import com.renrafen.mall.addcart.data.SkuListBean;

import java.util.List;

/**
 * Product detail response. Field names match the JSON keys in the sample above.
 */
public class ProductDetailBean {

    /**
     * product_id : 97158072
     * type : product
     * product_name : Squid Game Men loafers
     * product_name_tag : New
     * product_imgs : [{"url":"?i=img_url58824socks","video_url":"","isVideo":true}]
     * price : {"market_price":"￥100","sell_price":"￥30","off_desc":"52% Off"}
     * delivery : {"title":"Free shipping 21-30 days","content":{"arrive_desc":"Arrive 21-30 day","rule_desc":"no return or exchange"},"more":{"title":"","type":"link","content":"","link":""}}
     * after_sale : {"title":"After sales","desc":"should be returned within 21 days"}
     * rebate_discount :
     "rebate_discount": {
     "title":" How to Redeem ReVIPer……",
     "rebate_discount_desc": "#bja#For every successful order purchase of an item, you will be rewarded with 0.30XP at the time of your order confirmation.\n\n#ffffff#ReViper XP can be redeemed at a certain ratio.",
     "rules":[
     {
     "title":" How to Redeem ReVIPer……",
     "items":[
     {"title":"" ,
     "content":["#bja#For every successful order purchase of an item, you will be rewarded with 0.30XP at the time of your order confirmation.."," #ffffff#ReViper XP can be redeemed at a certain ratio."]
     }
     ]
     },
     {
     "title":" How to Redeem ReVIPer……",
     "items":[
     {
     "title":"ReVIPer Rewards:",
     "content":["#ffffff#ReViper XP can be redeemed at a certain ratio."]
     },
     {
     "title":"ReVIPer Rules:",
     "content":["#bja#For every successful order purchase of an item, you will be rewarded with 0.30XP at the time of your order confirmation.","#bja#You may obtain rewards from orders, reviews and promotions.","#bja#A maximum of {$10} can be earned via each of these company policies.","#bja#The calculation of ReVIPer points is based on the total amount refunded for cancelled orders.","#bja#In the case of a full refund, 1 X1 RE is deducted. In case of partial refund, deduction is calculated on a proportionate basis.","#bja#In case of fraud order, all the reward (input paymore token) may be deducted.  ","#ffffff#ReViper token credit hours are based on the server’s UTC time."]
     }
     ]
     }
     ]
     }
     "video_info": {
     "head_img": "",
     "url": ""
     },
     "fav_enable": 1,
     "is_fav": 1,
     "sale_notice": "All items have been strictly screened, with assurance that they are packed using strict quality control standards before dispatch and delivery.",
     "h5_detail": "<div>h5 detail..</div>",
     "show_reviews": "1",
     "sold_desc": "Sold：17k",
     "action_map":[
     {
     "text":"Buy Now",
     "link":"" /跳转的具体 H5/链接/
     }
     ],
     "tax_desc":"Taxes and duties are included in the price",
     "sale_info":{
     "title": "Technical parameters",
     "type" : "hashmap" ,
     "content" : [
     {
     "flag":"1",
     "sale_detail":[
     "about the weight",
     "1400g,The balance deviation of-,+50g"
     ]
     },
     {
     "flag":"2",
     "sale_detail":[
     "about the weight",
     "1400g,The balance deviation of-,+50g"
     ]
     },
     {
     "flag":"3",
     "sale_detail":[
     "about the weight",
     "1400g,The balance deviation of-,+50g"
     ]
     }
     ]
     }
     */

    public String product_id;
    public String type;
    public String product_name;
    public String product_name_tag;
    public Price price;
    public Delivery delivery;
    public AfterSale after_sale;
    public RebateDiscount rebate_discount;
    public VideoInfo video_info;
    /**
     * fav_enable and is_fav are ints here (1 in the sample), unlike the boolean is_fav in
     * ProductFavBean.
     */
    public int fav_enable;
    public int is_fav;
    public String sale_notice;
    public String h5_detail;
    /**
     * show_reviews is the string "1", not a boolean.
     */
    public String show_reviews;
    /**
     * sold_desc is display text such as "Sold：17k", not a count.
     */
    public String sold_desc;
    public ProductParameters product_parameters;
    /**
     * The button list reuses the add-to-cart ActionMap type.
     */
    public List<SkuListBean.ActionMap> action_map;
    public String tax_desc;
    public SaleInfo sale_info;
    public List<ProductBannerPic> product_imgs;
    public List<String> product_notice;

    public static class ProductBannerPic {
        @JSONImg
        public String url;
        public String video_url;
        public boolean isVideo; // =true video ,=false image
    }

    /**
     * Prices carry their currency symbol, e.g. "￥30", so they are display text, not numbers.
     */
    public static class Price {
        /**
         * market_price : ￥100
         * sell_price : ￥30
         * off_desc : 52% Off
         */

        public String market_price;
        public String sell_price;
        public String off_desc;
    }

    public static class Delivery {
        /**
         * title : Free shipping 21-30 days
         * content : {"arrive_desc":"Arrive 21-30 day","rule_desc":"no return or exchange"}
         * more : {"title":"","type":"link","content":"","link":""}
         */

        public String title;
        public DeliverContent content;
        public More more;

        public static class DeliverContent {
            public String arrive_desc;
            public String rule_desc;
        }
    }


    public static class AfterSale {
        /**
         * title : After sales
         * desc : should be returned within 21 days
         */
        public String title;
        public String desc;

        /**
         * Only "desc" is taken from the JSON text, and title is left alone. Input that fails to
         * parse is swallowed and leaves desc unchanged. Parsed text without "desc" sets desc to
         * null.
         */
        public void setContent(String value) {
            try {

                JSONObject jsonObject = JSON.parseObject(value);
                desc = jsonObject.getString("desc");

            } catch (Exception e) {

            }
        }
    }

    public static class RebateDiscount {

        public String title;
        public String rebate_discount_desc;
        public RebateRules rules;

        /**
         * Same rule as AfterSale: only rebate_discount_desc is replaced, title and rules stay as
         * they are, and a failure leaves it unchanged.
         */
        public void setContent(String result) {
            try {

                JSONObject jsonObject = JSON.parseObject(result);
                rebate_discount_desc = jsonObject.getString("rebate_discount_desc");

            } catch (Exception e) {
            }
        }

        public static class RebateRules {
            public String title;
            public List<RebateRulesItem> items;
        }

        public static class RebateRulesItem {
            public String title;
            public List<String> content;
        }

    }

    //---------------------------------
    //      Sale Info
    //---------------------------------
    public static class SaleInfo {
        public String title;
        public List<SaleInfoItem> sale_list;

        public void setContent(String result) {

            try {

                // Expects JSON array text of flag/sale_detail objects, like the sample's content.
                // A parse failure keeps the previous sale_list.
                sale_list = JSON.parseArray(result, SaleInfoItem.class);

            } catch (Exception e) {
            }

        }

        public static class SaleInfoItem {
            /**
             * flag is a string, "1", "2" and "3" in the sample.
             */
            public String flag;
            public List<String> sale_detail;
        }

    }

    //---------------------------------
    //      Parameters
    //---------------------------------
    public static class ProductParameters {
        public String title;

        public List<ParameterItem> parameters;

        public static class ParameterItem {
            public String name;
            public String value;
        }
    }


    /**
     * This type has url, while ProductMaterial.VideoInfo has webp_url instead.
     */
    public static class VideoInfo {
        public String head_img;
        public String url;
    }

    //--------------------------------
    //  more
    //--------------------------------
    public static class More {
        /**
         * title :
         * type : link
         * content :
         * link :
         */

        public String title;
        public String type;
        public String link;
        public String content;
    }
}
