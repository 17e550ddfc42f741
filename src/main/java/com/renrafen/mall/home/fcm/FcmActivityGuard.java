/*
 * Provides a static activity check whose body performs no work.
 */
package com.renrafen.mall.home.fcm;

import android.app.Activity;

public final class FcmActivityGuard {

    // Intentionally does nothing.
    public static final void checkActivity(Activity mContext) {
    }
}
