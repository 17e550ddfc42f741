/*
 * Persists settings as key/value rows through a ContentResolver, addressing one settings table by
 * its content URI. Typed getters and putters turn values into strings and delegate to getValue and
 * putValue, which build a per-key URI by appending the key to the current base URI. The base URI
 * starts as the HTTPHEAD entry from SettingsUris and can be switched with setLocation, so all
 * later reads and writes go to the new table. Provider errors are logged and swallowed, so reads
 * fall back to defaults and failed writes go unreported.
 */
package com.renrafen.mall.ambersdk.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.settings.SettingsUris.SettingKey;
import com.renrafen.mall.ambersdk.settings.contract.Storage;

import java.util.HashMap;
import java.util.Map;

public class DbStorage implements Storage {

    private static final String TAG = "JMSDK.DBStorage";

    private Context context;
    private ContentResolver resolver;
    /**
     * Base collection URI; a single entry is addressed as uri + "/" + key.
     */
    private Uri uri = null;

    /**
     * Keeps the application context rather than the one passed in, and starts on the HTTPHEAD
     * table until setLocation is called.
     */
    public DbStorage(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.resolver = this.context.getContentResolver();
        this.uri = SettingsUris.keyUris.get(SettingKey.HTTPHEAD);
    }

    /**
     * Works as an upsert: it first tries an update on the per-key URI and inserts only when no row
     * changed, adding the key column and targeting the base URI. Null or empty keys are ignored,
     * and a null or empty value is stored as an empty string. Observers are then notified on the
     * per-key URI, or on the URI the insert returned; a null insert result skips the notification.
     */
    private void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            try {
                ContentValues values = new ContentValues();
                values.put("value", TextUtils.isEmpty(value) ? "" : value);
                // Update
                Uri insertUri = Uri.parse(uri + "/" + key);
                int updates = resolver.update(insertUri, values, null, null);
                if (updates < 1) {
                    // Insert
                    values.put("key", key);
                    insertUri = resolver.insert(uri, values);
                }
                // 通知数据改变
                if (context != null && insertUri != null) {
                    context.getContentResolver().notifyChange(insertUri, null);
                }
            } catch (Exception e) {
                Log.e(TAG, "putValue error : " + e.getMessage());
            }
        }
    }

    private String getValue(String key) {
        String value = null;
        if (!TextUtils.isEmpty(key)) {
            Cursor cursor = null;
            try {
                // Only the first row's value column is read; null is returned when the key is
                // empty, no row matches, or the query throws.
                cursor = resolver.query(Uri.parse(uri + "/" + key), null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex("value");
                    value = cursor.getString(index);
                }

                if (Config.debug){
                    Log.d(TAG, "get value success, key = " + key + ", value = " + value);
                }

            } catch (Exception e) {
                Log.e(TAG, "getValue error : " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return value;
    }

    @Override
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits every row; if two
                // rows share a key, the later one wins.
                while (cursor.moveToNext()) {
                    String k = cursor.getString(cursor.getColumnIndex("key"));
                    String v = cursor.getString(cursor.getColumnIndex("value"));
                    all.put(k, v);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getAll error : " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty table or a failed query yields an empty map, not null.
        return all;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = getValue(key);
        if (value == null) {
            return defValue;
        }

        try {
            // parseBoolean does not throw: "true" in any letter case gives true and any other
            // stored string gives false, so defValue is returned only when the key is absent.
            return Boolean.parseBoolean(value);
        } catch (Exception ignored) {

        }

        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = getValue(key);
        if (value == null) {
            return defValue;
        }

        try {
            // A non-numeric string such as "abc" raises NumberFormatException, which falls through
            // to defValue.
            return Integer.parseInt(value);
        } catch (Exception ignored) {

        }

        return defValue;
    }

    @Override
    public String getString(String key, String defValue) {
        String value = getValue(key);
        return value == null ? defValue : value;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        putValue(key, String.valueOf(value));
    }

    @Override
    public void putInt(String key, int value) {
        putValue(key, String.valueOf(value));
    }

    @Override
    public void putString(String key, String value) {
        putValue(key, value);
    }

    @Override
    public void setLocation(String location) {
        // An empty location keeps the current table; any other string becomes the base URI for
        // later reads and writes.
        if (!TextUtils.isEmpty(location)) {
            uri = Uri.parse(location);
        }
    }
}
