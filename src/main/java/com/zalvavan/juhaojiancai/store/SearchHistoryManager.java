/*
 * Stores, lists and removes search keywords in t_search_history, grouped by a type string.
 * getInstance must be called first: it creates the single instance and its DatabaseHelper once,
 * and later calls ignore their context. Each method opens the database, does its work and closes
 * it. Saving a keyword already present for that type updates the row instead of inserting another,
 * so saving the same pair twice leaves one row. Only getSearchHistory and saveSearchHistory are
 * synchronized.
 */
package com.zalvavan.juhaojiancai.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类主要对搜索历史进行存储，查询，删除。
 */
public class SearchHistoryManager {
    /**
     * Static and set only by the first getInstance call, and every method below depends on it.
     */
    private static DatabaseHelper databaseHelper;
    private static SearchHistoryManager instance;

    private SearchHistoryManager() {
    }

    /**
     * 获取SearchHistoryManager的唯一实例
     */
    public static synchronized SearchHistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryManager();
            databaseHelper = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * 根据type获取搜索历史
     */
    public synchronized List<String> getSearchHistory(String type) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("t_search_history", null
                , "type = ?", new String[]{type}, null, null, null);
        List<String> searchHistoryList = new ArrayList<String>();
        // No match gives an empty list, never null, and rows come in the query's default order
        // because no sort is given.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("keyWords"));
                searchHistoryList.add(name);
            }
        }
        cursor.close();
        db.close();
        return searchHistoryList;
    }

    /**
     * 保存搜索历史
     */
    public synchronized void saveSearchHistory(String keyWords, String type) {
        // Null or empty keywords are skipped, and nothing is written.
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.query("t_search_history", null
                , "keyWords = ? and type = ?", new String[]{keyWords, type}, null, null, null);
        ContentValues cv = new ContentValues();
        cv.put("keyWords", keyWords);
        cv.put("type", type);
        // An existing pair is rewritten with identical values, so the net effect is that no
        // duplicate row is added.
        if (cursor.getCount() > 0) {
            db.update("t_search_history", cv, "keyWords = ? and type = ?", new String[]{keyWords, type});
        } else {
            db.insert("t_search_history", null, cv);
        }
        cursor.close();
        db.close();
    }

    /**
     * 删除搜索历史
     */
    public void deleteSearchHistory(String keyWords, String type) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        db.delete("t_search_history", "keyWords = ? and type = ?", new String[]{keyWords, type});
        db.close();
    }

    /**
     * 根据type清空搜索历史
     */
    public void clearSearchHistory(String type) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("t_search_history", null, "type = ?", new String[]{type}, null, null, null);
        // When no rows exist for the type, nothing is deleted.
        if (cursor.getCount() > 0) {
            db.delete("t_search_history", "type = ?", new String[]{type + ""});
        }
        cursor.close();
        db.close();
    }

}
