/*
 * Reads user fields from the HTTPHEAD settings store. getUid returns the stored uid, or "" when
 * none is stored. isLoggedIn is true only when both account and tk are non-empty.
 */
package com.renrafen.mall.baselib.util;

import android.content.Context;

import com.renrafen.mall.ambersdk.settings.SettingsUris.SettingKey;
import com.renrafen.mall.ambersdk.settings.SettingsStore;

public class UserSession {
    public static String getUid(Context context) {
        SettingsStore userData = new SettingsStore(context);
        userData.setKey(SettingKey.HTTPHEAD);
        return userData.getString("uid", "");
    }

    public static boolean isLoggedIn(Context context) {
        SettingsStore userData = new SettingsStore(context);
        userData.setKey(SettingKey.HTTPHEAD);
        String account = userData.getString("account", "");
        String tk = userData.getString("tk", "");
        return !("".equals(account) || "".equals(tk));
    }
}
