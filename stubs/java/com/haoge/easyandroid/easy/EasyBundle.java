// Stand-in for the unserved EasyAndroid library: EasyBundle, puts values of any type into a Bundle.
package com.haoge.easyandroid.easy;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public final class EasyBundle {

    private final Bundle bundle;

    private EasyBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** Works on the bundle, or on a new one when null. */
    public static EasyBundle create(Bundle bundle) {
        return new EasyBundle(bundle);
    }

    /**
     * Puts the value under its bundle type; a value of no bundle type is put as its JSON text.
     */
    public EasyBundle put(String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, JSON.toJSONString(value));
        }
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
