/*
 * Supplies the stored uid from UserSession. getCached keeps the first value read for the lifetime
 * of this provider instance.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

import com.renrafen.mall.baselib.util.UserSession;

public final class UserIdProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        return UserSession.getUid(context);
    }

}
