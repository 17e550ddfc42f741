/*
 * Cashier page data: bill detail rows, a tip, the order total and the pay method. PayMethod is the
 * type from the pay entity package.
 */
package com.renrafen.mall.buyflow.bean.payprocess;

import com.renrafen.mall.pay.entity.sub.PayMethod;

import java.io.Serializable;
import java.util.List;

public class EtCashier {

    public BillDetails bill_details;
    public String tip;
    public OrderInfo order_info;
    public PayMethod pay_method;


    public static class OrderInfo {
        /**
         * Unlike the string amounts elsewhere in these beans, total_amount is parsed into a float.
         */
        public float total_amount;
    }

    public static class BillDetails implements Serializable{

        public List<OrderInfoItem> order_sum;
        public List<OrderInfoItem> order_info;
        /**
         * A title and content pair, used for both the order_sum rows and the order_info rows.
         */
        public static class OrderInfoItem{
            public String content;
            public String title;
        }
    }
}
