package com.renrafen.mall.web;

import com.renrafen.mall.baselib.router.interceptor.WebViewInterceptor;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;
import com.lzh.nonview.router.module.d;

import java.util.HashMap;
import java.util.Map;

/**
 * description: web模块路由注册
 */
public class RouterRuleCreator implements c_2 {
    @Override
    public Map<String, b_2> b() {
        Map rules = new HashMap<>();
        d<b_2, com.lzh.nonview.router.launcher.b_2> browserActivity = new b_2(AmberBrowserActivity.class);
        browserActivity.a(WebViewInterceptor.class);
        rules.put("ambermall://page/web", browserActivity);
        return rules;
    }

    @Override
    public Map<String, a_2> c() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> a() {
        return new HashMap<>();
    }
}
