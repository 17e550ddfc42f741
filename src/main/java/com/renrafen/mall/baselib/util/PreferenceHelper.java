/*
 * Lazily creates one wrapper around a private SharedPreferences file called "weibo", opened from
 * AppGlobals' application context. The put methods commit synchronously. The long, boolean and int
 * getters fall back to reading a String and parsing it when the stored value has another type.
 * AppGlobals.init must run before the first getInstance; otherwise initPrefs swallows the
 * exception and prefs and editor stay null for the singleton's life.
 */
package com.renrafen.mall.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用来记录Preference相关的内容
 */
public class PreferenceHelper {

    private static PreferenceHelper INSTANCE = null;
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    private PreferenceHelper() {
        initPrefs("weibo");
    }

    public static PreferenceHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreferenceHelper();
        }
        return INSTANCE;
    }

    private void initPrefs(String name) {
        if (prefs == null || editor == null) {
            try {
                prefs = AppGlobals.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
                editor = prefs.edit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * If the value was stored as a String, it is parsed with toLong. Missing or unparsable text
     * then gives 0, not defValue; for example "abc" returns 0.
     */
    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            //值以String保存时,按String读取再转换
            return StringUtils.toLong(getString(key, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }


    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            //值以String保存时,按String读取再转换
            return StringUtils.toBooleanOrDefault(getString(key, null), defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public void putInt(String key, int value) {
        // Only putInt checks for a null editor; the other putters need initialisation to have
        // succeeded.
        if (editor != null) {
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * The String fallback honours defValue: "12" gives 12, while "x" gives defValue.
     */
    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            //值以String保存时,按String读取再转换
            return StringUtils.toIntOrDefault(getString(key, null), defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public String getString(String key, String defValue) {
        // There is no fallback here, so a non-String value under this key makes getString throw
        // ClassCastException to the caller.
        return prefs.getString(key, defValue);
    }


    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }
}
