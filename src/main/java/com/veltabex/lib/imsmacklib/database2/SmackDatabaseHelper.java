/*
 * Opens the database file smack_common.db at version 1. On first creation it adds two tables, one
 * for account name, password and token and one for a user's profile fields, with reserved text
 * columns in each.
 */
package com.veltabex.lib.imsmacklib.database2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database shared by all users: the logged-in account and user info.
 */
public class SmackDatabaseHelper extends SQLiteOpenHelper {
    public SmackDatabaseHelper(Context context) {
        // The cursor factory is null, so the default one is used. Raising the version number would
        // call onUpgrade.
        super(context, "smack_common.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets these statements run on a file that already has the tables without
        // failing.
        db.execSQL("create table if not exists t_user_account(_id integer primary key autoincrement,"
                + "userName varchar(50),passWord varchar(50),token varchar(50),"
                + "reserved3 varchar(10),reserved4 varchar(10),reserved5 varchar(10))");
        db.execSQL("create table if not exists t_user_info(_id integer primary key autoincrement,"
                + "userID varchar(50),loginName varchar(50),nickName varchar(50),sex varchar(10),"
                + "birthday varchar(20),sign varchar(100),certificationState varchar(10),"
                + "certificationStatus varchar(10),registerDate varchar(20),reserved1 varchar(10),"
                + "reserved2 varchar(10),reserved3 varchar(10),reserved4 varchar(10),reserved5 varchar(10),"
                + "reserved6 varchar(10))");
    }

    /**
     * Empty, so an upgrade keeps the existing tables and data as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
