/*
 * Always supplies the constant "Android", which CommonParams sends under the lib key.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

public final class PlatformProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        return "Android";
    }

}
