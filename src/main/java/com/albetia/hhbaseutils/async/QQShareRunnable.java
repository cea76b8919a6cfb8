/*
 * Makes the QQ share call with the helper's tencent object, the activity held in activityRef, the
 * given bundle and the helper's listener, on whichever thread runs it.
 */
package com.albetia.hhbaseutils.async;

import android.app.Activity;
import android.os.Bundle;

class QQShareRunnable implements Runnable {
	final Bundle params;
	final QQShareHelper helper;

	QQShareRunnable(QQShareHelper qqsharehelper, Bundle bundle) {
		this.helper = qqsharehelper;
		this.params = bundle;
	}

	@Override
	public void run() {
		this.helper.tencent.shareToQQ((Activity) this.helper.activityRef.get(), this.params, this.helper.listener);
	}
}
