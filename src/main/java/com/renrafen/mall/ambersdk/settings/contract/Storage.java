/*
 * Common contract for settings backends: a switchable location, typed getters that return defValue
 * when a key is missing, and typed putters.
 */
package com.renrafen.mall.ambersdk.settings.contract;

import java.util.Map;

public interface Storage {
    void setLocation(String location);
    Map<String, ?> getAll();
    boolean getBoolean(String key, boolean defValue);
    int getInt(String key, int defValue);
    String getString(String key, String defValue);
    void putBoolean(String key, boolean value);
    void putInt(String key, int value);
    void putString(String key, String value);
}
