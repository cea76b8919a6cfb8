/*
 * Sends a share request to WeChat as either a webpage card or an image, then reports the outcome
 * through an optional Handler. run chooses the path from the model's share type. Both paths may
 * download the image URL with a blocking network read, so the runnable belongs off the main
 * thread. Success posts what 2000, a caught exception posts 2001 with its message, and arg1
 * records whether the target was the timeline.
 */
package com.albetia.hhbaseutils.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.albetia.hhbaseutils.IoUtils;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.net.URL;

public final class WeChatShareRunnable implements Runnable {
	private static final String TAG = "l";

	private IWXAPI api;
	private HHShareModel shareModel;
	private boolean toTimeline;
	private Handler handler;

	public WeChatShareRunnable(HHShareModel shareModel, boolean toTimeline,
                               IWXAPI api, Handler handler) {
		this.shareModel = shareModel;
		this.toTimeline = toTimeline;
		this.api = api;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Type 0 shares a webpage and type 1 an image; any other value does nothing and posts no
		// result.
		switch (shareModel.getWxShareType()) {
			case 0:
				shareWebpage();
				break;
			case 1:
				shareImage();
				break;
		}
	}

	private void shareImage() {
		try {
			if (android.text.TextUtils.isEmpty(shareModel.getImageUrl())) {
				Bitmap thumb = shareModel.getThumpBitmap();
				// With no image URL and no thumbnail bitmap, the method returns silently and posts
				// neither success nor failure.
				if (null == thumb) {
					return;
				}
				// Any bitmap that is not exactly 100 by 100 is rescaled; a 640x480 image, for
				// example, becomes 100x100 with its aspect ratio lost. The original is recycled,
				// so the model keeps only the scaled copy.
				if (thumb.getWidth() != 100 || thumb.getHeight() != 100) {
					Bitmap t = Bitmap.createScaledBitmap(thumb, 100, 100,
							true);
					thumb.recycle();
					thumb = t;
				}
				shareModel.setThumpBitmap(thumb);
			} else {
				// A downloaded image takes priority, and the model's bitmap is used only when
				// decoding yields null.
				Bitmap contact_default = BitmapFactory.decodeStream(new URL(
						shareModel.getImageUrl()).openStream());
				if (null == contact_default) {
					contact_default = shareModel.getThumpBitmap();
				}
				if (contact_default.getWidth() != 100
						|| contact_default.getHeight() != 100) {
					Bitmap t = Bitmap.createScaledBitmap(contact_default, 100,
							100, true);
					contact_default.recycle();
					contact_default = t;
				}
				shareModel.setThumpBitmap(contact_default);
			}
			// The same 100x100 bitmap serves as both the shared image and its PNG thumbnail.
			WXImageObject imgObj = new WXImageObject(shareModel.getThumpBitmap());
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.thumbData = IoUtils.toPngBytes(shareModel.getThumpBitmap(),
					true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// Scene 1 targets the timeline and scene 0 a chat, matching the arg1 flag sent with
			// the result.
			req.scene = this.toTimeline ? 1 : 0;
			api.sendReq(req);
			// Success means the request was handed to the WeChat API, not that the user finished
			// sharing.
			postResult(2000, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "shareToWX分享错误" + e.getMessage());
			postResult(2001, e.getMessage());
		}
	}

	private void shareWebpage() {
		try {
			WXWebpageObject web = new WXWebpageObject();
			web.webpageUrl = shareModel.getLinkUrl();
			WXMediaMessage msg = new WXMediaMessage(web);
			msg.title = shareModel.getTitle();
			msg.description = shareModel.getDescription();

			if (!TextUtils.isEmpty(shareModel.getImageUrl())) {
				Bitmap temp = BitmapFactory.decodeStream(new URL(
						shareModel.getImageUrl()).openStream());
				// If the download decodes to null, the model's existing bitmap stays as the
				// thumbnail.
				if (null != temp) {
					shareModel.setThumpBitmap(temp);
				}
			}

			if (null != shareModel.getThumpBitmap()) {
				// The thumbnail bytes are produced with a 32768-byte limit passed to the
				// compressor.
				msg.thumbData = IoUtils.compressToLimit(
						shareModel.getThumpBitmap(), 32768);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = this.toTimeline ? 1 : 0;
			api.sendReq(req);
			postResult(2000, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "shareToWX分享错误" + e.getMessage());
			postResult(2001, e.getMessage());
		}
	}

	private void postResult(int type, String error) {
		if (null == handler) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = type;
		msg.arg1 = toTimeline ? 1 : 0;
		// Empty error text leaves obj null, so a success, or an exception with no message, carries
		// no text.
		if (!TextUtils.isEmpty(error)) {
			msg.obj = error;
		}
		handler.sendMessage(msg);
	}

	private String buildTransaction(final String type) {
		// Transaction ids are the type prefix followed by the millisecond clock, e.g. "img"
		// followed by the current time in milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
