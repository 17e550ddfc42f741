/*
 * Unlike CachedInfoProvider, getValue calls provide on every request and stores nothing.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

public abstract class SimpleInfoProvider implements InfoSource {
    public String getValue(Context context) {
        return this.provide(context);
    }
}
