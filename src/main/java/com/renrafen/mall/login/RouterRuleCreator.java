/*
 * Supplies the router with the login module's route table. Four route strings map to activity
 * rules, and the creator and action maps are returned empty.
 */
package com.renrafen.mall.login;

import com.renrafen.mall.login.activity.BindPhoneActivity;
import com.renrafen.mall.login.activity.ForgotPasswordActivity;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.login.activity.RegisterActivity;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

public class RouterRuleCreator implements RouteCreator {
    @Override
    public Map<String, Object> createCreatorRouteRule() {
        return new HashMap<>();
    }

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // A fresh map is built on each call, so callers can change the result without affecting
        // later calls.
        Map<String, ActivityRouteRule> result = new HashMap<>();
        result.put("ambermall://page/login/bind_phone", new ActivityRouteRule(BindPhoneActivity.class));
        result.put("ambermall://page/login/retrieve_password", new ActivityRouteRule
                (ForgotPasswordActivity.class));
        result.put("ambermall://page/login", new ActivityRouteRule(LoginActivity.class));
        // The register route string sits under the action path, yet it is registered as an
        // activity rule, so it opens RegisterActivity rather than being listed among the action
        // rules.
        result.put("ambermall://action/register", new ActivityRouteRule(RegisterActivity.class));
        return result;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        return new HashMap<>();
    }
}
