/*
 * Models one home page card parsed by fastjson, whose material field arrives as a raw JSON array
 * string. After deserialization, init() must be called: it matches the type string to CARD_TYPE,
 * picks the material class for that card type, and parses the string into materialList. Each
 * parsed material gets this card as parent before its own init() runs, so materials can read the
 * card's content. CardContent, AddCartIcon and ViewMore are the nested JSON shapes the card
 * content uses.
 */
package com.renrafen.mall.home.bean.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CardBean<T extends BaseMaterial> {

    public String id;
    public String type;
    public String sort;
    /**
     * Kept as text and parsed lazily in init(), since its element class depends on the card type.
     */
    public String material;  //json string  Array

    public CardContent content;
    @JSONField(deserialize = false)
    public CARD_TYPE cardType;
    @JSONField(deserialize = false)
    public List<T> materialList;

    public void init() {

        //parse card type
        for (CARD_TYPE type : CARD_TYPE.values()) {
            if (type.type.equals(this.type)) {
                this.cardType = type;
                break;
            }
        }

        // An unrecognised type stops here, leaving materialList null.
        if (cardType == null) {
            return;
        }

        Class materialClass = null;

        //parse material data
        switch (cardType) {
            case BANNER:
            case GRID_ICON_LIST:
            case CAROUSEL:
            case ACTIVITY_CARD:
                materialClass = CardMaterial.class;
                break;

            case GROUP_CARD:
                materialClass = ProductMaterial.class;
                break;

        }

        if (materialClass != null) {

            try {

                materialList = JSON.parseArray(this.material, materialClass);

                if (materialList != null) {
                    for (T m : materialList) {
                        if (m != null) {
                            // The parent must be set before init(), because ProductMaterial.init
                            // reads parent.content.act_icon_map.
                            m.parent = this;
                            m.init();
                        }
                    }
                }
            } catch (Exception e ) {
                e.printStackTrace();
            }
        }

    }

    public enum MATERIAL_TYPE {
        IMG_URL("img_url"),
        PRODUCT("product");

        public String type;
        MATERIAL_TYPE(String t) {
            type = t;
        }

    }

    public enum CARD_TYPE {
        GRID_ICON_LIST("grid_icon_list"),
        BANNER("banner"),
        CAROUSEL("carousel"),
        GROUP_CARD("group_card"),
        ACTIVITY_CARD("activity_card");

        public final String type;
        CARD_TYPE(String t) {
            type = t;
        }


    }

    //=================================
    //       -=  card content
    //=================================
    public static class CardContent {

        public int count_down;
        public String desc;
        public String title;
        public ViewMore view_more;

        public String single_line;
        public String columns;

        public String icon;

        /**
         * ProductMaterial copies the add_cart image URL from here into its own act_icon.
         */
        public AddCartIcon act_icon_map; //商品活动图标


        /**
         * Decrements only while count_down is zero or more, so it stops at -1: 1 becomes 0, then
         * -1, then stays -1.
         */
        public void countDown() {
            if (count_down >=0) {
                count_down --;
            }
        }

    }

    public static class AddCartIcon {
        public String add_cart;
    }

    public static class ViewMore {
        public String link;
        public String text;

    }

}
