/*
 * Supplies the add-cart module's route rules: no creator or activity rules, and two action rules
 * keyed by URI. The direct-pay URI maps to DirectBuyRoute and the add-cart URI maps to
 * AddCartRouteHandler, and each rule carries RuleInterceptor.
 */
package com.renrafen.mall.addcart;

import com.renrafen.mall.addcart.presenter.AddCartRouteHandler;
import com.renrafen.mall.addcart.presenter.DirectBuyRoute;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

import com.lzh.nonview.router.interceptors.RuleInterceptor;

public class RouterRuleCreator implements RouteCreator {

    @Override
    public Map<String, Object> createCreatorRouteRule() {
        return new HashMap<>();
    }

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        return new HashMap<>();
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        Map<String, ActionRouteRule> sites = new HashMap<>();

        // Each rule holds its own interceptor list, so a new rule needs its own addInterceptor
        // call.
        ActionRouteRule directPayRules = new ActionRouteRule(DirectBuyRoute.class);
        directPayRules.addInterceptor(RuleInterceptor.class);
        sites.put("ambermall://page/paycenter/directpay",directPayRules);

        ActionRouteRule addCartRules = new ActionRouteRule(AddCartRouteHandler.class);
        addCartRules.addInterceptor(RuleInterceptor.class);
        sites.put("ambermall://page/add-cart",addCartRules);
        return sites;
    }
}
