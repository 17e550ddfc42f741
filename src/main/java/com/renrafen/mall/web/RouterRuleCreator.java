/*
 * Registers the web module's routes: one activity rule maps the web page route to
 * AmberBrowserActivity, with WebViewInterceptor attached to that rule, while the action and
 * creator rule maps are returned empty.
 */
package com.renrafen.mall.web;

import com.renrafen.mall.baselib.router.interceptor.WebViewInterceptor;
import com.lzh.nonview.router.launcher.ActivityLauncher;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;
import com.lzh.nonview.router.module.RouteRule;

import java.util.HashMap;
import java.util.Map;

/**
 * description: web模块路由注册
 */
public class RouterRuleCreator implements RouteCreator {
    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // The raw Map type lets an ActivityRouteRule be stored and returned as the declared map
        // type without casts.
        Map rules = new HashMap<>();
        RouteRule<ActivityRouteRule, ActivityLauncher> browserActivity = new ActivityRouteRule(AmberBrowserActivity.class);
        browserActivity.addInterceptor(WebViewInterceptor.class);
        rules.put("ambermall://page/web", browserActivity);
        return rules;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> createCreatorRouteRule() {
        return new HashMap<>();
    }
}
