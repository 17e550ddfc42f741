/*
 * Builds, once at class load, a content URI for each SettingKey and registers it with a
 * UriMatcher, so a provider can tell a whole settings group apart from a single entry in it.
 */
package com.renrafen.mall.ambersdk.settings;

import android.content.UriMatcher;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class SettingsUris {

    public enum StorageType {
        DB, SP
    }

    public enum SettingKey {
        HTTPHEAD("httphead"),
        AMBER("jumei_preference"),
        USER("user");

        private String fileName;

        SettingKey(String fileName) {
            this.fileName = fileName;
        }

        public String uriSegment() {
            // The file names are already lowercase, so the URI segment equals the file name.
            return fileName.toLowerCase();
        }

        public String getFileName() {
            return fileName;
        }
    }

    public static StorageType defaultStorage = StorageType.DB;
    static Map<SettingKey, Uri> keyUris = new HashMap<>();

    /**
     * Read only while the class initializes; changing it later does not re-register any codes.
     */
    public static int uriCodeOffset = 1000;
    public static Map<Integer, SettingKey> keysByCode = new HashMap<>();
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Codes start at 1, so none equals NO_MATCH. For the second key, AMBER, the URI ends in
        // /jumei_preference; that path matches code 2, /jumei_preference/anyKey matches 1002, and
        // keysByCode maps both codes back to AMBER.
        for (int i = 1; i <= SettingKey.values().length; i++) {
            SettingKey key = SettingKey.values()[i - 1];
            Uri uri = Uri.parse("content://com.renrafen.mall.ambersdk.settingprovider/" + key.uriSegment());
            keyUris.put(key, uri);

            keysByCode.put(i, key);
            keysByCode.put(uriCodeOffset + i, key);
            uriMatcher.addURI("com.renrafen.mall.ambersdk.settingprovider", key.uriSegment(), i);
            uriMatcher.addURI("com.renrafen.mall.ambersdk.settingprovider", key.uriSegment() + "/*", uriCodeOffset + i);
        }
    }

}
