/*
 * Razorpay checkout parameters, filled from the signed payload by CashierSubmitParser.
 * convertToBundle packs six fields into intent extras, and convertToJsonObject turns extras back
 * into a checkout options object, with every value as a string. razorpay_order_id is not copied
 * into the bundle.
 */
package com.renrafen.mall.pay.thirdpay.razorpay;

import android.os.Bundle;

import com.renrafen.mall.cashier.pay.PayParameter;

import java.util.Set;

import org.json.JSONObject;

public class RazorpayParameter extends PayParameter {
    public String key;
    public String order_id;
    public String razorpay_order_id;

    public String name;
    public String description;
    public String currency;
    /**
     * paise
     */
    public String amount;

    public static JSONObject convertToJsonObject(Bundle b) {
        JSONObject jsonObject = new JSONObject();
        if (b != null) {
            Set<String> bSet = b.keySet();
            try {
                for (String key : bSet) {
                    // String.valueOf turns a null extra, such as an unset description, into the
                    // text "null".
                    jsonObject.put(key, String.valueOf(b.get(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return jsonObject;
    }

    public Bundle convertToBundle() {
        try {
            Bundle b = new Bundle();
            b.putString("name", name);
            b.putString("description", description);
            b.putString("currency", currency);
            b.putString("amount", amount);
            b.putString("order_id", order_id);
            b.putString("key", key);

            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
