/*
 * Wraps an InfoSource so that provide runs only on the first getCached call. Later calls return
 * the stored result, even when that result was null or empty.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

public abstract class CachedInfoProvider implements InfoSource {
    private String cachedValue;
    private int cacheFlag;

    public String getCached(Context context) {
        String value;

        if(cacheFlag == 0) {
            cachedValue = this.provide(context);
            cacheFlag = 1;
            value = cachedValue;
        } else {
            value = cachedValue;
        }
        return value;
    }

}
