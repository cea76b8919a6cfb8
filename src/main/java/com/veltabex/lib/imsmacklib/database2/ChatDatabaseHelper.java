/*
 * Opens a per-user SQLite chat database through SQLiteOpenHelper and, on first creation, builds
 * two tables. t_last_msg holds conversation summaries (title, last message, draft, unread count,
 * isTop and isNoDisturb flags), and t_chat_msg holds individual messages with their send, play and
 * read states. SQLite does not enforce the varchar lengths declared in either table.
 */
package com.veltabex.lib.imsmacklib.database2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDatabaseHelper extends SQLiteOpenHelper {
    /**
     * 用户会话表的sql语句
     */
    final String TABLE_LASTMSG = "create table if not exists t_last_msg(" +
            "_id integer primary key autoincrement," +
            "messageID varchar(50)," +

            "targetID varchar(50)," +

            "conversationTitle varchar(50)," +

            "userLoginName varchar(50)," +

            "avatar varchar(50)," +

            "conversationType integer,"+

            "messageType integer,"+

            "content varchar(50),"+

            "draft varchar(50)," +

            "time varchar(50)," +

            "unreadMessageCount integer," +

            "sendStatus integer,"+

            "isTop integer,"+

            "isNoDisturb integer,"+

            "reserved1 varchar(10)," +
            "reserved2 varchar(10)," +
            "reserved3 varchar(10)," +
            "reserved4 varchar(10)," +
            "reserved5 varchar(10)," +
            "reserved6 varchar(10))";

    /**
     * 聊天消息表的sql语句
     */
    final String TABLE_CHATMSG = "create table if not exists t_chat_msg(" +
            "_id integer primary key autoincrement," +
            "msgID varchar(50)," +

            "operID varchar(50)," +

            "msgFrom integer,"+

            "chatType integer,"+

            "msgType integer,"+

            "sendState integer," +

            "playState integer," +

            "readState integer," +

            "content varchar(50)," +

            "time varchar(50)," +

            "baseInfo varchar(50)," +

            "reserved1 varchar(10)," +
            "reserved2 varchar(10)," +
            "reserved3 varchar(10)," +
            "reserved4 varchar(10)," +
            "reserved5 varchar(10))";


    /**
     * The token names the database file through DatabasePaths, so each token gets its own file; a
     * null factory selects default cursors, and the schema version is 1.
     */
    public ChatDatabaseHelper(Context context, String token) {
        this(context, DatabasePaths.getDatabasePath(context, token), null, 1);
    }

    public ChatDatabaseHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the file has no schema yet; the if-not-exists
        // clauses also keep a rerun from failing on existing tables.
        db.execSQL(TABLE_LASTMSG);

        db.execSQL(TABLE_CHATMSG);
    }

    /**
     * The token constructor passes version 1, so this runs only for helpers opened with a higher
     * version through the four-argument constructor.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
