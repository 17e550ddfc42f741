/*
 * Public-field model of one product card as mapped by fastjson, with no logic of its own. Nested
 * types split the card into identifiers, tip lines, images, an add icon, title segments, tags and
 * two price entries. Tips and images each carry a "single" and a "double" variant that are mapped
 * to separate fields. Styling such as colors and font sizes is kept as raw strings, and any
 * parsing is up to whoever renders the card.
 */
package com.renrafen.mall.category.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONImg;

import java.util.List;

public class ProductItem {
    public String type;
    public Info info;
    public Tips tips;
    public Img img;
    public AddIcon add_icon;
    public int is_middle_name;
    public List<Icons> icons;
    public List<Title> title;
    public List<Tag> tag;
    public ProductPrice price;
    public String scheme;



    public static class Info {
        public String product_id;
        public String item_id;
        public String type;
        public String is_video_deal;
        public String selling_forms;

    }

    public static class Tips {
        /**
         * "double" is a Java keyword and cannot be a field name, so both JSON keys are mapped
         * explicitly to renamed lists.
         */
        @JSONField(name = "single")
        public List<TipsDetail> singleTips;
        @JSONField(name = "double")
        public List<TipsDetail> doubleTips;
    }

    public static class TipsDetail {
        public String font_color;
        public String desc;
        public String position;
        public String icon;
    }

    public static class Img {
        /**
         * Same key mapping as Tips: one image URL per "single" or "double" variant.
         */
        @JSONField(name = "single")
        @JSONImg
        public String singleImg;
        @JSONField(name = "double")
        @JSONImg
        public String doubleImg;
    }

    public static class AddIcon {
        public String type;
        public String scheme;
        public String url;
    }

    public static class Icons {
        public String desc;
        public String position;
        public String type;
    }

    public static class Title {
        public String type;
        public String desc;
        public String font_color;
        public String background_color;
    }

    public static class Tag {
        public String desc;
        public String font_color;
    }

    /**
     * Groups the two price entries. Each entry pairs a unit label with the price text, and each
     * part carries its own font settings.
     */
    public static class ProductPrice {
        public PriceItem market_price;
        public PriceItem jumei_price;
    }

    public static class PriceItem {
        public String ui_type;
        public Unit unit;
        public PriceDetail price;
    }

    public static class Unit {
        public String desc;
        public String font_color;
        public String font_size;
    }
    public static class PriceDetail {
        public String desc;
        public String font_color;
        public String font_size;
        public String point_size;
    }

}
