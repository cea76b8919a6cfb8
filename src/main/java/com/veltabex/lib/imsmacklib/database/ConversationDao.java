package com.veltabex.lib.imsmacklib.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.MessageBody;
import com.veltabex.lib.imsmacklib.message.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 会话数据库Dao
 */
public class ConversationDao {

    private final String idColumn = "_id";
    private final String messageIdColumn = "messageID";
    private final String targetIdColumn = "targetID";
    private final String titleColumn = "conversationTitle";
    private final String userLoginNameColumn = "userLoginName";
    private final String avatarColumn = "avatar";
    private final String conversationTypeColumn = "conversationType";
    private final String messageTypeColumn = "messageType";
    private final String contentColumn = "content";
    private final String draftColumn = "draft";
    private final String timeColumn = "time";
    private final String unreadCountColumn = "unreadMessageCount";
    private final String sendStatusColumn = "sendStatus";
    private final String isTopColumn = "isTop";
    private final String isNoDisturbColumn = "isNoDisturb";
    static ChatDatabaseManager dbHelper;

    public ConversationDao() {

    }

    /**
     * 创建单一实例
     */
    public synchronized static ConversationDao getInstance() {
        dbHelper = ChatDatabaseManager.getInstance();
        return ConversationHolder.instance;
    }

    /**
     * 创建内部类来创建单一类对象
     */
    private static class ConversationHolder {
        static ConversationDao instance = new ConversationDao();
    }

    /**
     * 获取所有会话
     *
     * @return 会话列表
     */
    public synchronized List<HMConversation> getConversations() {
        SQLiteDatabase db = dbHelper.getDatabase();
        List<HMConversation> mCons = new ArrayList<>();
        if (db != null && db.isOpen() && dbHelper.tableExists(db, "t_last_msg")) {
            db.beginTransaction();
            try {
                Cursor cursor = db.query("t_last_msg", null, null, null, null, null, timeColumn + " desc");
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        HMConversation conversation = new HMConversation();
                        conversation.setMsgId(cursor.getString(cursor.getColumnIndex(messageIdColumn)));
                        conversation.setTargetId(cursor.getString(cursor.getColumnIndex(targetIdColumn)));
                        conversation.setTargetName(cursor.getString(cursor.getColumnIndex(titleColumn)));
                        conversation.setLoginName(cursor.getString(cursor.getColumnIndex(userLoginNameColumn)));
                        conversation.setAvatar(cursor.getString(cursor.getColumnIndex(avatarColumn)));
                        conversation.setType(cursor.getInt(cursor.getColumnIndex(conversationTypeColumn)));
                        int msgType = cursor.getInt(cursor.getColumnIndex(messageTypeColumn));
                        String content = cursor.getString(cursor.getColumnIndex(contentColumn));
                        conversation.setMsgType(msgType);
                        conversation.setBody(MessageBody.createJsonBody(msgType, HMMessage.PlayState.PLAY_YES, content));
                        conversation.setExtraInfo(cursor.getString(cursor.getColumnIndex(draftColumn)));
                        conversation.setMsgTime(cursor.getString(cursor.getColumnIndex(timeColumn)));
                        conversation.setUnreadCount(cursor.getInt(cursor.getColumnIndex(unreadCountColumn)));
                        int sendStatus = cursor.getInt(cursor.getColumnIndex(sendStatusColumn));
                        conversation.setSendState(HMMessage.SendState.setValue(sendStatus));
                        int isTop = cursor.getInt(cursor.getColumnIndex(isTopColumn));
                        conversation.setRead(isTop == 1);
                        int isNoDisturb = cursor.getInt(cursor.getColumnIndex(isNoDisturbColumn));
                        conversation.setPlaying(isNoDisturb == 1);
                        mCons.add(conversation);
                    }
                }
                cursor.close();
                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        }
        dbHelper.closeDatabase();
        return mCons;
    }

    /**
     * 获取全部未读消息
     *
     * @return 未读消息总数，没有会话时为-1
     */
    public synchronized int getTotalUnreadCount() {
        int unreadCount = -1;
        SQLiteDatabase db = dbHelper.getDatabase();
        List<Integer> countList = new ArrayList<>();
        if (db != null && db.isOpen()) {
            Cursor cursor = db.query("t_last_msg", new String[]{unreadCountColumn}, null, null, null, null, timeColumn + " desc");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    countList.add(cursor.getInt(cursor.getColumnIndex(unreadCountColumn)));
                }
            }
            cursor.close();
        }
        dbHelper.closeDatabase();
        if (countList.size() > 0) {
            unreadCount = 0;
            for (int i = 0; i < countList.size(); i++) {
                unreadCount += countList.get(i);
            }
        }
        return unreadCount;
    }

    /**
     * 根据会话类型和目标id获取会话
     *
     * @param chatType 会话类型
     * @param targetId 目标id
     * @return 会话，没有时为null
     */
    public synchronized HMConversation getConversation(int chatType, String targetId) {
        HMConversation conversation = null;
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db != null && db.isOpen()) {
            Cursor cursor = db.query("t_last_msg", null, targetIdColumn + "=? and " + conversationTypeColumn + "=?",
                    new String[]{targetId, "" + chatType}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    conversation = new HMConversation();
                    conversation.setMsgId(cursor.getString(cursor.getColumnIndex(messageIdColumn)));
                    conversation.setTargetId(cursor.getString(cursor.getColumnIndex(targetIdColumn)));
                    conversation.setTargetName(cursor.getString(cursor.getColumnIndex(titleColumn)));
                    conversation.setLoginName(cursor.getString(cursor.getColumnIndex(userLoginNameColumn)));
                    conversation.setAvatar(cursor.getString(cursor.getColumnIndex(avatarColumn)));
                    conversation.setType(cursor.getInt(cursor.getColumnIndex(conversationTypeColumn)));
                    int msgType = cursor.getInt(cursor.getColumnIndex(messageTypeColumn));
                    String content = cursor.getString(cursor.getColumnIndex(contentColumn));
                    conversation.setMsgType(msgType);
                    conversation.setBody(MessageBody.createJsonBody(msgType, HMMessage.PlayState.PLAY_YES, content));
                    conversation.setExtraInfo(cursor.getString(cursor.getColumnIndex(draftColumn)));
                    conversation.setMsgTime(cursor.getString(cursor.getColumnIndex(timeColumn)));
                    conversation.setUnreadCount(cursor.getInt(cursor.getColumnIndex(unreadCountColumn)));
                    int sendStatus = cursor.getInt(cursor.getColumnIndex(sendStatusColumn));
                    conversation.setSendState(HMMessage.SendState.setValue(sendStatus));
                    int isTop = cursor.getInt(cursor.getColumnIndex(isTopColumn));
                    conversation.setRead(isTop == 1);
                    int isNoDisturb = cursor.getInt(cursor.getColumnIndex(isNoDisturbColumn));
                    conversation.setPlaying(isNoDisturb == 1);
                }
               cursor.close();
            }
        }
         dbHelper.closeDatabase();
        return conversation;
    }

    /**
     * 根据消息集合更新会话
     *
     * @param db
     * @param messages 消息集合
     */
    public synchronized void updateConversationFromMessages(SQLiteDatabase db, List<HMMessage> messages) {
        HMMessage lastMesssage = messages.get(messages.size() - 1);
        HMConversation conversation = HMConversation.fromMessage(lastMesssage);
        int unreadCount = HMMessage.Direction.RECEIVE == lastMesssage.getDirection() ? messages.size() : 0;
        conversation.setUnreadCount(unreadCount);
        saveConversation(db, conversation);
    }

    /**
     * 根据消息更新会话
     *
     * @param db
     * @param id         目标id
     * @param conversationType 会话类型
     * @param message    消息
     */
    public synchronized void updateConversationMessage(SQLiteDatabase db, int conversationType, String id, HMMessage message) {
        String[] whereValue = new String[]{id, conversationType + ""};
        if (dbHelper.hasRows(db, "t_last_msg", targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValue)) {
            ContentValues cv = new ContentValues();
            cv.put(messageIdColumn, message.getMsgId());
            cv.put(conversationTypeColumn, message.getConversationType());
            cv.put(messageTypeColumn, message.getMsgType());
            cv.put(contentColumn, message.getBody().toLocalBody());

            cv.put(timeColumn, message.getMsgTime());
            cv.put(sendStatusColumn, message.getSendState().getValue());
            db.update("t_last_msg", cv, targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValue);
        }
    }

    /**
     * 根据消息更新会话
     *
     * @param db
     * @param message 消息
     */
    public synchronized void updateConversationFromMessage(SQLiteDatabase db, HMMessage message) {
        HMConversation conversation = HMConversation.fromMessage(message);
        int unreadCount = HMMessage.Direction.RECEIVE == message.getDirection() ? 1 : 0;
        conversation.setUnreadCount(unreadCount);
        saveConversation(db, conversation);
    }

    /**
     * 保存会话
     *
     * @param db
     * @param conversation 会话
     */
    public synchronized void saveConversation(SQLiteDatabase db, HMConversation conversation) {
        ContentValues cv = new ContentValues();
        cv.put(messageIdColumn, conversation.getMsgId());
        cv.put(targetIdColumn, conversation.getTargetId());
        cv.put(titleColumn, conversation.getTargetName());
        cv.put(userLoginNameColumn, conversation.getLoginName());
        cv.put(avatarColumn, conversation.getAvatar());
        cv.put(conversationTypeColumn, conversation.getType());
        cv.put(messageTypeColumn, conversation.getMsgType());
        cv.put(contentColumn, conversation.getBody().toLocalBody());
        cv.put(timeColumn, conversation.getMsgTime());
        cv.put(sendStatusColumn, conversation.getSendState().getValue());
        final String targetID = conversation.getTargetId();
        final String conversationType = conversation.getType() + "";
        final String[] whereValues = new String[]{targetID, conversationType};
        if (dbHelper.hasRows(db, "t_last_msg", targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues)) {
            //更新草稿,如果没有草稿，就不改变原有的草稿
            if (!TextUtils.isEmpty(conversation.getExtraInfo())) {
                cv.put(draftColumn, conversation.getExtraInfo());
            }
            db.update("t_last_msg", cv, targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues);
            int unreadCount = conversation.getUnreadCount();
            if (unreadCount > 0) {
                //更新未读数
                String sql = "update t_last_msg set " + unreadCountColumn + "=" + unreadCountColumn + "+" + unreadCount +
                        " where " + targetIdColumn + "=? and " + conversationTypeColumn + "=?";
                db.execSQL(sql, whereValues);
            }
        } else {
            cv.put(isTopColumn, conversation.isRead() ? 1 : 0);
            cv.put(isNoDisturbColumn, conversation.isPlaying() ? 1 : 0);
            cv.put(draftColumn, conversation.getExtraInfo());
            cv.put(unreadCountColumn, conversation.getUnreadCount());
            db.insert("t_last_msg", null, cv);
        }
    }

    /**
     * 更新会话草稿，会话不存在时新建会话
     *
     * @param chatType 会话类型
     * @param chatId   会话目标信息
     * @param content  草稿内容
     */
    public synchronized void saveDraft(int chatType, ChatInfo chatId, String content) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db != null && db.isOpen()) {
            final String[] whereValues = new String[]{chatId.getId(), "" + chatType};
            if (dbHelper.hasRows(db, "t_last_msg", targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(draftColumn, content);
                db.update("t_last_msg", contentValues, targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues);
            } else {
                HMConversation conversation = HMConversation.createOutgoing(chatType, chatId, content);
                saveConversation(db, conversation);
            }
        }
        dbHelper.closeDatabase();
    }

    /**
     * 更新会话置顶
     *
     * @param chatType 会话类型
     * @param targetId 目标id
     * @param top      是否置顶
     */
    public synchronized void updateTop(int chatType, String targetId, boolean top) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db != null && db.isOpen()) {
            db.execSQL("update t_last_msg set " + isTopColumn + "=? where " + targetIdColumn + "=? and " + conversationTypeColumn + "=?",
                    new Object[]{top ? 1 : 0, targetId, chatType});
        }
        dbHelper.closeDatabase();
    }

    /**
     * 更新会话未读状态
     *
     * @param db
     * @param id               会话ID
     * @param conversationType 会话类型
     * @param decrease         true: 未读数-1  false: 未读数置0
     */
    public synchronized void updateUnreadCount(SQLiteDatabase db, String id, int conversationType, boolean decrease) {
        final String[] whereValues = new String[]{id, conversationType + ""};
        if (dbHelper.hasRows(db, "t_last_msg", targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues)) {
            if (decrease) {
                db.execSQL("update t_last_msg set " + unreadCountColumn + "=" + unreadCountColumn + "-" + 1 + " where " + targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(unreadCountColumn, 0);
                db.update("t_last_msg", contentValues, targetIdColumn + "=? and " + conversationTypeColumn + "=?", whereValues);
            }
        }
    }

    /**
     * 根据消息ID更新所属于的会话发送状态
     *
     * @param messageId
     */
    public synchronized void updateSendStatus(SQLiteDatabase db, String messageId, HMMessage.SendState state) {
        ContentValues cv = new ContentValues();
        cv.put(sendStatusColumn, state.getValue());
        db.update("t_last_msg", cv, messageIdColumn + "=?", new String[]{messageId});
    }

    /**
     * 删除会话
     *
     * @param db
     * @param id       会话id
     * @param chatType 会话类型
     */
    public synchronized void deleteConversation(SQLiteDatabase db, String id, int chatType) {
        db.delete("t_last_msg", targetIdColumn + "=? and " + conversationTypeColumn + "=?",
                new String[]{id, "" + chatType});
    }
}
