package com.renrafen.mall.addcart;

import com.renrafen.mall.addcart.presenter.AddCartRouteHandler;
import com.renrafen.mall.addcart.presenter.DirectBuyRoute;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

import com.lzh.nonview.router.interceptors.RuleInterceptor;

public class RouterRuleCreator implements c_2 {

    /**
     * No entries of this kind. Each call returns a new empty map.
     */
    @Override
    public Map<String, Object> a() {
        return new HashMap<>();
    }

    @Override
    public Map<String, b_2> b() {
        return new HashMap<>();
    }

    @Override
    public Map<String, a_2> c() {
        // Each URI key maps to its route class with RuleInterceptor attached. A repeated key would
        // replace the earlier entry.
        Map<String, a_2> sites = new HashMap<>();

        a_2 directPayRules = new a_2(DirectBuyRoute.class);
        directPayRules.a(RuleInterceptor.class);
        sites.put("ambermall://page/paycenter/directpay",directPayRules);

        a_2 addCartRules = new a_2(AddCartRouteHandler.class);
        addCartRules.a(RuleInterceptor.class);
        sites.put("ambermall://page/add-cart",addCartRules);
        return sites;
    }
}
