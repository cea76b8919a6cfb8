package com.veltabex.lib.imsmacklib.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.database.model.ChatMessageRecord;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.MessageBody;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.MessageInfo;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息数据库Dao
 */
public class MessageDao {

    private final String idColumn = "_id";
    private final String msgIdColumn = "msgID";
    private final String operIdColumn = "operID";
    private final String fromColumn = "msgFrom";
    private final String chatTypeColumn = "chatType";
    private final String msgTypeColumn = "msgType";
    private final String sendStateColumn = "sendState";
    private final String playStateColumn = "playState";
    private final String readStateColumn = "readState";
    private final String contentColumn = "content";
    private final String timeColumn = "time";
    private final String baseInfoColumn = "baseInfo";
    private static ChatDatabaseManager dbHelper;

    public MessageDao(){
        dbHelper = ChatDatabaseManager.getInstance();
    }

    /**
     * 返回单一实例
     */
    public static MessageDao getInstance() {
        return MessageHolder.instance;
    }

    /**
     * 创建内部类来创建单一类对象
     */
    private static class MessageHolder {
        static MessageDao instance = new MessageDao();
    }

    /**
     * @param message 接收消息或发送消息
     * @return 插入结果
     */
    public synchronized long saveMessage(HMMessage message) {
        SQLiteDatabase db = dbHelper.getDatabase();
        long insertID = -1;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                insertID = insertMessage(db, message);
                if (insertID > -1) {
                    //类型为11的自定义消息，其类型为1时删除它所指向的消息
                    if (11 == message.getMsgType()){
                        CustomMessageBody customMessageBody = (CustomMessageBody)message.getBody();
                        if (1 == customMessageBody.getType()){
                            db.delete("t_chat_msg", "msgID=?", new String[]{customMessageBody.getMsg_id()});
                        }
                    }
                    //会话保存或更新
                    ConversationDao.getInstance().updateConversationFromMessage(db, message);
                }
                db.setTransactionSuccessful();
           } finally {
                db.endTransaction();
            }
        }
        dbHelper.closeDatabase();
        return insertID;
    }

    /**
     * 分页加载单聊历史消息
     *
     * @param attachName 消息所属id
     * @param currentId  只加载主键小于该值的消息
     * @param count      加载条数
     * @return 消息列表
     */
    public synchronized List<HMMessage> loadMessageHistory(String attachName, int currentId, int count) {
        SQLiteDatabase db = dbHelper.getDatabase();
        List<HMMessage> mExtraList = new ArrayList<>();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                if (dbHelper.tableExists(db, "t_chat_msg")) {
                    String limit = "0," + count;
                    Cursor cursor = db.rawQuery("select t_chat_msg.* from "
                                    + "t_chat_msg where "
                                    + operIdColumn + "=? and "
                                    + chatTypeColumn + "=? and "
                                    + idColumn + "<? order by _id desc limit " + limit,
                            new String[]{attachName, "0", "" + currentId});
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setConversatcionType(0);
                            messageInfo.setKeyID(cursor.getInt(cursor.getColumnIndex(idColumn)));
                            messageInfo.setMsgID(cursor.getString(cursor.getColumnIndex(msgIdColumn)));
                            messageInfo.setDirection(HMMessage.Direction.setValue(cursor.getInt(cursor.getColumnIndex(fromColumn))));
                            HMMessage.SendState sendState = HMMessage.SendState.setValue(cursor.getInt(cursor.getColumnIndex(sendStateColumn)));
                            if (HMMessage.SendState.SENDING == sendState) {
                                sendState = HMMessage.SendState.FAILED;
                            }
                            messageInfo.setSendState(sendState);
                            messageInfo.setReadState(HMMessage.ReadState.setValue(cursor.getInt(cursor.getColumnIndex(readStateColumn))));
                            messageInfo.setMsgTime(cursor.getString(cursor.getColumnIndex(timeColumn)));
                            messageInfo.setJsonInfo(cursor.getString(cursor.getColumnIndex(baseInfoColumn)));
                            HMMessage message = new HMMessage(messageInfo);
                            int msgType = cursor.getInt(cursor.getColumnIndex(msgTypeColumn));
                            String content = cursor.getString(cursor.getColumnIndex(contentColumn));
                            HMMessage.PlayState playState = HMMessage.PlayState.setValue(cursor.getInt(cursor.getColumnIndex(playStateColumn)));
                            MessageBody body = MessageBody.createJsonBody(msgType, playState, content);
                            message.setBody(body);
                            mExtraList.add(message);
                        }
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        dbHelper.closeDatabase();
        return mExtraList;
    }

    /**
     * 更新消息内容
     * @param msgId 消息id
     * @param content 新的消息内容
     */
    public synchronized void updateMessageContent(String msgId, String content) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db != null && db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put(contentColumn, content);
            db.update("t_chat_msg", cv, msgIdColumn + "=?", new String[]{msgId});
            dbHelper.closeDatabase();
        } else {
            dbHelper.closeDatabase();
        }
    }

    /**
     * 查询最后一条消息
     * @param db
     * @param chatType     会话类型
     * @param id        消息所属id
     * @return 最后一条消息，没有时为null
     */
    public synchronized HMMessage findLastMessage(SQLiteDatabase db, int chatType, String id) {
        HMMessage message = null;
        Cursor cursor = db.query("t_chat_msg", null,
                operIdColumn + "=? and " + chatTypeColumn + "=?",
                new String[]{id, "" + chatType}, null, null, idColumn + " desc", "0,1");
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setConversatcionType(chatType);
                messageInfo.setKeyID(cursor.getInt(cursor.getColumnIndex(idColumn)));
                messageInfo.setMsgID(cursor.getString(cursor.getColumnIndex(msgIdColumn)));
                messageInfo.setDirection(HMMessage.Direction.setValue(cursor.getInt(cursor.getColumnIndex(fromColumn))));
                HMMessage.SendState sendState = HMMessage.SendState.setValue(cursor.getInt(cursor.getColumnIndex(sendStateColumn)));
                if (HMMessage.SendState.SENDING == sendState) {
                    sendState = HMMessage.SendState.FAILED;
                }
                messageInfo.setSendState(sendState);
                messageInfo.setReadState(HMMessage.ReadState.setValue(cursor.getInt(cursor.getColumnIndex(readStateColumn))));
                messageInfo.setMsgTime(cursor.getString(cursor.getColumnIndex(timeColumn)));
                messageInfo.setJsonInfo(cursor.getString(cursor.getColumnIndex(baseInfoColumn)));
                message = new HMMessage(messageInfo);
                int msgType = cursor.getInt(cursor.getColumnIndex(msgTypeColumn));
                String content = cursor.getString(cursor.getColumnIndex(contentColumn));
                HMMessage.PlayState playState = HMMessage.PlayState.setValue(cursor.getInt(cursor.getColumnIndex(playStateColumn)));
                MessageBody body = MessageBody.createJsonBody(msgType, playState, content);
                message.setBody(body);
            }
        }
        cursor.close();
        return message;
    }

    /**
     * @param message 接收消息或发送消息
     * @return 插入结果
     */
    public synchronized long addMessage(HMMessage message) {
        SQLiteDatabase db = dbHelper.getDatabase();
        long insertID = -1;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                insertID = insertMessage(db, message);
                if (insertID > -1) {
                    //类型为11的自定义消息，其类型为1时删除它所指向的消息
                    if (11 == message.getMsgType()){
                        CustomMessageBody customMessageBody = (CustomMessageBody)message.getBody();
                        if (1 == customMessageBody.getType()){
                            db.delete("t_chat_msg", "msgID=?", new String[]{customMessageBody.getMsg_id()});
                        }
                    }
                    //会话保存或更新
                    ConversationDao.getInstance().updateConversationFromMessage(db, message);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        dbHelper.closeDatabase();
        return insertID;
    }

    /**
     * @param db
     * @param messageMaps 消息集合
     * @return 消息结果集合
     */
    public synchronized Map<String, List<HMMessage>> saveMessageGroups(SQLiteDatabase db, Map<String, List<HMMessage>> messageMaps) {
        Map<String, List<HMMessage>> resultMaps = new HashMap<>();
        for (Map.Entry<String, List<HMMessage>> entry : messageMaps.entrySet()) {
            List<HMMessage> messagesList = new ArrayList<>();
            for (HMMessage message : entry.getValue()) {
                long insertID = insertMessage(db, message);
                if (insertID > -1) {
                    message.setKeyId((int) insertID);
                    messagesList.add(message);
                }
            }
            if (messagesList.size() > 0) {
                resultMaps.put("private" + entry.getKey(), messagesList);
                ConversationDao.getInstance().updateConversationFromMessages(db, messagesList);
            }
        }
        return resultMaps;
    }

    /**
     * 插入消息，消息id已存在时不插入
     *
     * @param db
     * @param msg
     * @return 插入的行id，未插入时为-1
     */
    public synchronized long insertMessage(SQLiteDatabase db, HMMessage msg) {
        ChatInfo chatInfo = msg.getTargetInfo();
        ContentValues cv = new ContentValues();
        cv.put(msgIdColumn, msg.getMsgId());
        cv.put(operIdColumn, chatInfo.getId());
        cv.put(fromColumn, msg.getDirection().getValue());
        cv.put(chatTypeColumn, msg.getConversationType());
        cv.put(msgTypeColumn, msg.getMsgType());
        cv.put(sendStateColumn, msg.getSendState().getValue());
        cv.put(playStateColumn, msg.getPlayStatus2().getValue());
        cv.put(readStateColumn, msg.getReadState().getValue());
        cv.put(timeColumn, msg.getMsgTime());
        cv.put(baseInfoColumn, chatInfo.toJson());
        cv.put(contentColumn, msg.getBody().toLocalBody());

        String msgID = msg.getMsgId();
        if (!dbHelper.hasRows(db, "t_chat_msg", "msgID=?", new String[]{msgID})) {
            return db.insert("t_chat_msg", null, cv);
        }
        return -1;
    }

    /**
     * 获取聊天消息索引
     * @param userId 消息所属id
     * @param currengMsgID 需要定位索引的消息id
     * @return 消息内容列表及该消息的索引
     */
    public synchronized ChatMessageRecord loadContentsWithIndex(String userId, String currengMsgID){
        ChatMessageRecord all = new ChatMessageRecord();
        ArrayList<String> mExtraList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getDatabase();
        db.beginTransaction();
        try {
            int index = 0;
            Cursor cursor = db.query("t_chat_msg", new String[]{msgIdColumn, contentColumn},operIdColumn
                    + "=? and " + chatTypeColumn + "=? and " + msgTypeColumn + "=?", new String[]{userId,"0","1"}, null, null, idColumn + " asc");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String content = cursor.getString(cursor.getColumnIndex(contentColumn));
                    String msgID = cursor.getString(cursor.getColumnIndex(msgIdColumn));
                    mExtraList.add(content);
                    if (currengMsgID.equals(msgID)){
                        all.setIndex(index);
                    }
                    index++;
                }
                all.setContents(mExtraList);
            }
            cursor.close();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.closeDatabase();
        return all;
    }

    /**
     * 根据msgIdList删除消息
     *
     * @param db
     * @param id
     * @param msgIdLists
     */
    public synchronized void deleteMessagesByIds(SQLiteDatabase db, String id, List<String> msgIdLists) {
        for (String temp : msgIdLists) {
            db.delete("t_chat_msg", msgIdColumn + "=?", new String[]{temp});
        }
    }

    /**
     * 根据所属id删除消息
     *
     * @param db
     * @param id       消息所属id
     * @param chatType 会话类型
     */
    public synchronized void deleteMessagesByTarget(SQLiteDatabase db, String id, int chatType) {
        db.delete("t_chat_msg",
                operIdColumn + "=? and "
                        + chatTypeColumn + "=?",
                new String[]{id, "" + chatType});
    }

    /**
     * 更新消息发送状态
     *
     * @param msgID
     * @param state
     */
    public synchronized void updateSendState(SQLiteDatabase db, String msgID, HMMessage.SendState state) {
        ContentValues cv = new ContentValues();
        cv.put(sendStateColumn, state.getValue());
        db.update("t_chat_msg", cv, "msgID=?", new String[]{msgID});
    }

    /**
     * 置已播放
     *
     * @param msgID
     */
    public synchronized void markPlayed(String msgID) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put(playStateColumn, HMMessage.PlayState.PLAY_YES.getValue());
            db.update("t_chat_msg", cv, msgIdColumn + "=?", new String[]{msgID});
        }
        dbHelper.closeDatabase();
    }

    /**
     * 置已读
     *
     * @param db
     * @param userId
     * @param messageId
     * @param singleMessage
     */
    public synchronized void markAsRead(SQLiteDatabase db, String userId, String messageId, boolean singleMessage) {
        ContentValues cv = new ContentValues();
        cv.put(readStateColumn, HMMessage.ReadState.READ_YES.getValue());
        //单条消息，只将该条置为已读
        if (singleMessage) {
            db.update("t_chat_msg", cv, operIdColumn
                            + "=? and " + chatTypeColumn
                            + "=? and " + readStateColumn
                            + "=? and " + msgIdColumn + "=?",
                    new String[]{userId, "0", "" + HMMessage.ReadState.READ_NO.getValue(), messageId});
        } else {
            //将所属的所有未读消息置为已读
            db.update("t_chat_msg", cv, operIdColumn
                            + "=? and " + chatTypeColumn
                            + "=? and " + readStateColumn + "=?",
                    new String[]{userId, "0", "" + HMMessage.ReadState.READ_NO.getValue()});
        }
    }
}
