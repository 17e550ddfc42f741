/*
 * Voucher screen title plus its tabs, each a title and type string.
 */
package com.renrafen.mall.usercenter.bean.voucher;

import java.util.List;

public class VoucherTabList {
    public String title;
    public List<VoucherTab> tabs;

    public static class VoucherTab {
        public String title;
        public String type;
    }
}
