package com.renrafen.mall.login;

import com.renrafen.mall.login.activity.BindPhoneActivity;
import com.renrafen.mall.login.activity.ForgotPasswordActivity;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.login.activity.RegisterActivity;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the login screens; the other two maps are always empty.
 */
public class RouterRuleCreator implements c_2 {
    @Override
    public Map<String, Object> a() {
        return new HashMap<>();
    }

    /**
     * Keys must be exact and unique: putting an existing URI again replaces its earlier entry.
     */
    @Override
    public Map<String, b_2> b() {
        Map<String, b_2> result = new HashMap<>();
        result.put("ambermall://page/login/bind_phone", new b_2(BindPhoneActivity.class));
        result.put("ambermall://page/login/retrieve_password", new b_2
                (ForgotPasswordActivity.class));
        result.put("ambermall://page/login", new b_2(LoginActivity.class));
        result.put("ambermall://action/register", new b_2(RegisterActivity.class));
        return result;
    }

    @Override
    public Map<String, a_2> c() {
        return new HashMap<>();
    }
}
