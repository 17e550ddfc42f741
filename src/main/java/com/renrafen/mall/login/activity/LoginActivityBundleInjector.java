/*
 * Injects the "type" value from a Bundle into a LoginActivity. If the lookup returns a non-null
 * value, that value is cast to Integer and passed to setLoginType.
 */
package com.renrafen.mall.login.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class LoginActivityBundleInjector implements ParcelInjector<LoginActivity> {
    @Override
    public void a(LoginActivity input, Bundle bundle) {
        Parceler.b(LoginActivity.class).a(input, bundle);

        BundleFactory bf = Parceler.a(bundle).a(true);
        Type fieldType = CacheManager.a("loginType", LoginActivity.class);
        bf.a(null);
        Object result = bf.a("type", fieldType);

        // A missing value leaves loginType unchanged. A value that is not an Integer would fail
        // the cast with a ClassCastException.
        if (null != result) {
            Utils.a(result);
            input.setLoginType(((Integer) result).intValue());
        }
    }
}
