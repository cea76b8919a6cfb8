/*
 * Uploads chat image and voice files as multipart form posts to the user/uploadfile endpoint. It
 * then copies the URLs from the server's reply into a message body. Callers run uploadImage or
 * uploadVoice, which return the raw response text from ApiClient, and pass that text with the body
 * to parseUploadResult.
 */
package com.zalvavan.modules.smack.manager;

import android.content.Context;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.MessageBody;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.albetia.hhbaseutils.HHImageUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.PathUtils;
import com.albetia.hhbaseutils.UrlUtils;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUploader {

    public static String uploadImage(Context context, String imagePath) {

        Map<String,String> params=new HashMap<>();
        params.put("type","img");
        // voicetime is sent empty for images, so both upload kinds carry the same form fields.
        params.put("voicetime","");
        Map<String, String> files=new HashMap<>();
        // GIFs are sent untouched. Other images are first compressed into a new file, and the
        // original path is used if compression reports failure.
        if (PathUtils.getFileType(imagePath) == PathUtils.FileType.IMAGE_GIF) {
            files.put("data",imagePath);
        } else {
            String destImagePath= CommonUtils.newImageFilePath();
            if (HHImageUtils.getInstance(StoragePaths.IMAGE_DIR).compressImage(imagePath, 1000, 1000, destImagePath, 70)) {
                files.put("data",destImagePath);
            } else {
                files.put("data",imagePath);
            }
        }
        return postFormData("user/uploadfile",params,files);
    }

    public static String uploadVoice(String audioFilePath,String duration){
        Map<String,String> params=new HashMap<>();
        params.put("type","voice");
        params.put("voicetime",duration);

        Map<String, String> files = new HashMap<>();
        files.put("data",audioFilePath);
        return postFormData("user/uploadfile",params,files);
    }

    private static String postFormData(String uri,Map<String,String> params,Map<String,String> files){
        return ApiClient.requestWithFiles(uri, params, files);
    }

    /**
     * An empty or null response leaves the body unchanged, as does any body that is neither image
     * nor audio. Values are read from the reply's result object: images take big_img_url,
     * source_img_url and thumb_img_url, and audio takes upload_url as its file path, each passed
     * through UrlUtils.toFullUrl.
     */
    public static void parseUploadResult(MessageBody body,String result){
        if (!TextUtils.isEmpty(result)){
            if (body instanceof ImageMessageBody){
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // All parsing happens before the setters, so a JSONException leaves every URL
                    // on the body as it was.
                    JSONObject newJson=new JSONObject(jsonObject.optJSONObject("result").toString());
                    ((ImageMessageBody)body).setBig_img_url(UrlUtils.toFullUrl(newJson.optString("big_img_url")));
                    ((ImageMessageBody)body).setSource_img_url(UrlUtils.toFullUrl(newJson.optString("source_img_url")));
                    ((ImageMessageBody)body).setThumb_img_url(UrlUtils.toFullUrl(newJson.optString("thumb_img_url")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.log("upload_tag", "jsonParse==" + e.getLocalizedMessage());
                }
            }else if (body instanceof AudioMessageBody){
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONObject newJson=new JSONObject(jsonObject.optJSONObject("result").toString());
                    ((AudioMessageBody) body).setFilePath(UrlUtils.toFullUrl(newJson.optString("upload_url")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
