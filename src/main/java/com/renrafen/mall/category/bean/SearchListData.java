/*
 * One page of search results as returned by the list request. The page_num value becomes
 * SearchListPresenter's page counter, and each row in rows is rendered by SearchProductViewHolder.
 */
package com.renrafen.mall.category.bean;

import com.alibaba.fastjson.annotation.JSONImg;

import java.util.List;
import java.util.Map;

public class SearchListData {
    public int page_num;
    public int page_size;
    public int is_last_page;

    public List<SearchItem> rows;

    public static class SearchItem {
        public String item_id;
        public String title;
        @JSONImg
        public String img;
        public String sell_price;
        public String market_price;
        public String link;
        public String status;
        public String off_desc;
        public String rebate_desc;
        /**
         * When null, the view holder hides the add-to-cart button; otherwise type and params are
         * passed to AddCart as the action and its extras.
         */
        public ActIconMap act_icon;
        public String cover_img_msg;
        /**
         * The view holder builds its rebate label from this field and hides the label when it is
         * null.
         */
        public RebateDesc rebate_desc_new;
    }

    public static class RebateDesc {
        public String prefix;
        public String amount;
    }

    public static class ActIconMap {
        public String type;
        public Map<String, String> params;
    }
}
