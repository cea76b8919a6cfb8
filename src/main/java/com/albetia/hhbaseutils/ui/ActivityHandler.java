/*
 * Passes each message the page's handler gets to that page's processHandlerMsg; HHActivity creates
 * one per page in onCreate.
 */
package com.albetia.hhbaseutils.ui;

import android.os.Message;

import com.albetia.hhbaseutils.model.HHWeakHandler;

/**
 * Forwards messages to the activity's processHandlerMsg.
 */
class ActivityHandler extends HHWeakHandler<HHActivity> {

	final HHActivity activity;

	ActivityHandler(HHActivity activity_) {
		super(activity_);
		activity = activity_;
	}

	@Override
	public void processHandlerMessage(Message msg) {
		activity.processHandlerMsg(msg);
	}
}
