/*
 * Supplies the router library with the buy flow's route tables. Three ambermall page URIs map to
 * the order-confirm, cashier and payment-wait activities, while the creator and action tables are
 * returned empty. Each call builds a new HashMap, so no map is shared between calls.
 */
package com.renrafen.mall.buyflow;

import com.renrafen.mall.buyflow.activity.paycenter.PayCenterActivity;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.buyflow.activity.payprocess.PaymentResultActivity;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

public class RouterRuleCreator implements RouteCreator {
    @Override
    public Map<String, Object> createCreatorRouteRule() {
        // No creator rules are defined; an empty map is returned rather than null.
        Map<String, Object> holders = new HashMap<>();
        return holders;
    }

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        Map<String, ActivityRouteRule> dest = new HashMap<>();
        // Keys must match the requested URI exactly, scheme and path included, or the route goes
        // unresolved.
        dest.put("ambermall://page/cart/confirm/show", new ActivityRouteRule(PayCenterActivity.class));
        dest.put("ambermall://page/cart/pay/cashier", new ActivityRouteRule(CashierActivity.class));
        dest.put("ambermall://page/cart/payment_status/wait", new ActivityRouteRule(PaymentResultActivity.class));

        return dest;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        // This module exposes no action routes, so the map stays empty.
        Map<String, ActionRouteRule> rules = new HashMap<>();
        return rules;
    }
}
