/*
 * Facade over one Storage backend picked at construction from SettingsUris.defaultStorage; getters
 * and putters forward unchanged. setKey points the backend at another settings group and returns
 * this, so calls can chain, e.g. new SettingsStore(ctx).setKey(SettingKey.USER).getString(k, d).
 */
package com.renrafen.mall.ambersdk.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrafen.mall.ambersdk.settings.SettingsUris.SettingKey;
import com.renrafen.mall.ambersdk.settings.contract.Storage;
import com.renrafen.mall.ambersdk.settings.factory.StorageFactory;

import java.util.Map;

public class SettingsStore {

    private Storage store;

    public SettingsStore(@NonNull Context context) {
        // defaultStorage is read once here, so changing it later does not affect stores already
        // built.
        store = StorageFactory.create(SettingsUris.defaultStorage, context);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public void putString(String key, String value) {
        store.putString(key, value);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    public Map<String, ?> getAll() {
        return store.getAll();
    }

    public SettingsStore setKey(SettingKey key) {
        // Each backend needs its own location form: the key's content URI for the database
        // backend, the key's file name for preferences; any other backend is left where it is.
        if (store instanceof DbStorage) {
            store.setLocation(SettingsUris.keyUris.get(key).toString());
        } else if (store instanceof PrefsStorage) {
            store.setLocation(key.getFileName());
        }

        return this;
    }
}
