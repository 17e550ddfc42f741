/*
 * Adds cashier-submit handling after the base binding: the raw payload string in sign_data.data is
 * parsed a second time into a gateway-specific parameter object, chosen by pay_action. Both parse
 * methods run, but pay_action can equal only one of the two action values, so at most one field
 * gets filled.
 */
package com.renrafen.mall.pay.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.cashier.pay.paytm.PaytmParameter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.pay.thirdpay.razorpay.RazorpayParameter;

public class CashierSubmitParser extends ApiResponseData<EtCashierSubmit> {
    public CashierSubmitParser(Class<EtCashierSubmit> etCashierSubmitClass) {
        super(etCashierSubmitClass);
    }

    @Override
    protected void parseData(String data) {
        super.parseData(data);
        // The public parse methods dereference data and sign_data without checks, so they rely on
        // this guard when called from here.
        if (this.data != null && this.data.sign_data != null
                && !TextUtils.isEmpty(this.data.sign_data.data)) {
            parsePaytmPayData();
            parseRazorpayData();
        }

    }

    public void parsePaytmPayData() {
        // Calling equals on the constant means a null pay_action simply matches nothing.
        if (EtCashierSubmit.ACTION_TYPE.PAYTM_PAY.value.equals(data.pay_action)) {
            data.paytmParameter = JSON.parseObject(data.sign_data.data, PaytmParameter.class);
        }
    }

    public void parseRazorpayData() {
        if (EtCashierSubmit.ACTION_TYPE.RAZORPAY.value.equals(data.pay_action)) {
            data.razorpayParameter = JSON.parseObject(data.sign_data.data, RazorpayParameter.class);
        }
    }
}
