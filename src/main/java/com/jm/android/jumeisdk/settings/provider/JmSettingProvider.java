/*
 * Exposes key/value settings through a content provider, storing each setting type in its own
 * SQLite table of key and value columns and mirroring every table in an in-memory map. onCreate
 * opens the database through SettingsDbHelper and loads each table into the cache, while
 * syncSharedPreferences fills both the tables and the cache from each type's SharedPreferences
 * file. SettingProviderUris classifies URIs: codes below DIR_MATCH_LIMIT address a whole table and
 * go to SQLite for query, insert and bulkInsert, while codes above it address one key, are
 * answered from the cache by query and are required by update. insert, bulkInsert, update and
 * delete change the cache right after their database calls, and applyBatch also posts a cache
 * refresh to the handler. Readers and writers of one table's map synchronize on that table's lock
 * object.
 */
package com.jm.android.jumeisdk.settings.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jm.android.jumeisdk.SdkConfig;
import com.jm.android.jumeisdk.settings.SettingProviderUris;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Settings provider, data is stored in SqliteDb and cached in memory
 */
@NBSInstrumented
public class JmSettingProvider extends ContentProvider {

    /**
     * Set in onCreate; every CRUD method asks it for the writable database, so none of them may
     * run before onCreate.
     */
    private SQLiteOpenHelper dbHelper = null;

    /**
     * Maps a table name to that table's key-to-value map, one entry per SettingType. Item-URI
     * queries read only this map, so a key missing here is reported absent even if its row exists
     * in SQLite.
     */
    private Map<String, Map<String, String>> cache = new HashMap<String, Map<String, String>>();

    /**
     * Holds one lock object per table, keyed like cache. Every read or write of a table's inner
     * map synchronizes on it, and both cache readers and writers skip a table whose lock is
     * missing.
     */
    private Map<String, Object> cacheLocks = new HashMap<String, Object>();

    /**
     * onCreate checks this to decide whether to load the tables into the cache; onCreate itself
     * does not change it.
     */
    boolean cacheLoaded = false;

    /**
     * 同步sp数据
     * @param db
     */
    final void syncSharedPreferences(SQLiteDatabase db){
        // The inserts for all setting types share one transaction, committed only once
        // setTransactionSuccessful is reached.
        db.beginTransaction();
        for (SettingProviderUris.SettingType st : SettingProviderUris.SettingType.values()) {
            // Each table gets a new map and lock that replace any existing cache entry, so the
            // cache holds exactly the preference entries copied here.
            Map<String, String> map = new HashMap<String, String>();
            Object locker = new Object();
            Log.d("JMSDK.JmSettingProvider", "syncSPData from " + st.getSpName());
            // Preference values of any type are stored as text via String.valueOf, e.g. a boolean
            // true becomes "true" and an int 3 becomes "3".
            for (Map.Entry<String, ?> entry : getContext().getSharedPreferences(st.getSpName(), Context.MODE_PRIVATE).getAll().entrySet()) {
                insertSyncData(db, st.getTableName(), entry);
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            cache.put(st.getTableName(), map);
            cacheLocks.put(st.getTableName(), locker);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 首次插入时, 将旧数据从SP拷贝到DB
     *
     * @param table
     * @param e
     */
    private void insertSyncData(SQLiteDatabase db, String table, Map.Entry<String, ?> e) {
        // Only the key and value columns are written; SQLite assigns the row id.
        ContentValues values = new ContentValues();
        values.put("key", e.getKey());
        values.put("value", String.valueOf(e.getValue()));

        try {
            if (!(db instanceof SQLiteDatabase)) {
                db.insert(table, null, values);
            } else {
                NBSSQLiteInstrumentation.insert(db, table, null, values);
            }
        } catch (Exception e1) {
            Log.e("JMSDK.JmSettingProvider", String.format(Locale.ENGLISH, "insertSyncData failed key:%s, value:%s",
                    values.getAsString("key"), values.getAsString("value")));
        }
    }

    /**
     * Writes a single sync_flag row with value "0" into the HTTPHEAD table; unlike insertSyncData,
     * any exception propagates to the caller.
     */
    private void insertSyncFlag(SQLiteDatabase db){
        ContentValues values = new ContentValues();
        values.put("key", "sync_flag");
        values.put("value", "0");

        if (!(db instanceof SQLiteDatabase)) {
            db.insert(SettingProviderUris.SettingType.HTTPHEAD.getTableName(), null, values);
        } else {
            NBSSQLiteInstrumentation.insert(db, SettingProviderUris.SettingType.HTTPHEAD.getTableName(), null, values);
        }
    }

    @Override
    public boolean onCreate() {
        // The listener is built around this provider and handed to the shared helper instance.
        SettingsDbListener dbListener = new SettingsDbListener(this);

        dbHelper = SettingsDbHelper.getInstance(getContext(), dbListener);
        // Opening the writable database here means any creation or upgrade work by the helper
        // happens before the cache is loaded.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (!cacheLoaded) {
            for (SettingProviderUris.SettingType st : SettingProviderUris.SettingType.values()) {
                Map<String, String> map = new HashMap<String, String>();
                Object locker = new Object();
                Cursor c = null;
                try {
                    SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

                    qBuilder.setTables(st.getTableName());
                    // Reads every row of the table with no filter; key and value are then looked
                    // up by column name.
                    c = qBuilder.query(
                            db,
                            null /* projectionIn */,
                            null,    /* selection */
                            null, /* selectionArgs */
                            null /* groupBy */,
                            null /* having */,
                            null /* sortOrder*/
                    );
                    if (c != null && c.getCount() > 0) {
                        while (c.moveToNext()) {
                            map.put(c.getString(c.getColumnIndex("key")), c.getString(c.getColumnIndex
                                    ("value")));
                        }
                    }
                    if (SdkConfig.DEBUG)
                        Log.d("JMSDK.JmSettingProvider", "init " + st.getTableName() + " cache data success");
                } catch (Exception e) {
                    Log.e("JMSDK.JmSettingProvider", "", e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                // Any map and lock already stored for this table are replaced.
                cache.put(st.getTableName(), map);
                cacheLocks.put(st.getTableName(), locker);
            }
        }
        return true;
    }

    /**
     * apply an array of ContentProviderOperations in a single transaction.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // super.applyBatch dispatches each operation to this provider's insert, update or delete,
        // so all of them run inside this one transaction.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentProviderResult[] cprs = new ContentProviderResult[0];
        try {
            try {
                db.beginTransaction();
                cprs = super.applyBatch(operations);
                db.setTransactionSuccessful();
                // The refresh is posted to the handler and runs later on the handler's thread,
                // after the per-operation cache updates that insert, update and delete have
                // already made.
                handler.post(new BatchCacheUpdater(operations));
            } catch (Exception e) {
                Log.e("JMSDK.JmSettingProvider", "", e);
            }
        } finally {
            // This check matters because beginTransaction itself may have failed, leaving no
            // transaction to end.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return cprs;
    }

    /**
     * Replays a batch into the cache, taking the second URI path segment of each operation as the
     * table name.
     */
    private class BatchCacheUpdater implements Runnable {

        private ArrayList<ContentProviderOperation> operations;

        BatchCacheUpdater(ArrayList<ContentProviderOperation> operations) {
            this.operations = operations;
        }

        @Override
        public void run() {
            if (operations != null) {
                // This array stays filled with nulls; it is only passed to
                // resolveValueBackReferences.
                ContentProviderResult results[] = new ContentProviderResult[operations.size()];
                for (int i = 0; i < operations.size(); i++) {
                    ContentProviderOperation cpo = operations.get(i);
                    String table = cpo.getUri().getPathSegments().get(1);
                    Map<String, String> map = cache.get(table);
                    if (map != null && cacheLocks.get(table) != null) {
                        ContentValues v = cpo.resolveValueBackReferences(results, i);
                        // Operations without values or without a key are skipped.
                        if (v != null && v.getAsString("key") != null) {
                            synchronized (cacheLocks.get(table)) {
                                // Every other operation, whatever its type, is applied as a put
                                // of its key and value.
                                map.put(v.getAsString("key"), v.getAsString("value"));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one put or remove to a table's cached map under that table's lock. Callers invoke
     * run() directly, so the cache changes on the calling thread before the caller returns.
     */
    private class CacheUpdateTask implements Runnable {

        private String table;
        private String key;
        private String value;
        private boolean delete;

        CacheUpdateTask(boolean delete, String table, String key, String value) {
            this.delete = delete;
            this.table = table;
            this.key = key;
            this.value = value;
        }

        /**
         * Leaves delete false, so a task built with this constructor always does a put.
         */
        CacheUpdateTask(String table, String key, String value) {
            this.table = table;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            Map<String, String> map = cache.get(table);
            // A table with no map or no lock is ignored.
            if (map != null && cacheLocks.get(table) != null) {
                synchronized (cacheLocks.get(table)) {
                    if (delete) {
                        map.remove(key);
                    } else {
                        map.put(key, value);
                        if (SdkConfig.DEBUG)
                            Log.d("JMSDK.JmSettingProvider", "put cache data success, key=" + key + ", value=" + value);
                    }
                }
            }
        }
    }

    /**
     * Created when the provider instance is constructed, so it posts to the looper of the
     * constructing thread.
     */
    private Handler handler = new Handler();

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = null;
        String table = null;

        int uriType = SettingProviderUris.uriMatcher.match(uri);
        SettingProviderUris.SettingType settingType = SettingProviderUris.settingTypesByMatch.get(uriType);
        if (settingType != null) {
            // Only table-level URIs accept inserts; an item URI or an unmatched one returns 0 with
            // nothing written.
            if (uriType < SettingProviderUris.DIR_MATCH_LIMIT) {
                tableName = settingType.getTableName();
                table = tableName;
            } else {
                Log.e("JMSDK.JmSettingProvider", "bulkInsert unknown URI(1): " + uri);
                return 0;
            }
        } else {
            Log.e("JMSDK.JmSettingProvider", "bulkInsert unknown URI(2): " + uri);
            return 0;
        }

        int num = 0;
        try {
            db.beginTransaction();
            for (ContentValues inValues : values) {
                // Only key and value are carried over, and any other column in the caller's values
                // is dropped.
                ContentValues values1 = new ContentValues();
                copyValue("key", inValues, values1);
                copyValue("value", inValues, values1);
                long rowId = 0;
                if (!(db instanceof SQLiteDatabase)) {
                    rowId = db.insert(table, null, values1);
                } else {
                    rowId = NBSSQLiteInstrumentation.insert(db, table, null, values1);
                }
                // The first failed insert stops the loop, but the transaction is still marked
                // successful, so earlier rows stay. For example, with three values where the
                // second fails, the first row is committed, the cache holds it, and 1 is returned.
                if (rowId < 0) {
                    break;
                } else {
                    num++;
                    // The cache is updated row by row while the transaction is still open.
                    new CacheUpdateTask(table, values1.getAsString("key"),
                            values1.getAsString("value")).run();
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Observers are notified once for the whole batch, and only if at least one row went in.
        if (num > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return num;
    }

    /**
     * copy a key-value from vsl to vdl
     *
     * @param field property name
     * @param vsl   ContentValues of source
     * @param vdl   ContentValues of destination
     */
    private void copyValue(String field, ContentValues vsl, ContentValues vdl) {
        // A missing or null field is left out of the destination; any other value is stored in
        // string form, so an Integer 7 becomes "7".
        String value = vsl.getAsString(field);
        if (value != null) {
            vdl.put(field, TextUtils.isEmpty(value) ? "" : value);
        }
    }

    private String quote(String str) {
        // Wraps the text in single quotes and doubles any inner quotes, e.g. it's becomes 'it''s',
        // so a key taken from the URI can go into a where clause.
        return DatabaseUtils.sqlEscapeString(str);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        Cursor queryCursor = null;
        // Using SQLiteQueryBuilder instead of query() method
        int matchCode = SettingProviderUris.uriMatcher.match(uri);
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        SettingProviderUris.SettingType settingType = SettingProviderUris.settingTypesByMatch.get(matchCode);
        if (settingType != null) {
            qBuilder.setTables(settingType.getTableName());
            // Codes above DIR_MATCH_LIMIT name item URIs and are served entirely from the cache;
            // the projection, selection and sort order are not used for them.
            if (matchCode > SettingProviderUris.DIR_MATCH_LIMIT) {
                // With one path segment or fewer the cursor gets every cached pair of the table;
                // otherwise the second segment is the key.
                if (uri.getPathSegments().size() <= 1) {
                    Map<String, String> map = cache.get(settingType.getTableName());
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "value"});
                    if (map != null && cacheLocks.get(settingType.getTableName()) != null) {
                        synchronized (cacheLocks.get(settingType.getTableName())) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                matrixCursor.addRow(new Object[]{entry.getKey(), entry.getValue()});
                            }
                            if (SdkConfig.DEBUG)
                                Log.d("JMSDK.JmSettingProvider", "get cache all data success");
                        }
                    }
                    // The MatrixCursor is returned without a notification URI, unlike the database
                    // cursor below.
                    return matrixCursor;
                } else {
                    String id = uri.getPathSegments().get(1);
                    if (!TextUtils.isEmpty(id)) {
                        Map<String, String> map = cache.get(settingType.getTableName());
                        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "value"});
                        if (map != null && cacheLocks.get(settingType.getTableName()) != null) {
                            synchronized (cacheLocks.get(settingType.getTableName())) {
                                // An absent key yields an empty cursor, whereas an empty key
                                // segment makes the method return null.
                                if (map.containsKey(id)) {
                                    matrixCursor.addRow(new Object[]{id, map.get(id)});
                                    if (SdkConfig.DEBUG)
                                        Log.d("JMSDK.JmSettingProvider", "get cache data success");
                                }
                            }
                        }
                        return matrixCursor;
                    } else {
                        Log.e("JMSDK.JmSettingProvider", "query unknown URI(1): " + uri);
                        return null;
                    }
                }
            }
            // Table-level URIs query SQLite directly with the caller's projection, selection and
            // sort order.
            queryCursor = qBuilder.query(dbHelper.getWritableDatabase(),
                    projection, selection, selectionArgs, null, null, sortOrder);

            if (queryCursor != null) {
                if (SdkConfig.DEBUG)
                    Log.d("JMSDK.JmSettingProvider", "get db data success");
                // Registering the URI lets the notifyChange calls in insert, bulkInsert and delete
                // reach observers of this cursor.
                queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
            } else {
                Log.e("JMSDK.JmSettingProvider", "query failed with uri" + uri);
            }
        } else {
            Log.e("JMSDK.JmSettingProvider", "query unknown URI(2): " + uri);
        }
        return queryCursor;
    }

    @Override
    public String getType(Uri uri) {
        // Unmatched URIs have no type; any other code is split at DIR_MATCH_LIMIT into the
        // directory and single-item types.
        int uriType = SettingProviderUris.uriMatcher.match(uri);

        if (uriType == UriMatcher.NO_MATCH) {
            return null;
        }
        if (uriType < SettingProviderUris.DIR_MATCH_LIMIT) {
            return "vnd.android.cursor.dir/vnd.android.jmsdk.settingprovider";
        } else {
            return "vnd.android.cursor.item/vnd.android.jmsdk.settingprovider";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values1 = new ContentValues();
        String tableName = null;
        String table = null;
        Uri result = null;

        int uriType = SettingProviderUris.uriMatcher.match(uri);
        SettingProviderUris.SettingType settingType = SettingProviderUris.settingTypesByMatch.get(uriType);
        if (settingType != null) {
            // Only table-level URIs are accepted; item URIs and unmatched ones return null.
            if (uriType < SettingProviderUris.DIR_MATCH_LIMIT) {
                tableName = settingType.getTableName();
                table = tableName;
            } else {
                Log.e("JMSDK.JmSettingProvider", "insert unknown URI(1): " + uri);
                return null;
            }
        } else {
            Log.e("JMSDK.JmSettingProvider", "insert unknown URI(2): " + uri);
            return null;
        }

        copyValue("key", values, values1);
        copyValue("value", values, values1);

        String errorMessage = null;
        long id = 0;
        if (!(db instanceof SQLiteDatabase)) {
            id = db.insert(table, null, values1);
        } else {
            id = NBSSQLiteInstrumentation.insert(db, table, null, values1);
        }
        if (id != -1) {
            // The cache is updated only after the insert reports a row id.
            new CacheUpdateTask(table, values1.getAsString("key"),
                    values1.getAsString("value")).run();
            // The returned URI appends the SQLite row id, e.g. row 12 gives the table URI followed
            // by /12; this id is not the setting key that item URIs carry.
            result = Uri.parse(uri + "/" + id);
            ContentResolver cr = this.getContext().getContentResolver();
            if (cr != null) {
                cr.notifyChange(uri, null);
            }
            return result;
        } else {
            // The log shows the caller's original values, not the copied ones.
            errorMessage = String.format("couldn't insert into %s table, key=%s, value=%s", table
                    , values.getAsString("key"), values.getAsString("value"));
        }

        Log.e("JMSDK.JmSettingProvider", errorMessage);
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String where = "";
        String tableName = "";
        int uriType = SettingProviderUris.uriMatcher.match(uri);
        SettingProviderUris.SettingType settingType = SettingProviderUris.settingTypesByMatch.get(uriType);
        if (settingType != null) {
            tableName = settingType.getTableName();
        } else {
            Log.e("JMSDK.JmSettingProvider", "delete unknown URI(2): " + uri);
            return 0;
        }
        // The second path segment is read for both URI kinds; for item URIs it is the key to
        // delete.
        String id = uri.getPathSegments().get(1);
        // Table-level URIs keep the empty where clause, so their delete is not limited to one key.
        // The caller's selection string is never used; only selectionArgs are passed.
        if (uriType > SettingProviderUris.DIR_MATCH_LIMIT) {
            if (TextUtils.isEmpty(id)) {
                Log.e("JMSDK.JmSettingProvider", "delete unknown URI(1): " + uri);
                return 0;
            }

            where = " ( key=" + quote(id) + " ) ";
        }

        int rowCnt = 0;
        try {
            if (!(db instanceof SQLiteDatabase)) {
                rowCnt = db.delete(tableName, where,
                        selectionArgs);
            } else {
                rowCnt = NBSSQLiteInstrumentation.delete(db, tableName, where,
                        selectionArgs);
            }
            // The cache removal uses the same segment as its key and runs whether or not any row
            // was deleted.
            new CacheUpdateTask(true, tableName, id, "").run();
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            Log.e("JMSDK.JmSettingProvider", String.format(Locale.ENGLISH, "couldn't delete %s table", tableName));
        }

        // Stays 0 if the delete threw.
        return rowCnt;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values1 = new ContentValues();

        String tableName = null;
        String id = null;
        int uriType = SettingProviderUris.uriMatcher.match(uri);
        SettingProviderUris.SettingType settingType = SettingProviderUris.settingTypesByMatch.get(uriType);
        if (settingType != null) {
            tableName = settingType.getTableName();
            id = uri.getPathSegments().get(1);
        } else {
            Log.e("JMSDK.JmSettingProvider", "update unknown URI(3): " + uri);
            return 0;
        }

        // Only item URIs with a non-empty key are updated; table-level URIs return 0.
        if (uriType > SettingProviderUris.DIR_MATCH_LIMIT) {
            if (TextUtils.isEmpty(id)) {
                Log.e("JMSDK.JmSettingProvider", "update unknown URI(1): " + uri);
                return 0;
            }
        } else {
            Log.e("JMSDK.JmSettingProvider", "update unknown URI(2): " + uri);
            return 0;
        }

        // Only the value column can change, and a key in values is ignored.
        copyValue("value", values, values1);

        Map<String, String> map = cache.get(tableName);
        if (map != null && cacheLocks.get(tableName) != null) {
            synchronized (cacheLocks.get(tableName)) {
                // If the cache already holds the same value, the database is left alone and 1 is
                // reported, e.g. a cached "on" updated to "on". TextUtils.equals also treats two
                // nulls as equal, so updating a key that is absent from the cache with no value
                // also returns 1.
                if (TextUtils.equals(map.get(id), values1.getAsString("value"))) {
                    return 1;
                }
            }
        }

        String where = "(key=" + quote(id) + ")";
        int rowCnt = 0;
        try {
            if (!(db instanceof SQLiteDatabase)) {
                rowCnt = db.update(tableName, values1, where, null);
            } else {
                rowCnt = NBSSQLiteInstrumentation.update(db, tableName, values1, where, null);
            }
        } catch (Exception e) {
            Log.e("JMSDK.JmSettingProvider", String.format(Locale.ENGLISH, "couldn't update %s table", tableName), e);
        }
        // An update that matched no row, such as one for a key never inserted, returns 0 and
        // creates nothing; the cache changes only when rows changed.
        if (rowCnt > 0) {
            new CacheUpdateTask(tableName, id, values1.getAsString("value")).run();
        } else {
            Log.e("JMSDK.JmSettingProvider", String.format(Locale.ENGLISH, "couldn't update %s table", tableName));
        }

        return rowCnt;
    }

}
