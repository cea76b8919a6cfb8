/*
 * Process-wide manager for the per-user chat database: getInstance lazily builds a
 * ChatDatabaseHelper from the current login token. getDatabase and closeDatabase share a reference
 * count, so the database closes only when its last user releases it. The synchronized methods open
 * it, run MessageDao and ConversationDao steps (several inside one transaction) and release it.
 * Message-table work happens only for type 0; other types get -1 or null, change nothing, or
 * change only the conversation table. setContext must run before the first getInstance, since the
 * helper needs the context to build its path.
 */
package com.veltabex.lib.imsmacklib.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.veltabex.lib.imsmacklib.database.ConversationDao;
import com.veltabex.lib.imsmacklib.database.MessageDao;
import com.veltabex.lib.imsmacklib.database.model.ChatMessageRecord;
import com.veltabex.lib.imsmacklib.manager.UserInfoManager;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 聊天室数据库管理类
 */
public class ChatDatabaseManager {
    private ChatDatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Number of getDatabase calls not yet matched by closeDatabase; it is also the lock both
     * methods hold.
     */
    private AtomicInteger openCount = new AtomicInteger();
    /**
     * Set through setContext; while it is null, DatabasePaths throws inside ensureHelper, the
     * exception is logged and helper stays null.
     */
    private Context context;

    public static void setContext(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("Context exception");
        } else {
            // Touching InstanceHolder creates the singleton if needed, so the context lands on the
            // same instance getInstance returns.
            InstanceHolder.instance.context = appContext;
        }
    }

    private static class InstanceHolder {
        static ChatDatabaseManager instance = new ChatDatabaseManager();
    }

    /**
     * 获得一个单例模式的实例
     */
    public static synchronized ChatDatabaseManager getInstance() {
        ChatDatabaseManager instance = InstanceHolder.instance;
        // Retries helper creation on each call while helper is null, so once a token exists the
        // next call picks it up.
        instance.ensureHelper();
        return instance;
    }

    private void ensureHelper() {
        if (helper == null) {
            synchronized (ChatDatabaseManager.class) {
                // The second null check inside the lock keeps two threads from each building a
                // helper.
                if (helper == null) {
                    try {
                        String token = UserInfoManager.getInstance().getToken();
                        LogUtil.logInfo("xiao", "SmackChatDatabaseManager==" + token);
                        // With no token, helper stays null; getDatabase then returns null and the
                        // writing methods skip their database work.
                        if (TextUtils.isEmpty(token)) {
                            return;
                        }
                        helper = new ChatDatabaseHelper(context, token);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logInfo("xiao", "SmackChatDatabaseManager error==" + Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    public SQLiteDatabase getDatabase() {
        // Each call increments the counter, even when it returns null, so every call needs a
        // matching closeDatabase.
        // Counting and opening are one step with closeDatabase's counting and closing, so a
        // database that another thread's last close is closing is not handed out.
        synchronized (openCount) {
            int oCount = openCount.incrementAndGet();
            LogUtil.logInfo("xiao", "getSQLiteDataBase==" + oCount + "==" + database + "==" + helper);
            // closeDatabase closes the database but keeps the reference, so a count of 1 is what
            // reopens it; a null reference, as after reset, also opens.
            if (oCount == 1 || database == null) {
                if (helper != null) {
                    database = helper.getWritableDatabase();
                } else {
                    return null;
                }
            }
            return database;
        }
    }

    /**
     * Drops both references so the next getInstance builds a helper for the then-current token;
     * the open count is left unchanged.
     */
    public void reset() {
        if (helper != null) {
            helper = null;
        }
        if (database != null) {
            database = null;
        }
    }

    public void closeDatabase() {
        synchronized (openCount) {
            int oCount = openCount.decrementAndGet();
            // Only the release that brings the count to zero closes; e.g. two getDatabase calls
            // need two closeDatabase calls first.
            if (oCount == 0) {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    public synchronized long insertMessage(HMMessage message) {
        // Only conversation type 0 is stored, through MessageDao; other types return -1 without
        // writing.
        if (message.getConversationType() == 0) {
            return MessageDao.getInstance().addMessage(message);
        }
        return -1L;
    }

    /**
     * 更新消息
     */
    public synchronized void updateMessage(int type, String targetId, HMMessage.SendState state) {
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            // Type 0 also updates the message row; every type updates the conversation's send
            // status.
            if (type == 0) {
                MessageDao.getInstance().updateSendState(db, targetId, state);
            }
            ConversationDao.getInstance().updateSendStatus(db, targetId, state);
        }
        // Runs even when getDatabase returned null, balancing its increment.
        closeDatabase();
    }

    public synchronized void updateLastMsg(int type, String userId, String time) {
        if (type == 0) {
            MessageDao.getInstance().updateMessageContent(userId, time);
        }
    }

    public synchronized void deleteConversation(int chatType, String targetId) {
        // For chat type 0 the target is passed to MessageDao.markPlayed; other types change
        // nothing.
        if (chatType == 0) {
            MessageDao.getInstance().markPlayed(targetId);
        }
    }

    /**
     * 删除消息
     */
    public synchronized boolean deleteMessages(int type, String targetId) {
        boolean isOK = false;

        // Each call is paired with the closeDatabase below, so the open count stays balanced.
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                if (type == 0) {
                    // 删除单聊的历史消息
                    MessageDao.getInstance().deleteMessagesByTarget(db, targetId, type);
                }

                // 删除聊天记录
                ConversationDao.getInstance().deleteConversation(db, targetId, type);
                // Reached only when both deletes succeed; if either throws, endTransaction rolls
                // both back and the exception propagates.
                db.setTransactionSuccessful();

                isOK = true;
            } finally {
                db.endTransaction();
            }
        }
        closeDatabase();
        return isOK;
    }

    /**
     * 未读清零
     *
     * @param chatType int
     * @param targetId String
     * @return boolean
     */
    public synchronized boolean clearConversation(int chatType, String targetId) {
        boolean result = false;

        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                // Type 0 also updates its messages through markAsRead; every type resets the
                // conversation's unread count, both in one transaction.
                if (chatType == 0) {
                    MessageDao.getInstance().markAsRead(db, targetId, "", false);
                }

                // 未读数置为0
                ConversationDao.getInstance().updateUnreadCount(db, targetId, chatType, false);
                result = true;

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        closeDatabase();
        return result;
    }

    public synchronized int countRows(SQLiteDatabase db, String table, String selection, String[] selectionArgs) {
        // Concatenates table and selection into the SQL and binds only selectionArgs; e.g.
        // t_chat_msg, msgID=? and {"7"} give select count(*) from t_chat_msg where msgID=?.
        // selection must be non-empty, or the trailing where is invalid SQL.
        Cursor cursor = db.rawQuery("select count(*) from " + table + " where " + selection, selectionArgs);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public synchronized List<HMMessage> queryMessages(int chatType, String targetId,
                                                       int offset, int size) {
        // Only type 0 queries MessageDao; other types return null.
        if (chatType == 0) {
            return MessageDao.getInstance().loadMessageHistory(targetId, offset, size);
        } else {
            return null;
        }
    }

    public synchronized boolean saveMessages(int chatType, String targetId, List<String> ids) {
        boolean result = false;

        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                // For type 0 this removes the listed ids, then points the conversation at the
                // message findLastMessage returns, or deletes the conversation when there is none;
                // other types return true with no change.
                if (chatType == 0) {
                    MessageDao.getInstance().deleteMessagesByIds(db, targetId, ids);
                    HMMessage message = MessageDao.getInstance().findLastMessage(db, chatType, targetId);
                    if (message == null) {
                        ConversationDao.getInstance().deleteConversation(db, targetId, chatType);
                    } else {
                        ConversationDao.getInstance().updateConversationMessage(db, chatType, targetId, message);
                    }
                }
                result = true;
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        closeDatabase();

        return result;
    }

    public synchronized long saveMessage(HMMessage message) {
        if (message.getConversationType() == 0) {
            return MessageDao.getInstance().saveMessage(message);
        }

        return -1L;
    }

    /**
     * Saves each target's list from singleMessages in one transaction and returns what MessageDao
     * reports as duplicates, keyed by target; the map is empty when the database is unavailable.
     */
    public synchronized Map<String, List<HMMessage>>
    saveMessageMap(Map<String, List<HMMessage>> singleMessages, Map<String, List<HMMessage>>
            chatMessages) {
        Map<String, List<HMMessage>> duplicateMsg = new HashMap<String, List<HMMessage>>();
        // This path also pairs getDatabase with closeDatabase.
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                // Starts empty so the size check below works when singleMessages is null or empty.
                Map<String, List<HMMessage>> duplicates = new HashMap<String, List<HMMessage>>();

                if (singleMessages != null && singleMessages.size() > 0) {
                    duplicates = MessageDao.getInstance().saveMessageGroups(db, singleMessages);
                }

                if (duplicates.size() > 0) {
                    duplicateMsg.putAll(duplicates);
                }

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        }
        closeDatabase();

        return duplicateMsg;
    }

    public synchronized ChatMessageRecord queryConversation(int chatType, String targetId,
                                                             String msgID) {
        // Only type 0 queries MessageDao; other types return null.
        if (chatType == 0) {
            return MessageDao.getInstance().loadContentsWithIndex(targetId, msgID);
        } else {
            return null;
        }
    }

    public synchronized boolean tableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null) {
            return false;
        }

        // The trimmed name is bound as a parameter; null names and names with no table row give
        // false.
        String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
        Cursor cursor = db.rawQuery(sql, new String[]{tableName.trim()});
        try {
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count <= 0) {
                    return false;
                }
            } else {
                return false;
            }

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return true;
    }

    public synchronized boolean hasRows(SQLiteDatabase db, String table, String selection, String[] selectionArgs) {
        // Same SQL-building rules as countRows.
        return countRows(db, table, selection, selectionArgs) > 0;
    }
}
