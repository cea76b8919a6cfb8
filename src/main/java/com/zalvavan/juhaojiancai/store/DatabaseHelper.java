/*
 * Opens the app's SQLite database at version 4 and builds its schema. On a new install, onCreate
 * makes the search and login history tables and then replays the upgrade steps from version 1.
 * That way new and upgraded installs end with the same tables. onUpgrade runs one step for each
 * version between the old one and the new one.
 */
package com.zalvavan.juhaojiancai.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 4;

    private Context context;
    /**
     * 建立数据库最初的版本
     */
    private static final int FIRST_CREATE_DATABASE_VERSION = 1;

    /**
     * 建立数据库
     */
    public DatabaseHelper(Context context) {
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on existing databases,
        // passing their stored version.
        super(context, "youchuangbeike.db", null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * 创建上传相关表
     */
    private void createUploadTables(SQLiteDatabase db) {
        //创建断点上传表
        db.execSQL("create table t_resuamable_upload ( id integer primary key autoincrement, user_id text,"
                + "work_sn text, work_name text , type text, module_name text,is_sync text, add_time text,"
                + "spare_first text, spare_second text, spare_third text)");
        //创建图片上传表
        db.execSQL("create table t_resuamable_upload_img ( id integer primary key autoincrement, task_id text ,"
                + " local_file_path text , net_file_path  text,is_upload text, oss_save_file text,"
                + "spare_first text, spare_second text, spare_third text)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建搜索记录表
        db.execSQL("create table t_search_history(id integer primary key autoincrement, " +
                "  type integer, keyWords text )");
        //创建登录记录表
        db.execSQL("create table t_login_history(id integer primary key autoincrement, " +
                "  head_image text, " +
                "  nick_name text, " +
                "  user_id text, " +
                "  login_name text, " +
                "  login_psw text " +
                " )");
        // For a new install this is onUpgrade(db, 1, 4): steps 1 and 2 do nothing, and step 3
        // creates the upload tables.
        onUpgrade(db, FIRST_CREATE_DATABASE_VERSION, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int temp = oldVersion;
        // Each value of temp is the version being left, so an upgrade from 2 to 4 visits 2 and 3,
        // while a database already at 4 runs no step.
        while (temp < newVersion) {
            switch (temp) {
                // Step 3 is the move to version 4, so a version 5 would need DATABASE_VERSION
                // raised and a case 4 added.
                case 3:
                    createUploadTables(db);
                    break;
                default:
                    break;
            }
            temp++;
        }
    }

}
