/*
 * Reads the "bind_mobile" entry from a Bundle using the declared type of mBindMobileInfo, and
 * passes it to BindPhoneActivity through setBindMobileInfo. A missing entry leaves the field as it
 * was.
 */
package com.renrafen.mall.login.activity;

import android.os.Bundle;

import com.renrafen.mall.login.bean.LoginResultBean;
import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Injects data from the bundle into the annotated fields of the activity.
 */

public class BindPhoneActivityBundleInjector implements ParcelInjector<BindPhoneActivity> {
    @Override
    public void a(com.renrafen.mall.login.activity.BindPhoneActivity target, Bundle in) {

        Parceler.b(BindPhoneActivity.class).a(target,in);

        BundleFactory factory = Parceler.a(in).a(true);
        
        Type mBindMobileInfo$$Type = CacheManager.a("mBindMobileInfo", BindPhoneActivity.class);
        factory.a(null);

        Object mBindMobileInfo = factory.a("bind_mobile", mBindMobileInfo$$Type);
        // Only a non-null value is cast and set; a value of another type fails at the cast.
        if(mBindMobileInfo != null) {
            Utils.a(mBindMobileInfo);
            target.setBindMobileInfo((LoginResultBean.BindMobile)mBindMobileInfo);
        }
        
    }

}
