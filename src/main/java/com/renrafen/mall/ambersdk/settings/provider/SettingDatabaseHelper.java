/*
 * Opens the SQLite database named "jm_setting" through one shared helper, and creates one
 * key/value table per SettingsUris.SettingKey value the first time the database is opened.
 * getInstance builds the helper once. The listener passed to that first call runs inside onCreate
 * right after the tables exist, so it can seed them before any other use. onUpgrade only logs the
 * version change.
 */
package com.renrafen.mall.ambersdk.settings.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public final class SettingDatabaseHelper extends SQLiteOpenHelper {

    public interface DatabaseReadyListener {
        void onDatabaseCreated(SQLiteDatabase db);
    }

    private DatabaseReadyListener listener;

    /**
     * Current database version, for upgrading.
     */
    private static final int DB_VERSION = 1;

    /**
     * Volatile so that the double-checked locking in getInstance hands a fully built helper to
     * other threads.
     */
    private static volatile SettingDatabaseHelper instance = null;

    private SettingDatabaseHelper(Context context, DatabaseReadyListener listener) {
        super(context, "jm_setting", null, DB_VERSION);
        this.listener = listener;
    }

    public static SettingDatabaseHelper getInstance(Context context, DatabaseReadyListener listener) {
        // Only the first call builds the helper; later calls return that helper and ignore their
        // context and listener.
        if (instance == null) {
            synchronized (SettingDatabaseHelper.class) {
                if (instance == null)
                    instance = new SettingDatabaseHelper(context, listener);
            }
        }
        return instance;
    }

    /**
     * Creates database the first time we try to open it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v("JMSDK.SettingProvider", "populating new database");
        createTables(db);
        if (listener != null)
            listener.onDatabaseCreated(db);
        return;
    }

    /**
     * Logs the version change when the database is opened with an older version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        int version = oldV;
        if (version == 0) {
            // Assume v0 == v1
            version = 1;
            if (newV == version) {
                return;
            }
        }

        Log.i("JMSDK.SettingProvider", "Upgrading downloads database from version " + version + " to "
                + newV + ", which will destroy all old data");
    }

    private void createTables(SQLiteDatabase db) {

        try {
            for (SettingsUris.SettingKey item : SettingsUris.SettingKey.values()) {
                // Each table name comes from uriSegment(). key is the primary key, so a second row
                // with the same key is refused.
                String s = "CREATE TABLE IF NOT EXISTS " + item.uriSegment() + " (key VARCHAR(64)  PRIMARY KEY, value TEXT)";
                // A non-null db is always an SQLiteDatabase, so statements go through
                // NBSSQLiteInstrumentation.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(s);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, s);
                }
            }
        } catch (SQLException ex) {
        }
    }
}
