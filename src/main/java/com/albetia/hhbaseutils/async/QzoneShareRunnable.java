/*
 * Makes the Qzone share call on whichever thread runs it, passing the helper's tencent object, the
 * activity from activityRef, the given bundle and the listener, with a log line before and after.
 */
package com.albetia.hhbaseutils.async;

import android.app.Activity;
import android.os.Bundle;

import com.albetia.hhbaseutils.LogUtils;

class QzoneShareRunnable implements Runnable {
	final Bundle params;
	final QzoneShareHelper helper;

	QzoneShareRunnable(QzoneShareHelper qzoneshareloginrunnable,
			Bundle bundle) {
		this.helper = qzoneshareloginrunnable;
		this.params = bundle;
	}

	@Override
	public void run() {
		LogUtils.log(QzoneShareHelper.TAG, "shareToQzone==");
		this.helper.tencent.shareToQzone((Activity) this.helper.activityRef.get(), this.params, this.helper.listener);
		// Reached only if shareToQzone returns without throwing.
		LogUtils.log(QzoneShareHelper.TAG, "shareToQzone====");
	}
}
