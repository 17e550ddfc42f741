/*
 * Material for banner, grid icon list, carousel and activity cards; content carries link, name,
 * image and a caption under it.
 */
package com.renrafen.mall.home.bean.home;

import com.alibaba.fastjson.annotation.JSONImg;

public class CardMaterial extends BaseMaterial {
    public String card_id;
    public CardMaterialContent content;

    public static class CardMaterialContent {
        public String link;
        public String name;

        @JSONImg
        public String img;

        public String img_bottom_desc;
    }

}
