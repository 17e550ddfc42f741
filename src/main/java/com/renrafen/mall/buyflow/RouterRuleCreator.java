package com.renrafen.mall.buyflow;

import com.renrafen.mall.buyflow.activity.paycenter.PayCenterActivity;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.buyflow.activity.payprocess.PaymentResultActivity;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

public class RouterRuleCreator implements c_2 {
    @Override
    public Map<String, Object> a() {
        // A fresh, empty map is returned on every call.
        Map<String, Object> holders = new HashMap<>();
        return holders;
    }

    @Override
    public Map<String, b_2> b() {
        Map<String, b_2> dest = new HashMap<>();
        // Keys must match the full URI string, scheme included, to resolve to these activities.
        // Each call builds a new map, so edits here only affect later calls.
        dest.put("ambermall://page/cart/confirm/show", new b_2(PayCenterActivity.class));
        dest.put("ambermall://page/cart/pay/cashier", new b_2(CashierActivity.class));
        dest.put("ambermall://page/cart/payment_status/wait", new b_2(PaymentResultActivity.class));

        return dest;
    }

    @Override
    public Map<String, a_2> c() {
        // A fresh, empty map is returned on every call.
        Map<String, a_2> rules = new HashMap<>();
        return rules;
    }
}
