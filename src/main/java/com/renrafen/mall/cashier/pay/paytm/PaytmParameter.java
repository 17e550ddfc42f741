/*
 * Holds the Paytm order fields. The fastjson JSONField names map the upper-case keys of the
 * server's JSON onto these fields. buildRequest copies the same keys into a fresh map for the
 * SDK's PaytmOrder, so values pass from the response to the SDK unchanged.
 */
package com.renrafen.mall.cashier.pay.paytm;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrafen.mall.cashier.pay.PayParameter;
import com.paytm.pgsdk.PaytmOrder;

import java.util.HashMap;

public class PaytmParameter extends PayParameter {

    @JSONField(name = "MID")
    public String mid;
    @JSONField(name = "ORDER_ID")
    public String orderId;
    @JSONField(name = "CUST_ID")
    public String custId;
    @JSONField(name = "MOBILE_NO")
    public String mobileNo;
    @JSONField(name = "EMAIL")
    public String email;
    @JSONField(name = "CHANNEL_ID")
    public String channelId;
    @JSONField(name = "TXN_AMOUNT")
    public String txnAmount;
    @JSONField(name = "WEBSITE")
    public String website;
    @JSONField(name = "INDUSTRY_TYPE_ID")
    public String industryTypeId;
    @JSONField(name = "CALLBACK_URL")
    public String callbackUrl;
    @JSONField(name = "CHECKSUMHASH")
    public String checksumHash;

    /**
     * All eleven keys are put even when a value is null. The key strings must stay identical to
     * the JSONField names above, or a value parsed from the server would reach the SDK under a
     * different name.
     */
    public PaytmOrder buildRequest() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("MID", mid);
        hashMap.put("ORDER_ID", orderId);
        hashMap.put("CUST_ID", custId);
        hashMap.put("MOBILE_NO", mobileNo);
        hashMap.put("EMAIL", email);
        hashMap.put("CHANNEL_ID", channelId);
        hashMap.put("TXN_AMOUNT", txnAmount);
        hashMap.put("WEBSITE", website);
        hashMap.put("INDUSTRY_TYPE_ID", industryTypeId);
        hashMap.put("CALLBACK_URL", callbackUrl);
        hashMap.put("CHECKSUMHASH", checksumHash);
        return new PaytmOrder(hashMap);
    }
}
