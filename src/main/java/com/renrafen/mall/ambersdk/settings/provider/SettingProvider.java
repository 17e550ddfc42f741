/*
 * Serves SDK settings as a ContentProvider over the per-key tables of SettingDatabaseHelper,
 * keeping an in-memory key/value map per table that is guarded by a lock object per table.
 * onCreate fills these maps, either from SharedPreferences when the database is new or from the
 * existing rows. insert, bulkInsert, update and delete write the database and then patch the map,
 * while item queries are answered from the maps alone. URIs are resolved through
 * SettingsUris.uriMatcher and keysByCode, and codes above uriCodeOffset address one key given as
 * path segment 1.
 */
package com.renrafen.mall.ambersdk.settings.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * SettingProvider used to save SDK setting
 */
@NBSInstrumented
public class SettingProvider extends ContentProvider {

    private static final String TAG = "JMSDK.SettingProvider";
    /**
     * The database that lies underneath this content provider
     */
    private SQLiteOpenHelper dbHelper = null;

    /**
     * Maps a table name to a key/value map of its rows. Item queries and update's no-change check
     * read only this map, so every write must keep it in step with the table.
     */
    private Map<String, Map<String, String>> cacheByTable = new HashMap<>();

    /**
     * Maps a table name to the object whose monitor guards that table's map; both maps are filled
     * under the same table names.
     */
    private Map<String, Object> cacheLocks = new HashMap<>();

    /**
     * Set by the helper's creation callback, so that onCreate skips reloading caches that
     * syncSharedPreferences has just built.
     */
    private boolean initialized = false;

    /**
     * Created with the Looper of the thread that constructs the provider; that thread runs the
     * posted BatchSyncTask instances.
     */
    private Handler handler = new Handler();

    /**
     * Runs all operations in one transaction on the shared helper database, so the nested insert,
     * update and delete calls join it. Any exception is logged and swallowed: the batch rolls back,
     * every table's cache is rebuilt from the database and an empty result array is returned
     * instead of throwing.
     */
    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentProviderResult[] results = new ContentProviderResult[0];
        try {
            db.beginTransaction();
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            // Posted, so the cache pass runs later on the handler's thread; the commit itself
            // happens at endTransaction in finally.
            handler.post(new BatchSyncTask(operations));
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // When the failure came before setTransactionSuccessful, ending the transaction here
            // rolls it back. The nested calls had already written their values into the caches, so
            // reloadCaches replaces them with the rows that remain.
            if (db.inTransaction()) {
                db.endTransaction();
                reloadCaches(db);
            }
        } finally {
            // On success this call commits. After the catch branch has ended the transaction,
            // inTransaction is false and nothing more happens.
            if (db.inTransaction())
                db.endTransaction();
        }
        return results;
    }


    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowID = 0;
        // A URI that matches no settings table gives a null key, and 0 is returned with nothing
        // written.
        int uriCode = SettingsUris.uriMatcher.match(uri);
        SettingsUris.SettingKey settingKey = SettingsUris.keysByCode.get(uriCode);
        if (settingKey == null) {
            Log.e(TAG, "bulkInsert unknown URI(2): " + uri);
            return rowID;
        }

        String table;
        // Only directory codes accept rows; an item URI is logged and returns 0.
        if (uriCode < SettingsUris.uriCodeOffset) {
            table = settingKey.uriSegment();
            int numInserted = 0;
            try {
                db.beginTransaction();
                // Only key and value are copied from each entry. Example: with three values whose
                // second repeats an existing key, that insert returns -1 and the loop stops with
                // numInserted 1. Because the transaction is still marked successful, the first row
                // is committed.
                for (ContentValues cv : values) {
                    ContentValues newValues = new ContentValues();
                    copyValue("key", cv, newValues);
                    copyValue("value", cv, newValues);

                    long id = (!(db instanceof SQLiteDatabase)) ? db.insert(table, null, newValues) : NBSSQLiteInstrumentation.insert(db, table, null, newValues);
                    if (id < 0) {
                        break;
                    }
                    numInserted++;
                    // The cache is patched row by row as each insert succeeds, before the
                    // transaction commits.
                    new CacheUpdateTask(table, newValues.getAsString("key"), newValues.getAsString("value")).run();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // messages inserted notification
            if (numInserted > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return numInserted;
        }
        Log.e(TAG, "bulkInsert unknown URI(1): " + uri);
        return rowID;
    }

    /**
     * An item URI deletes the row whose key is path segment 1. A code not above uriCodeOffset
     * leaves where empty, which deletes every row of the table. The selection argument is not used
     * to build where. An item delete drops the keyParam entry from the cache, and a delete of every
     * row clears the table's cache.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows = 0;
        int uriCode = SettingsUris.uriMatcher.match(uri);
        SettingsUris.SettingKey settingKey = SettingsUris.keysByCode.get(uriCode);
        if (settingKey == null) {
            Log.e(TAG, "delete unknown URI(2): " + uri);
            return rows;
        }
        String table = settingKey.uriSegment();
        String keyParam = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : null;
        String where = "";
        if (uriCode > SettingsUris.uriCodeOffset) {
            if (TextUtils.isEmpty(keyParam)) {
                Log.e(TAG, "delete unknown URI(1): " + uri);
                return rows;
            }
            where = " ( key=" + quote(keyParam) + " ) ";

        }
        try {
                rows = (!(db instanceof SQLiteDatabase)) ? db.delete(table, where, selectionArgs) :
                        NBSSQLiteInstrumentation.delete(db, table, where, selectionArgs);
                new CacheUpdateTask(true, table, TextUtils.isEmpty(where) ? null : keyParam, "").run();
                // Notify change if no exception occurred
                getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            // On an exception the cache and observers are left untouched and rows stays 0.
            Log.e(TAG, String.format(Locale.ENGLISH, "couldn't delete %s table", table));
        }
        return rows;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        // An unknown URI has no type. Codes below uriCodeOffset are directories; all others are
        // single items.
        int code = SettingsUris.uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH)
            return null;
        return code < SettingsUris.uriCodeOffset ?
                "vnd.android.cursor.dir/vnd.android.jmsdk.settingprovider" : "vnd.android.cursor.item/vnd.android.jmsdk.settingprovider";
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID;
        Uri resultUri = null;

        ContentValues filteredValues;

        String table;
        filteredValues = new ContentValues();
        int uriCode = SettingsUris.uriMatcher.match(uri);
        SettingsUris.SettingKey settingKey = SettingsUris.keysByCode.get(uriCode);
        if (settingKey == null) {
            Log.e(TAG, "insert unknown URI(2): " + uri);
            return null;
        }
        // Only directory codes accept inserts; any item URI returns null.
        if (uriCode < SettingsUris.uriCodeOffset) {
            table = settingKey.uriSegment();
        } else {
            Log.e(TAG, "insert unknown URI(1): " + uri);
            return null;
        }
        // Only key and value are kept. Other columns in values are dropped, and a missing key
        // leaves the row without one.
        copyValue("key", values, filteredValues);
        copyValue("value", values, filteredValues);

        // insert reports failure as -1, for example when key already exists, since key is the
        // primary key.
        rowID = (!(db instanceof SQLiteDatabase)) ? db.insert(table, null, filteredValues) :
                NBSSQLiteInstrumentation.insert(db, table, null, filteredValues);

        // If the row was inserted, return its uri.
        if (rowID != -1) {
            new CacheUpdateTask(table, filteredValues.getAsString("key"), filteredValues.getAsString("value")).run();
            // The new row id is appended as a path segment; for example, row 7 gives the request
            // URI followed by "/7".
            resultUri = Uri.parse(uri + "/" + rowID);
            ContentResolver contentResolver = getContext().getContentResolver();
            if (contentResolver != null)
                contentResolver.notifyChange(uri, null);
        } else {
            Log.e(TAG, String.format("couldn't insert into %s table, key=%s, value=%s", table, values.getAsString("key"), values.getAsString("value")));
        }
        return resultUri;
    }


    @Override
    public boolean onCreate() {
        // The listener runs only when the database is created on open, and only the listener from
        // the first getInstance call counts, since later calls reuse that helper.
        dbHelper = SettingDatabaseHelper.getInstance(getContext(), new SettingDatabaseHelper.DatabaseReadyListener() {
            @Override
            public void onDatabaseCreated(SQLiteDatabase db) {
                insertSyncFlag(db);
                syncSharedPreferences(db);
                initialized = true;
            }
        });

        // On first use, opening here triggers SettingDatabaseHelper.onCreate, which runs the
        // listener above before the check below.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An existing database is loaded table by table into fresh maps. A table that fails to
        // read still gets its map and lock.
        if (!initialized) {
            for (SettingsUris.SettingKey key : SettingsUris.SettingKey.values()) {
                Map<String, String> cache = new HashMap<>();
                Object cacheLock = new Object();
                if (readRows(db, key.uriSegment(), cache) && Config.debug)
                    Log.d(TAG, "init " + key.uriSegment() + " cache data success");
                cacheByTable.put(key.uriSegment(), cache);
                cacheLocks.put(key.uriSegment(), cacheLock);
            }
        }
        return true;
    }


    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        int uriCode = SettingsUris.uriMatcher.match(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        SettingsUris.SettingKey settingKey = SettingsUris.keysByCode.get(uriCode);
        Cursor cursor = null;
        if (settingKey == null) {
            Log.e(TAG, "query unknown URI(2): " + uri);
            return null;
        }
        qb.setTables(settingKey.uriSegment());
        // Item codes are answered only from the caches, never from the database, and the returned
        // MatrixCursor has no notification URI.
        if (uriCode > SettingsUris.uriCodeOffset) {
            if (uri.getPathSegments().size() > 1) {
                String key = uri.getPathSegments().get(1);
                if (TextUtils.isEmpty(key)) {
                    Log.e(TAG, "query unknown URI(1): " + uri);
                    return null;
                }
                Map<String, String> cache = cacheByTable.get(settingKey.uriSegment());
                Object cacheLock = cacheLocks.get(settingKey.uriSegment());
                // A key that is not cached yields an empty cursor rather than null.
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "value"});
                if (cache != null && cacheLock != null) {
                    synchronized (cacheLock) {
                        if (cache.containsKey(key)) {
                            matrixCursor.addRow(new Object[]{key, cache.get(key)});
                            if(Config.debug)
                            Log.d(TAG, "get cache data success");
                        }
                    }
                }
                return matrixCursor;
            } else {
                // An item code without segment 1 returns every cached entry of the table, in
                // HashMap order.
                Map<String, String> cache = cacheByTable.get(settingKey.uriSegment());
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "value"});
                if (cache != null) {
                    if(cacheLocks.get(settingKey.uriSegment()) != null) {
                        synchronized (cacheLocks.get(settingKey.uriSegment())) {
                            for (Map.Entry<String, String> entry : cache.entrySet()) {
                                matrixCursor.addRow(new Object[]{entry.getKey(), entry.getValue()});
                            }
                            if(Config.debug)
                            Log.d(TAG, "get cache all data success");
                        }
                    }
                }
                return matrixCursor;
            }
        }
        // Directory codes query the table directly with the caller's projection, selection and
        // sort order.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null) {
            if(Config.debug)
            Log.d(TAG, "get db data success");

            // Tell the cursor what uri to watch, so it knows when its source data changes
            cursor.setNotificationUri(getContext().getContentResolver(), uri);

        } else {
            Log.e(TAG, "query failed with uri" + uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String table;
        String keyParam;

        ContentValues filteredValues;
        filteredValues = new ContentValues();
        int uriCode = SettingsUris.uriMatcher.match(uri);
        SettingsUris.SettingKey settingKey = SettingsUris.keysByCode.get(uriCode);
        if (settingKey == null) {
            Log.e(TAG, "update unknown URI(3): " + uri);
            return 0;
        }
        table = settingKey.uriSegment();
        keyParam = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : null;
        // Only item URIs with a non-empty key can be updated; directory URIs return 0.
        if (uriCode > SettingsUris.uriCodeOffset) {
            if (TextUtils.isEmpty(keyParam)) {
                Log.e(TAG, "update unknown URI(1): " + uri);
                return 0;
            }
        } else {
            Log.e(TAG, "update unknown URI(2): " + uri);
            return 0;
        }
        // Only value is written; the key comes from the URI.
        copyValue("value", values, filteredValues);
        Map<String, String> cache = cacheByTable.get(table);
        if (cache != null && cacheLocks.get(table) != null) {
            synchronized (cacheLocks.get(table)) {
                // If the cached value already equals the new one, the database write is skipped
                // and 1 is returned. Example: the cache holds "a" -> "1" and values has value "1".
                // When the key is not cached and values has no value, both sides are null and 1 is
                // returned as well.
                if (TextUtils.equals(cache.get(keyParam), filteredValues.getAsString("value"))) {
                    return 1;
                }
            }
        }

        // The key is taken literally from the path and quoted; where and whereArgs are not used.
        String selection = "(key=" + quote(keyParam) + ")";
        try {
            count = !(db instanceof SQLiteDatabase) ? db.update(table, filteredValues, selection, null) :
                    NBSSQLiteInstrumentation.update(db, table, filteredValues, selection, null);
        } catch (Exception e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "couldn't update %s table", table), e);
            count = 0;
        }

        // A count of 0, as for a key with no row, leaves the cache as it was; update does not
        // insert missing keys.
        if (count > 0) {
            new CacheUpdateTask(table, keyParam, filteredValues.getAsString("value")).run();
        } else {
            Log.e(TAG, String.format(Locale.ENGLISH, "couldn't update %s table", table));
        }
        return count;
    }

    /**
     * Runs inside SettingDatabaseHelper.onCreate, after insertSyncFlag. It copies each
     * SharedPreferences file named by getFileName into its table in one transaction, and replaces
     * that table's cache map and lock.
     */
    private void syncSharedPreferences(SQLiteDatabase db) {
        db.beginTransaction();
        for (SettingsUris.SettingKey key : SettingsUris.SettingKey.values()) {
            Map<String, String> tableCache = new HashMap<>();
            Object tableLock = new Object();
            Log.d(TAG, "syncSPData from " + key.getFileName());
            // The HTTPHEAD cache starts with the sync_flag row that insertSyncFlag already wrote.
            // The containsKey check below keeps that "0" even if the preferences hold a sync_flag
            // entry.
            if (key == SettingsUris.SettingKey.HTTPHEAD) {
                tableCache.put("sync_flag", "0");
            }
            // Every value is stored as its string form, so a boolean true becomes "true" and an
            // int 3 becomes "3".
            for (Map.Entry<String, ?> entry : getContext().getSharedPreferences(key.getFileName(), Context.MODE_PRIVATE).getAll().entrySet()) {
                insertSyncData(db, key.uriSegment(), entry);
                if (!tableCache.containsKey(entry.getKey()))
                    tableCache.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            cacheByTable.put(key.uriSegment(), tableCache);
            cacheLocks.put(key.uriSegment(), tableLock);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes the sync_flag row with value "0" into the HTTPHEAD table. Because it is inserted
     * first, it holds that key against a preferences entry of the same name.
     */
    private void insertSyncFlag(SQLiteDatabase db) {
        ContentValues newValues = new ContentValues();
        newValues.put("key", "sync_flag");
        newValues.put("value", "0");

        String table = SettingsUris.SettingKey.HTTPHEAD.uriSegment();
        if (!(db instanceof SQLiteDatabase))
            db.insert(table, null, newValues);
        else
            NBSSQLiteInstrumentation.insert(db, table, null, newValues);
    }

    /**
     * Inserts one preferences entry as a key/value row. A thrown failure is logged, and the loop
     * in syncSharedPreferences carries on.
     */
    private void insertSyncData(SQLiteDatabase db, String table, Map.Entry<String, ?> entry) {
        ContentValues newValues = new ContentValues();
        newValues.put("key", entry.getKey());
        newValues.put("value", String.valueOf(entry.getValue()));
        try {
            if (!(db instanceof SQLiteDatabase)) {
                db.insert(table, null, newValues);
            } else {
                NBSSQLiteInstrumentation.insert(db, table, null, newValues);
            }
        } catch (Exception e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "insertSyncData failed key:%s, value:%s", newValues.getAsString("key"),
                    newValues.getAsString("value")));
        }
    }


    /**
     * Copies one column as a string: a missing or null entry is skipped, and a non-string such as
     * Integer 5 becomes "5".
     */
    private void copyValue(String key, ContentValues from, ContentValues to) {
        String value = from.getAsString(key);
        if (value != null) {
            to.put(key, TextUtils.isEmpty(value) ? "" : value);
        }
    }


    // Quotes a key as an SQL string literal, escaping embedded quotes
    private String quote(String key) {
        // Example: it's becomes 'it''s'.
        return "'" + key.replace("'", "''") + "'";
    }

    /** Puts the table's rows into the map; false when the table fails to read. */
    private boolean readRows(SQLiteDatabase db, String table, Map<String, String> cache) {
        Cursor cursor = null;
        try {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(table);
            cursor = qb.query(db, null, null, null, null,
                    null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    cache.put(cursor.getString(cursor.getColumnIndex("key")), cursor.getString(cursor.getColumnIndex("value")));
                }
            }
            // An empty table still counts as read and leaves the map empty.
            return true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    // Rebuilds every table's cache from the database rows.
    private void reloadCaches(SQLiteDatabase db) {
        // The existing map objects are cleared and refilled, so code holding them sees the new
        // rows. A table that fails to read keeps its old entries.
        for (Map.Entry<String, Map<String, String>> entry : cacheByTable.entrySet()) {
            Map<String, String> rows = new HashMap<>();
            if (readRows(db, entry.getKey(), rows)) {
                synchronized (cacheLocks.get(entry.getKey())) {
                    entry.getValue().clear();
                    entry.getValue().putAll(rows);
                }
            }
        }
    }

    /**
     * Once the batch has committed, replays each operation's key and value into the cache of the
     * table named by path segment 0.
     */
    private class BatchSyncTask implements Runnable {

        private ArrayList<ContentProviderOperation> operations;

        BatchSyncTask(ArrayList<ContentProviderOperation> operations) {
            this.operations = operations;
        }

        @Override
        public void run() {
            if (operations == null)
                return;
            int size = operations.size();
            // The results array holds only nulls; it is passed so that resolveValueBackReferences
            // can be called.
            ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                ContentProviderOperation operation = operations.get(i);
                String table = operation.getUri().getPathSegments().get(0);
                Map<String, String> tableMap = cacheByTable.get(table);
                if(tableMap == null || cacheLocks.get(table) == null)
                    continue;
                ContentValues contentValues = operation.resolveValueBackReferences(results, i);
                // Operations without values or without a key, such as deletes, are skipped.
                if (contentValues == null || contentValues.getAsString("key") == null)
                    continue;
                synchronized (cacheLocks.get(table)) {
                    tableMap.put(contentValues.getAsString("key"), contentValues.getAsString("value"));
                }
            }
        }
    }

    /**
     * Applies one change to a table's cache under that table's lock. The provider calls run()
     * directly, so the change happens on the calling thread.
     */
    private class CacheUpdateTask implements Runnable {

        private String table;

        private String key;

        private String value;

        /**
         * True means remove key, or clear the table map when key is null. The three-argument
         * constructor leaves it false, which puts key and value.
         */
        private boolean removeFlag;

        CacheUpdateTask(boolean removeFlag, String table, String key, String value) {
            this.removeFlag = removeFlag;
            this.table = table;
            this.key = key;
            this.value = value;
        }

        CacheUpdateTask(String table, String key, String value) {
            this.table = table;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            Map<String, String> tableMap = cacheByTable.get(table);
            // Tables with no cache or no lock are ignored.
            if(tableMap == null || cacheLocks.get(table) == null)
                return;
            synchronized (cacheLocks.get(table)) {
                if (removeFlag) {
                    if (key == null)
                        tableMap.clear();
                    else
                        tableMap.remove(key);
                } else {
                    tableMap.put(key, value);
                    if(Config.debug)
                        Log.d(TAG, "put cache data success, key=" + key + ", value=" + value);
                }
            }
        }

    }
}
