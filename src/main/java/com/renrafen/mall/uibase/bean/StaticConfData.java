package com.renrafen.mall.uibase.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.util.AppGlobals;

/**
 * The app's boot config (/api/app/boot/cfg).
 */
public class StaticConfData {
    public AppInitData init_data;

    public static class AppInitData {
        public SearchConfig search_cfg;
        public StartImage start_img;

        public static class SearchConfig {
            public String default_word;
            public String enable;
        }

        public static class StartImage {
            public String id;
            public String name;
            public String img;
            public String link;
            public int count_down;

            /**
             * The start image of the last boot config, as StartupManager stored it.
             */
            public static StartImage getCachedStartImage() {
                SettingsStore store = new SettingsStore(AppGlobals.getAppContext());
                store.setKey(SettingsUris.SettingKey.AMBER);
                String json = store.getString("start_img", null);
                return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, StartImage.class);
            }
        }
    }
}
