/*
 * Holds one page of scan history: paging fields and total counts, then rows grouped by a day
 * string, each group listing items with their type, status, ids, title, prices, link and image.
 */
package com.renrafen.mall.usercenter.bean;

import com.alibaba.fastjson.annotation.JSONImg;

import java.util.List;

public class ScanHistoryBean {

    public int is_last_page;
    public int page_num;
    public int page_size;
    public int total_num;
    public int total_page;
    public List<ScanHistoryGroup> rows;

    public static class ScanHistoryGroup {
        public String day;
        public List<ScanHistoryItem> items;
    }

    /**
     * Each item repeats the day of its group in its own day field.
     */
    public static class ScanHistoryItem {
        public String day;
        @JSONImg public String img;
        public String status;
        public String id;
        public String type;
        public String item_id;
        public String title;
        public String cover_img_msg;
        public String off_desc;
        public String link;
        public String market_price;
        public String sell_price;
    }
}
