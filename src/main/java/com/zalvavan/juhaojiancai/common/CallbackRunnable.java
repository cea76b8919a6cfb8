/*
 * Invokes the owning ReportAndCallbackRunnable's callback with a null argument, skipping it when
 * no callback was given, after the device report has been sent.
 */
package com.zalvavan.juhaojiancai.common;

import com.zalvavan.juhaojiancai.imp.BaseCallBack;

class CallbackRunnable implements Runnable {
	final ReportAndCallbackRunnable owner;

	CallbackRunnable(ReportAndCallbackRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		BaseCallBack callback = this.owner.callback;
		if (callback != null) {
			callback.callBack((Object) null);
		}

	}
}
