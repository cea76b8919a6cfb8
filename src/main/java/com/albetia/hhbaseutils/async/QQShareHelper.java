package com.albetia.hhbaseutils.async;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.albetia.hhbaseutils.imp.HHShareQQImp;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * Builds the QQ share parameters off the main thread (a thumbnail without an image URL is written
 * to a file QQ can read), then hands shareToQQ to the main thread; QQ answers the listener. A
 * failure posts 2001 to the handler.
 */
public class QQShareHelper implements Runnable {
	final Tencent tencent;
	/**
	 * Weak, so a queued share does not keep a closed page alive; run does nothing once the page is
	 * gone.
	 */
	final WeakReference<Activity> activityRef;
	final IUiListener listener;
	final HHShareModel shareModel;
	private final String appName;
	private final Handler handler;

	public QQShareHelper(HHShareModel shareModel, String appName, Tencent tencent, HHShareQQImp shareImp, Handler handler) {
		this.shareModel = shareModel;
		this.appName = appName;
		this.tencent = tencent;
		this.activityRef = new WeakReference<Activity>(shareImp.getActivity());
		this.listener = shareImp;
		this.handler = handler;
	}

	@Override
	public void run() {
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		try {
			// the keys of QQShare: req_type 1 is a link with title, summary and image
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", shareModel.getTitle());
			params.putString("summary", shareModel.getDescription());
			params.putString("targetUrl", shareModel.getLinkUrl());
			params.putString("appName", appName);
			// An image URL wins over the thumbnail. With neither, no image key is put and the link
			// goes without a picture.
			if (!TextUtils.isEmpty(shareModel.getImageUrl())) {
				params.putString("imageUrl", shareModel.getImageUrl());
			} else if (shareModel.getThumpBitmap() != null) {
				// Writes on this worker thread. Every share reuses the same file name, so a later
				// share overwrites the thumbnail file.
				params.putString("imageLocalUrl", saveThumb(activity, shareModel.getThumpBitmap()));
			}
			// The share call leaves this thread for the main one. createShareRunnable lets a
			// subclass reshape the params first.
			new Handler(Looper.getMainLooper()).post(createShareRunnable(params));
		} catch (Exception e) {
			// Only failures while building the params come here, as what 2001 with the message as
			// obj. QQ's own answer goes to the listener.
			handler.sendMessage(handler.obtainMessage(2001, e.getMessage()));
		}
	}

	Runnable createShareRunnable(Bundle params) {
		return new QQShareRunnable(this, params);
	}

	private static String saveThumb(Activity activity, Bitmap thumb) throws Exception {
		// getExternalCacheDir is null when external storage is unavailable, so the internal cache
		// is used instead.
		File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
		File file = new File(dir, "hh_share_thumb.png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality argument has no effect.
			thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}
}
