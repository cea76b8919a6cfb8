/*
 * Sends the "0" device-state update with the context's client id, then posts a CallbackRunnable to
 * the given handler so the callback runs on that handler's thread.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.os.Handler;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;

final class ReportAndCallbackRunnable implements Runnable {

	final Context context;
	final Handler handler;
	/**
	 * Read by CallbackRunnable when it runs; may be null, in which case the posted step does
	 * nothing.
	 */
	final BaseCallBack callback;

	ReportAndCallbackRunnable(Context context, Handler handler, BaseCallBack callback) {
		this.context = context;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		SystemApi.updateDeviceState("0", UserSession.getClientId(this.context));
		// With a null handler the report is still sent, but the callback is never run.
		if(null != handler){
			handler.post(new CallbackRunnable(this));
		}
	}
}
