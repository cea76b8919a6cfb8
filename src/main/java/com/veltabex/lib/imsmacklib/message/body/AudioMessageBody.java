/*
 * Voice message body holding a local path, a remote filePath, a duration string and a play state.
 * A body built from JSON keeps the raw text until jsonParse copies localPath, filePath and
 * duration out of it and clears it. toLocalBody writes all three fields for storage, while
 * toMsgBody sends only filePath and duration.
 */
package com.veltabex.lib.imsmacklib.message.body;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.LocalMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音消息体
 */
public class AudioMessageBody extends LocalMessageBody {

    private String filePath;
    private String duration;
    private HMMessage.PlayState playStatus;
    private String jsonContent;

    /**
     * 构造函数
     *
     * @param file     语音文件
     * @param duration 语音时长
     */
    public AudioMessageBody(String file, String duration) {
        // With this constructor filePath stays null until it is set, so isLocal returns true.
        setLocalPath(file);
        this.duration = duration;
    }

    /**
     * 获取语音时长
     *
     * @return 语音时长
     */
    public String getDuration() {
        return duration;
    }

    /**
     * 获取文件路径
     *
     * @return 语音文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 由播放状态和json内容构造
     *
     * @param playState 播放状态
     * @param json      json内容
     */
    public AudioMessageBody(HMMessage.PlayState playState, String json) {
        // The path and duration fields stay unset until jsonParse reads them from json.
        this.playStatus = playState;
        this.jsonContent = json;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getLocalPath() {
        return localPath;
    }

    public HMMessage.PlayState getPlayStatus() {
        return playStatus;
    }

    public boolean isLocal() {
        // True while no remote filePath is known, whether it is null or empty.
        return TextUtils.isEmpty(filePath);
    }

    @Override
    public void jsonParse() {
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            // optString gives "" for a missing key, so absent fields become empty strings rather
            // than null.
            setLocalPath(jsonObject.optString("localPath"));
            filePath = jsonObject.optString("filePath");
            duration = jsonObject.optString("duration");
            // jsonContent is cleared after a successful parse. Calling jsonParse again parses "",
            // which throws and resets filePath to "" and duration to "0".
            jsonContent = "";
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON, filePath and duration fall back to "" and "0", and localPath
            // keeps its previous value.
            this.filePath = "";
            this.duration = "0";
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPlayStatus(HMMessage.PlayState playStatus) {
        this.playStatus = playStatus;
    }

    @Override
    public String toLocalBody() {
        JSONObject obj = new JSONObject();
        try {
            // localPath appears only in the stored form, because it names a file on this device.
            obj.put("localPath", getLocalPath());
            obj.put("filePath", filePath);
            obj.put("duration", duration);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String toMsgBody() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("filePath", filePath);
            obj.put("duration", duration);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getMsgType() {
        // Code 2 matches the audio case in the MessageBody factories.
        return 2;
    }
}
