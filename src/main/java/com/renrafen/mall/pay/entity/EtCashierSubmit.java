/*
 * Cashier submit result bound from JSON. pay_action is compared against the ACTION_TYPE wire
 * strings to pick how to pay, and sign_data carries a raw payload string. The two parameter fields
 * are excluded from deserialization and are filled in afterwards by CashierSubmitParser.
 */
package com.renrafen.mall.pay.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrafen.mall.cashier.pay.paytm.PaytmParameter;
import com.renrafen.mall.pay.thirdpay.razorpay.RazorpayParameter;

public class EtCashierSubmit {
    public enum ACTION_TYPE {
        /**
         * 不管
         */
        NONE("none"),
        /**
         * 重定向网页支付
         */
        REDIRECTION("redirect"),
        /**
         * paytm SDK支付
         */
        PAYTM_PAY("native_paytm"),
        /**
         * razorpay
         */
        RAZORPAY("native_razorpay");
        /**
         * The wire string compared against pay_action.
         */
        public String value;

        ACTION_TYPE(String value) {
            this.value = value;
        }
    }

    public static class SignData {
        public String version;
        /**
         * Raw JSON text, parsed again per gateway into a parameter object.
         */
        public String data;
        public String gateway;
    }

    public String action;
    public String return_url;
    public String pay_action;
    public SignData sign_data;


    /**
     * deserialize = false stops fastjson from filling this from the response itself.
     */
    @JSONField(deserialize = false)
    public PaytmParameter paytmParameter;

    @JSONField(deserialize = false)
    public RazorpayParameter razorpayParameter;
}
