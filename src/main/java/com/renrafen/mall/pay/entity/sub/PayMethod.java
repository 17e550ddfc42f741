/*
 * Serializable set of payment methods plus the last method used. Each item carries display data, a
 * default flag, a sort key, whether it may be chosen, and the action naming its payment service.
 */
package com.renrafen.mall.pay.entity.sub;

import java.io.Serializable;
import java.util.List;

public class PayMethod implements Serializable {
    public String last_method;
    public List<PayMethodItemBean> list;

    public static class PayMethodItemBean implements Serializable {
        public String id;
        public String name;
        public String icon;
        public String img_url;
        /**
         * 是否默认支付方式 1 0
         */
        public int is_default;
        public int sort;
        /**
         * 0：不允许选择 5：允许选择
         */
        public int allow_choose;
        /**
         * 支付服务
         */
        public String action;
        public String tip;
    }
}
