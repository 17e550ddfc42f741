/*
 * Copies three String fields of AddressListActivity.AddressConfig (unique_id, default_id and from)
 * out of a Bundle, using the same three steps for each field. It fetches a Type for the field
 * name, queries the factory f with that name and type, and assigns the result. A field whose
 * lookup returns null keeps the value it already had.
 */
package com.renrafen.mall.usercenter.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class AddressListActivity$AddressConfigBundleInjector
        implements ParcelInjector<AddressListActivity.AddressConfig> {
    @Override
    public void a(AddressListActivity.AddressConfig object, Bundle bundle) {
        Parceler.b(AddressListActivity.AddressConfig.class).a(object, bundle);
        // 通过输入Bundle创建BundleFactory 用以从Bundle中提取数据
        BundleFactory f = Parceler.a(bundle).a(true);
        Type type = null;
        // 根据字段名等信息从BundleFactory中查询填充数据 并赋值给对象
        type = CacheManager.a("unique_id", AddressListActivity.AddressConfig.class);
        f.a(null);
        Object value = f.a("unique_id", type);
        // Only non-null results are cast and stored; a result that is not a String would throw
        // ClassCastException at the cast.
        if(value != null) {
            Utils.a(value);
            object.unique_id = ((String)value);
        }

        type = CacheManager.a("default_id", AddressListActivity.AddressConfig.class);
        f.a(null);
        value = f.a("default_id", type);
        if(value != null) {
            Utils.a(value);
            object.default_id = ((String)value);
        }

        type = CacheManager.a("from", AddressListActivity.AddressConfig.class);
        f.a(null);
        value = f.a("from", type);
        if(value != null) {
            Utils.a(value);
            object.from = ((String)value);
        }
    }
}
