/*
 * Image message body with thumbnail, large and source URLs plus a local file path. It is built
 * from raw JSON that jsonParse decodes and then clears, or from a local path. toMsgBody sends the
 * three URLs, while toLocalBody also stores localPath, so a stored body restores the on-device
 * file as well.
 */
package com.veltabex.lib.imsmacklib.message.body;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.LocalMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片消息体
 */
public class ImageMessageBody extends LocalMessageBody {
    private String thumb_img_url = "";
    private String big_img_url = "";
    private String source_img_url = "";
    private String jsonContent = "";

    public ImageMessageBody(String jsonStr) {
        this.jsonContent = jsonStr;
    }



    public String getThumb_img_url() {
        return thumb_img_url;
    }

    public String getBig_img_url() {
        return big_img_url;
    }

    public String getSource_img_url() {
        return source_img_url;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setThumb_img_url(String thumb_img_url) {
        this.thumb_img_url = thumb_img_url;
    }

    public void setBig_img_url(String big_img_url) {
        this.big_img_url = big_img_url;
    }

    public void setSource_img_url(String source_img_url) {
        this.source_img_url = source_img_url;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public boolean isLocal() {
        // True while no big_img_url is known, for example for a body made only from a local path.
        return TextUtils.isEmpty(big_img_url);
    }

    @Override
    public void jsonParse() {
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            this.thumb_img_url = jsonObject.optString("thumb_img_url");
            this.big_img_url = jsonObject.optString("big_img_url");
            this.source_img_url = jsonObject.optString("source_img_url");
            // localPath is read too, because toLocalBody writes it into the stored JSON.
            this.localPath = jsonObject.optString("localPath");
            this.jsonContent = "";
        } catch (JSONException e) {
            // On malformed JSON the three URLs become "" and localPath keeps its previous value.
            e.printStackTrace();
            setThumb_img_url("");
            setBig_img_url("");
            setSource_img_url("");
        }
    }

    @Override
    public String toMsgBody() {

        JSONObject obj = new JSONObject();

        try {
            obj.put("thumb_img_url", thumb_img_url);
            obj.put("big_img_url", big_img_url);
            obj.put("source_img_url", source_img_url);

            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getMsgType() {
        // Code 1 matches the image case in the MessageBody factories.
        return 1;
    }

    /**
     * @param url         fileurl || localurl
     * @param isLocalPath
     */
    public ImageMessageBody(String url, boolean isLocalPath) {
        // Only a local path is stored here; the URL fields stay "", so isLocal is true.
        if (isLocalPath) {
            this.localPath = url;
        }
    }

    @Override
    public String toLocalBody() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("thumb_img_url", thumb_img_url);
            obj.put("big_img_url", big_img_url);
            obj.put("source_img_url", source_img_url);
            // Only the stored form carries localPath, since peers cannot use a path on this
            // device.
            obj.put("localPath", getLocalPath());

            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
