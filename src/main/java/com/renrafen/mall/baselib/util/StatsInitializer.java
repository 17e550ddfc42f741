/*
 * Copies app and user details into cookies on NetCookieJar's shared instance. reportBaseInfo sets
 * the app-level cookies from Config and then calls reportUserInfo. reportUserInfo reads account,
 * tk and nickname from the HTTPHEAD settings and the uid from UserSession.
 */
package com.renrafen.mall.baselib.util;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.settings.SettingsUris.SettingKey;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.networksdk.request.NetCookieJar;

/**
 * Presets the common request parameters.
 */
public class StatsInitializer {
    public static void reportBaseInfo() {
        NetCookieJar.requireInstance().setCookie("client_v", Config.version);
        NetCookieJar.requireInstance().setCookie("source", Config.partnerCode);
        // source and install_source both carry Config.partnerCode.
        NetCookieJar.requireInstance().setCookie("install_source", Config.partnerCode);
        NetCookieJar.requireInstance().setCookie("is_first_open", Config.enabled ? "1" : "0");

        reportUserInfo();
    }

    public static void reportUserInfo() {
        SettingsStore userData = new SettingsStore(AppGlobals.getAppContext());
        userData.setKey(SettingKey.HTTPHEAD);
        NetCookieJar.requireInstance().setCookie("account", userData.getString("account", ""));
        NetCookieJar.requireInstance().setCookie("tk", userData.getString("tk", ""));
        NetCookieJar.requireInstance().setCookie("nickname", userData.getString("nickname", ""));
        // uid and v_uid receive the same value. Missing settings give empty cookie values; the
        // cookies are not skipped.
        NetCookieJar.requireInstance().setCookie("uid", UserSession.getUid(AppGlobals.getAppContext()));
        NetCookieJar.requireInstance().setCookie("v_uid", UserSession.getUid(AppGlobals.getAppContext()));
    }
}
