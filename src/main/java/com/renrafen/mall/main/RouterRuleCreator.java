/*
 * Supplies the router's three rule tables. Only the activity table has entries: six page URIs
 * under the custom scheme, each mapped to the activity it opens, while the creator and action
 * tables come back empty.
 */
package com.renrafen.mall.main;

import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.home.activity.StartActivity;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面路由
 */
public class RouterRuleCreator implements RouteCreator {
    @Override
    public Map<String, Object> createCreatorRouteRule() {
        // Returns a new empty map on each call.
        return new HashMap<>();
    }

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        Map<String, ActivityRouteRule> rules = new HashMap<>();
        // Four distinct URIs map to the same HomeActivity class, and the rules carry no extras to
        // tell them apart.
        rules.put("ambermall://page/shopping-cart", new ActivityRouteRule(HomeActivity.class));
        rules.put("ambermall://page/newhome", new ActivityRouteRule(HomeActivity.class));
        rules.put("ambermall://page/mine", new ActivityRouteRule(HomeActivity.class));
        rules.put("ambermall://page/category", new ActivityRouteRule(HomeActivity.class));
        rules.put("ambermall://page/alldetail", new ActivityRouteRule(ProductDetailActivity.class));
        rules.put("ambermall://page/start_activity", new ActivityRouteRule(StartActivity.class));
        return rules;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        return new HashMap<>();
    }

}
