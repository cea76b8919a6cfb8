/*
 * Gives access to the t_user_info table through a single shared instance. Its one operation
 * deletes every row of that table on a database handle the caller passes in. The column-name
 * constants list the table's column names.
 */
package com.veltabex.lib.imsmacklib.database;

import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.database2.SmackDatabaseManager;

public class UserInfoDao {

    /**
     * Static, and set to SmackDatabaseManager's shared instance by each constructor call.
     * clearInfo works on the handle it is given, not on this helper.
     */
    private static SmackDatabaseManager dbHelper;

    public UserInfoDao() {
        dbHelper = SmackDatabaseManager.getInstance();
    }

    public static UserInfoDao getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Removes all rows because there is no where clause. The caller opens and closes the database
     * and decides on any transaction around this call.
     */
    public synchronized void clearInfo(SQLiteDatabase database) {
        database.delete("t_user_info", null, null);
    }

    /**
     * Holder class, initialised once by the JVM on first use, so getInstance always returns the
     * same object.
     */
    private static class InstanceHolder {
        static UserInfoDao instance = new UserInfoDao();
    }

    private final String idColumn = "_id";
    private final String userIdColumn = "userID";
    private final String loginNameColumn = "loginName";
    private final String nickNameColumn = "nickName";
    private final String sexColumn = "sex";
    private final String birthdayColumn = "birthday";
    private final String signColumn = "sign";
    private final String certificationStateColumn = "certificationState";
    private final String certificationStatusColumn = "certificationStatus";
    private final String registerDateColumn = "registerDate";

    private final String reserved1Column = "reserved1";
    private final String reserved2Column = "reserved2";
    private final String reserved3Column = "reserved3";
    private final String reserved4Column = "reserved4";
    private final String reserved5Column = "reserved5";
    private final String reserved6Column = "reserved6";

}
