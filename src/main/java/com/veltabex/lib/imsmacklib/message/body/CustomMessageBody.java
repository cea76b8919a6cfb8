/*
 * Free-form message body with an integer type, an id and a content string, exchanged as JSON under
 * the keys type, msg_id and content. The JSON constructor stores raw text that jsonParse later
 * decodes and clears. The same JSON serves for sending and for local storage.
 */
package com.veltabex.lib.imsmacklib.message.body;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.MessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义数据类型消息内容，包括type和content<br/>
 * type： 自定义的消息类型<br/>
 * content：自定义的消息实体
 */
public class CustomMessageBody extends MessageBody {
    private String content = "";
    private String jsonContent = "";
    private int type;
    private String msg_id = "";
    public CustomMessageBody() {
        super();
    }

    public CustomMessageBody(String jsonStr){
        this.jsonContent = jsonStr;
    }
    public CustomMessageBody(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getType() {
        return type;
    }

    @Override
    public void jsonParse() {
        try {
            JSONObject msgObj = new JSONObject(jsonContent);
            // type is carried as a string. getInt turns a missing or empty value into 0 and a
            // non-numeric one into -100.
            setType(getInt(msgObj.optString("type"),0));
            setContent(msgObj.optString("content"));
            setMsg_id(msgObj.optString("msg_id"));
            this.jsonContent = "";
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON resets type, content and msg_id together to 0, "" and "".
            setType(0);
            setContent("");
            setMsg_id("");
        }
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toLocalBody() {
        return toMsgBody();
    }

    @Override
    public String toMsgBody() {
        JSONObject obj = new JSONObject();
        try {
            // type is written as a string, for example 5 becomes "5", which is the form jsonParse
            // reads back.
            obj.put("type", "" + type);
            obj.put("msg_id", msg_id);
            obj.put("content", content);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getMsgType() {
        return 11;
    }

    /**
     * Examples: null or "" gives defaultValue, "12" gives 12, and "abc" gives -100 whatever
     * defaultValue is.
     */
    public static int getInt(String str, int defaultValue){
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                return Integer.valueOf(str);
            }catch (Exception e){
                return -100;
            }
        }
    }
}
