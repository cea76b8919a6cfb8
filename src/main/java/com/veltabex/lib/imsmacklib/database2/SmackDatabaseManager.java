/*
 * Singleton manager for a shared database opened through SmackDatabaseHelper: open and close keep
 * a static reference count, so the database closes only when the last user releases it.
 * clearTables empties the account and user-info data in one transaction. setContext must run
 * before the first getInstance, since the singleton's constructor builds the helper from the
 * stored context.
 */
package com.veltabex.lib.imsmacklib.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.database.UserAccountDao;
import com.veltabex.lib.imsmacklib.database.UserInfoDao;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公用数据库管理类
 */
public class SmackDatabaseManager {
    /**
     * Static, so every construction replaces it; it stays null when construction throws, making
     * open return null.
     */
    private static SmackDatabaseHelper helper;
    private SQLiteDatabase database;
    private static AtomicInteger openCount = new AtomicInteger();
    private static Context appContext;

    public SmackDatabaseManager() {
        try {
            helper = new SmackDatabaseHelper(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context exception");
        } else {
            appContext = context;
        }
    }

    private static class InstanceHolder {
        static SmackDatabaseManager instance = new SmackDatabaseManager();
    }

    public static synchronized SmackDatabaseManager getInstance() {
        return InstanceHolder.instance;
    }

    public SQLiteDatabase open() {
        // Raises the count even when returning null, so every call needs a matching close; a count
        // of 1 reopens because close keeps the closed reference.
        if (openCount.incrementAndGet() == 1 || database == null) {
            if (helper != null) {
                database = helper.getWritableDatabase();
            } else {
                return null;
            }
        }
        return database;
    }

    public void close() {
        if (openCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
            }
        }
    }

    public synchronized void clearTables() {
        SQLiteDatabase db = open();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                UserAccountDao.getInstance().clearAccount(db);
                UserInfoDao.getInstance().clearInfo(db);
                // Reached only when both clears succeed; otherwise endTransaction rolls both back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        close();
    }

    public synchronized int countRows(SQLiteDatabase db, String table, String selection,
                                      String[] selectionArgs) {
        // Concatenates table and selection into the SQL and binds only selectionArgs; selection
        // must be non-empty.
        Cursor cursor = db.rawQuery("select count(*) from " + table + " where " + selection,
                selectionArgs);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public synchronized boolean hasRows(SQLiteDatabase db, String table, String selection, String[]
            selectionArgs) {
        return countRows(db, table, selection, selectionArgs) > 0;
    }
}
