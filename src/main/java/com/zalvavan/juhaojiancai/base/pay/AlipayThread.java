/*
 * Runs the Alipay SDK's PayTask.pay on a worker thread instead of the main thread. It posts the
 * raw result string to the handler with what 10000, ready for AlipayHelper.isPaySuccess.
 */
package com.zalvavan.juhaojiancai.base.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayThread extends Thread {
	final Activity activity;
	final String orderInfo;
	final Handler handler;
	AlipayThread(Activity activity, String orderInfo, Handler handler){
		super();
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo, true);
		Message msg = new Message();
		msg.what = 10000;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
