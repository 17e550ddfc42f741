/*
 * Holds one page of a paged list response: page number, page size and a last-page flag, then rows
 * of items, each with image, id, link, title, prices and text fields.
 */
package com.renrafen.mall.usercenter.bean;

import com.alibaba.fastjson.annotation.JSONImg;

import java.util.List;

public class CollectionListResp {

    public int page_num;
    public int page_size;
    public int is_last_page;
    public List<CollectionItem> rows;

    public static class CollectionItem {
        @JSONImg
        public String img;
        public String item_id;
        public String link;
        public String title;
        public String market_price;
        public String sell_price;
        public String off_desc;
        public String cover_img_msg;
    }
}
