/*
 * Supplies the device model from Build.MODEL, or "UNKNOWN" when it is null; the value is cached
 * after the first call.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;
import android.os.Build;

public final class ModelProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        String model = Build.MODEL;
        return model != null ? model : "UNKNOWN";
    }

}
