package com.renrafen.mall.category;

import com.renrafen.mall.category.activity.SearchListActivity;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建一个类用于接收路由映射的创建规则
 */
public class RouterRuleCreator implements c_2 {

    @Override
    public Map<String, b_2> b() {

        Map<String, b_2> rules = new HashMap<>();
        rules.put("ambermall://page/search", new b_2(SearchListActivity.class));

        return rules;
    }

    @Override
    public Map<String, Object> a() {
        // Returns a fresh empty map on each call.
        return new HashMap<>();
    }

    @Override
    public Map<String, a_2> c() {
        return new HashMap<>();
    }
}
