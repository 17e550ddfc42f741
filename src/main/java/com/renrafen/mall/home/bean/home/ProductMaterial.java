/*
 * Material for group_card cards, holding product image, title, prices, rebate, video and an
 * optional add-cart icon. The icon's image is not in the material JSON. init() runs after
 * CardBean.init has set parent, and it fills the image from the parent card's act_icon_map based
 * on the icon type.
 */
package com.renrafen.mall.home.bean.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONImg;

public class ProductMaterial extends BaseMaterial {

    public String card_id;

    public ProductMaterialContent content;

    public static class ProductMaterialContent {

        @JSONImg
        public String img;
        public String title;

        public String type;

        public RebateDesc rebate_desc_new;
        public String sell_price;
        public String market_price;
        public String off_desc;
        public String status;

        public String item_id;
        public String link;

        public VideoInfo video_info;
        public String cover_img_msg;

        public AddCartIcon act_icon;
    }

    public static class VideoInfo {
        public String head_img;
        public String webp_url;
    }

    public static class RebateDesc {
        public String prefix;
        public String amount;
    }

    /*
        "act_icon": {
                "type": "add_cart",
                "img": "?i=img_url",
                "link": "?n=product"
            }
     */
    public static class AddCartIcon {

        public String type;
        /**
         * Skipped during deserialization, so its value comes only from init().
         */
        @JSONField(deserialize = false)
        public String img; //从所属卡片内容的act_icon_map里取出来
        public String link;


    }


    @Override
    public void init() {
        // Resolves materialType first, as for every other material.
        super.init();

        if (this.content != null && this.content.act_icon != null) {

            // Relies on parent being set by CardBean.init; a material initialised on its own with
            // an act_icon would dereference a null parent.
            if (parent.content != null && parent.content.act_icon_map != null) {

                String imgUrl = null;
                // A null icon type makes this string switch throw, and the exception reaches
                // CardBean.init's catch.
                switch (this.content.act_icon.type) {

                    case "add_cart":
                        imgUrl = parent.content.act_icon_map.add_cart;
                        break;
                }
                // Only "add_cart" maps to a URL; for example a map add_cart of "a.png" gives img
                // "a.png", while any other type sets img to null.
                this.content.act_icon.img = imgUrl;

            }

        }

    }
}
