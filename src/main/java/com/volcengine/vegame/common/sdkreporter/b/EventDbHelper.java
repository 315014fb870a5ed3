/*
 * Opens the SQLite event database through one process-wide helper and keeps a single shared
 * connection, counting how many callers hold it. Each getReadableDatabase or getWritableDatabase
 * call that returns non-null raises the count, and each must be matched by one release, which
 * closes the connection once the count drops to zero. The table name carries the schema version,
 * so an upgrade or downgrade creates the new table and drops the old one.
 */
package com.volcengine.vegame.common.sdkreporter.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shared helper for the event database; the open database is reference counted.
 */
public final class EventDbHelper extends SQLiteOpenHelper {
    /**
     * Schema version fixed at 4; EventRecordStore passes it to tableName to address the current
     * table.
     */
    public final int version;

    public static final Object instanceLock = new Object();
    public static EventDbHelper instance;

    public int openCount = 0;
    public final Object dbLock = new Object();
    public SQLiteDatabase database;

    public EventDbHelper(Context context) {
        super(context, "cp_cg_event_report.db", null, 4);
        version = 4;
    }

    /**
     * The context given on the first call is the one the helper keeps; contexts passed later are
     * ignored.
     */
    public static EventDbHelper getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance != null) {
                return instance;
            }
            return instance = new EventDbHelper(context);
        }
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        synchronized (dbLock) {
            // Only the first holder opens the connection; later callers get the same object, so a
            // writable request made while a readable one is held returns that existing connection.
            if (openCount == 0) {
                database = super.getReadableDatabase();
            }
            // A null connection is not counted, so a caller that gets null must not call release.
            if (database == null) {
                return null;
            }
            openCount++;
            return database;
        }
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        synchronized (dbLock) {
            if (openCount == 0) {
                database = super.getWritableDatabase();
            }
            if (database == null) {
                return null;
            }
            openCount++;
            return database;
        }
    }

    // Closes the database once the last user has released it.
    public final void release() {
        synchronized (dbLock) {
            openCount--;
            // A connection still held by other callers stays open.
            if (openCount > 0) {
                return;
            }
            try {
                database.close();
            } catch (Throwable tx) {
            }
            // Clearing the field makes the next first holder open a new connection.
            database = null;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        createTable(db, version);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows of the old table are not copied: going from 2 to 4 creates SQLiteEventPersistence_4
        // and drops SQLiteEventPersistence.
        createTable(db, newVersion);
        db.execSQL("drop table if exists " + tableName(oldVersion));
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTable(db, newVersion);
        db.execSQL("drop table if exists " + tableName(oldVersion));
    }

    public static String tableName(int version) {
        return version <= 2 ? "SQLiteEventPersistence" : "SQLiteEventPersistence_" + version;
    }

    // Versions up to 2 have no failedCodes column.
    public static void createTable(SQLiteDatabase db, int version) {
        db.execSQL(version <= 2 ?
                String.format("CREATE TABLE if not exists %s (%s INTEGER PRIMARY KEY,%s TEXT,%s TEXT,%s BLOB,%s INT8,%s INT,%s INT8)",
                        tableName(version), "id", "uuid", "eventName", "content", "priority", "transmissionCount", "typeId") :
                String.format("CREATE TABLE if not exists %s (%s INTEGER PRIMARY KEY,%s TEXT,%s TEXT,%s BLOB,%s INT8,%s INT,%s TEXT,%s INT8)",
                        tableName(version), "id", "uuid", "eventName", "content", "priority", "transmissionCount", "failedCodes", "typeId"));
    }
}
