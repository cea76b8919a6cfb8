/*
 * Stores and reads one login account, a user name and a password, in the t_user_account SQLite
 * table through a single shared instance. Each public read or write opens the database from
 * SmackDatabaseManager, works on it, then closes it, and these methods are synchronized on the DAO
 * instance. loadAccount creates the table if it is absent before querying it. saveAccount replaces
 * the table's rows with the given pair inside one transaction. clearAccount deletes rows on a
 * handle the caller already holds open.
 */
package com.veltabex.lib.imsmacklib.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.database2.SmackDatabaseManager;
import com.veltabex.lib.imsmacklib.model.LoginInfo;

public class UserAccountDao {

    /**
     * Static, and reassigned to SmackDatabaseManager's shared instance by every constructor call.
     */
    private static SmackDatabaseManager dbHelper;

    private final String idColumn = "_id";
    private final String userNameColumn = "userName";
    private final String passWordColumn = "passWord";
    private final String tokenColumn = "token";

    public UserAccountDao() {
        dbHelper = SmackDatabaseManager.getInstance();
    }

    public static UserAccountDao getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns null only when open() gives no database. Otherwise it returns a LoginInfo whose
     * fields stay null when the table is empty. With several rows, each later row overwrites the
     * earlier values, so the last row read wins. The token column is not read.
     */
    public synchronized LoginInfo loadAccount() {

        SQLiteDatabase database = dbHelper.open();

        if (database == null) {
            return null;
        }

        LoginInfo account = new LoginInfo();

        // Creating the table here lets a first launch query it without failing on a missing table.
        // The reserved columns are created but not read here.
        database.execSQL("create table if not exists t_user_account(_id integer primary key autoincrement,"
                + userNameColumn + " varchar(50)," + passWordColumn + " varchar(50)," + tokenColumn + " varchar(50)," +
                "reserved3 varchar(10),reserved4 varchar(10),reserved5 varchar(10))");

        Cursor cursor = database.query("t_user_account", null, null, null, null, null, null);

        if (cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                account.setUserName(cursor.getString(cursor.getColumnIndex(userNameColumn)));
                account.setPassWord(cursor.getString(cursor.getColumnIndex(passWordColumn)));
            }
        }

        cursor.close();

        dbHelper.close();

        return account;
    }

    /**
     * Does not open or close anything: the caller supplies an open database and owns its lifecycle
     * and any surrounding transaction.
     */
    public synchronized void clearAccount(SQLiteDatabase database) {
        database.delete("t_user_account", null, null);
    }

    /**
     * Returns silently when no database can be opened, so nothing is written and no error reaches
     * the caller.
     */
    public synchronized void saveAccount(String userName, String passWord) {

        SQLiteDatabase database = dbHelper.open();

        if (database == null) {
            return;
        }

        // The delete and the write commit together. If any step throws, endTransaction runs
        // without setTransactionSuccessful and the previously stored row is kept.
        database.beginTransaction();

        try {
            // Only a single account row is kept
            database.delete("t_user_account", null, null);

            ContentValues initialValues = new ContentValues();
            initialValues.put(userNameColumn, userName);
            initialValues.put(passWordColumn, passWord);

            if (dbHelper.hasRows(database, "t_user_account", userNameColumn + "=?", new String[]{userName})) {
                database.update("t_user_account", initialValues, userNameColumn + "=?", new String[]{userName});
            } else {
                database.insert("t_user_account", null, initialValues);
            }


            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        dbHelper.close();
    }


    /**
     * The JVM initialises this holder class once, on the first getInstance call, so getInstance
     * always returns the same DAO.
     */
    private static class InstanceHolder {
        static UserAccountDao instance = new UserAccountDao();
    }
}
