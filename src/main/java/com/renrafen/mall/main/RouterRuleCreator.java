package com.renrafen.mall.main;

import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.home.activity.StartActivity;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面路由
 */
public class RouterRuleCreator implements c_2 {
    /**
     * Always returns a new empty map.
     */
    @Override
    public Map<String, Object> a() {
        return new HashMap<>();
    }

    @Override
    public Map<String, b_2> b() {
        Map<String, b_2> rules = new HashMap<>();
        rules.put("ambermall://page/shopping-cart", new b_2(HomeActivity.class));
        rules.put("ambermall://page/newhome", new b_2(HomeActivity.class));
        rules.put("ambermall://page/mine", new b_2(HomeActivity.class));
        rules.put("ambermall://page/category", new b_2(HomeActivity.class));
        rules.put("ambermall://page/alldetail", new b_2(ProductDetailActivity.class));
        rules.put("ambermall://page/start_activity", new b_2(StartActivity.class));
        return rules;
    }

    /**
     * Always returns a new empty map.
     */
    @Override
    public Map<String, a_2> c() {
        return new HashMap<>();
    }

}
