package com.albetia.hhbaseutils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.HHShareModel;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.net.URL;

/**
 * Shares to Weibo: the text (title, description, link) and the image (downloaded from the image
 * URL, else the thumbnail). Runs off the main thread for the download, then hands the message to
 * Weibo on the handler's thread; a failure posts 2001.
 */
public class SinaShareTask implements Runnable {
    private final HHShareModel shareModel;
    private final WbShareHandler shareHandler;
    private final Handler handler;

    /**
     * @param appKey   the app's Weibo key, which the share handler's SDK registers
     * @param activity the page sharing, which Weibo answers
     */
    public SinaShareTask(HHShareModel shareModel, String appKey, WbShareHandler shareHandler, Activity activity, Handler handler) {
        this.shareModel = shareModel;
        this.shareHandler = shareHandler;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            final WeiboMultiMessage message = new WeiboMultiMessage();
            message.textObject = new TextObject();
            message.textObject.title = shareModel.getTitle();
            // When there is no description, the title doubles as the text, so the text is never
            // empty while a title is set.
            message.textObject.text = TextUtils.isEmpty(shareModel.getDescription()) ? shareModel.getTitle() : shareModel.getDescription();
            message.textObject.actionUrl = shareModel.getLinkUrl();
            Bitmap image = shareModel.getThumpBitmap();
            if (!TextUtils.isEmpty(shareModel.getImageUrl())) {
                // Blocking download on this worker thread. A stream that does not decode gives
                // null and keeps the thumbnail; a network error goes to the catch.
                Bitmap downloaded = BitmapFactory.decodeStream(new URL(shareModel.getImageUrl()).openStream());
                if (downloaded != null) {
                    image = downloaded;
                }
            }
            // With neither a download nor a thumbnail, the message carries text only.
            if (image != null) {
                message.imageObject = new ImageObject();
                message.imageObject.setImageObject(image);
            }
            // Posted so the Weibo call runs on the handler's thread, not this worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shareHandler.shareMessage(message, false);
                }
            });
        } catch (Exception e) {
            // Same report as the QQ helpers: what 2001 with the exception message as obj.
            handler.sendMessage(handler.obtainMessage(2001, e.getMessage()));
        }
    }
}
