/*
 * Supplies the router library's rule tables for this module: one activity rule maps the search URI
 * to SearchListActivity, while the creator and action tables come back empty.
 */
package com.renrafen.mall.category;

import com.renrafen.mall.category.activity.SearchListActivity;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建一个类用于接收路由映射的创建规则
 */
public class RouterRuleCreator implements RouteCreator {

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {

        Map<String, ActivityRouteRule> rules = new HashMap<>();
        rules.put("ambermall://page/search", new ActivityRouteRule(SearchListActivity.class));

        return rules;
    }

    @Override
    public Map<String, Object> createCreatorRouteRule() {
        // A fresh empty map on each call, so this module adds no creator or action routes.
        return new HashMap<>();
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        return new HashMap<>();
    }
}
