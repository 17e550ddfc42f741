/*
 * Keeps settings in a private SharedPreferences file, starting with the file named by HTTPHEAD and
 * switching files through setLocation. Reads and writes go straight to the SharedPreferences API,
 * so each value keeps its own type instead of being stored as a string.
 */
package com.renrafen.mall.ambersdk.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.mall.ambersdk.settings.SettingsUris.SettingKey;
import com.renrafen.mall.ambersdk.settings.contract.Storage;

import java.util.Map;

public class PrefsStorage implements Storage {

    private Context context;
    private SharedPreferences prefs = null;
    private String name = null;

    public PrefsStorage(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.name = SettingKey.HTTPHEAD.getFileName();
        this.prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void setLocation(String location) {
        // Preferences are reopened only for a non-empty name that differs from the current one,
        // e.g. switching from "httphead" to "user" makes every later call use the user file.
        if (!(TextUtils.isEmpty(location) || TextUtils.equals(name, location))) {
            name = location;
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        // A key written with another type, such as putString followed by getInt, makes
        // SharedPreferences throw ClassCastException instead of returning defValue.
        return prefs.getInt(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        editor.apply();
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
