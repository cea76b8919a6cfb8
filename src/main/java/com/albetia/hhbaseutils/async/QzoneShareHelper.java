/*
 * Reuses the parameters QQShareHelper builds and reshapes their image keys for QZone just before
 * the share is handed to the main thread.
 */
package com.albetia.hhbaseutils.async;

import android.os.Bundle;
import android.os.Handler;

import com.albetia.hhbaseutils.imp.HHShareQQImp;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * The QQ share parameters, sent to QZone: QzoneShare takes its images as a list of URLs or paths.
 */
public class QzoneShareHelper extends QQShareHelper {
	static final String TAG = "QzoneShareHelper";

	public QzoneShareHelper(HHShareModel shareModel, String appName, Tencent tencent, HHShareQQImp shareImp, Handler handler) {
		super(shareModel, appName, tencent, shareImp, handler);
	}

	@Override
	Runnable createShareRunnable(Bundle params) {
		ArrayList<String> images = new ArrayList<String>();
		// The remote URL wins if the parent set one, else the saved local thumbnail path is used.
		// With neither, the list stays empty.
		String image = params.containsKey("imageUrl") ? params.getString("imageUrl") : params.getString("imageLocalUrl");
		if (image != null) {
			images.add(image);
		}
		// The single-string image keys give way to one list: imageLocalUrl is dropped and imageUrl
		// is overwritten with the list.
		params.remove("imageLocalUrl");
		params.putStringArrayList("imageUrl", images);
		return new QzoneShareRunnable(this, params);
	}
}
