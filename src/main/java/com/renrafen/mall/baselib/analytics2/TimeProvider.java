/*
 * Supplies the current wall-clock time as epoch milliseconds in a decimal string, freshly read on
 * each call.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

public final class TimeProvider extends SimpleInfoProvider {
    @Override
    public String provide(Context context) {
        return String.valueOf(System.currentTimeMillis());
    }

}
