/*
 * Supplies the installed app's versionName from the PackageManager entry for this package. Any
 * lookup failure yields the empty string, and getCached stores the first result.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppVersionProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        String value = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            value = packageInfo.versionName;
        } catch (Exception e) {
            // fall back to an empty version
        }
        return value;
    }

}
