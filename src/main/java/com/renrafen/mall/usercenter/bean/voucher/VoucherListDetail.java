/*
 * Paged voucher list model: page counters, a notice, and card_list entries. Each entry carries
 * amount and condition text, a use button with a title and link, and a scope block made of a title
 * plus content lines.
 */
package com.renrafen.mall.usercenter.bean.voucher;

import java.util.List;

public class VoucherListDetail {

    public int total_num;
    public int total_page;
    public int page_num;
    public int page_size;
    public int is_last_page;
    public String notice;

    public List<VoucherDetail> card_list;

    public static class VoucherDetail {
        public VouchUseBtn use;
        public String expire_desc;
        public String scope_name;
        public String amount;
        public String use_condition;
        public VoucherScope detail;
    }

    public static class VoucherScope {
        public String title;
        public List<String> contents;
    }

    public static class VouchUseBtn {
        public String title;
        public String link;
    }
}
