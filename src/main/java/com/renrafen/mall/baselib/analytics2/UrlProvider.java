/*
 * Supplies the canonical class name of the context when it is an Activity, and an empty string for
 * any other context; recomputed on every call.
 */
package com.renrafen.mall.baselib.analytics2;

import android.app.Activity;
import android.content.Context;

public final class UrlProvider extends SimpleInfoProvider {
    @Override
    public String provide(Context context) {
        return context instanceof Activity ? ((Activity)context).getClass().getCanonicalName() : "";
    }

}
