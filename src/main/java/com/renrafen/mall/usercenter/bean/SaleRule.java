/*
 * Holds a list of rule entries, each a title and url, plus logo information with one logo url.
 */
package com.renrafen.mall.usercenter.bean;

import java.util.List;

public class SaleRule {
    public List<RuleBean> rules_list;
    public LogoInfoBean logo_info;

    public static class RuleBean {
        public String title;
        public String url;
    }

    public static class LogoInfoBean {
        public String logo_url;
    }
}
