package com.albetia.hhbaseutils.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its page weakly and drops messages once the page is gone.
 */
public abstract class HHWeakHandler<T> extends Handler {

	private final WeakReference<T> reference;

	public HHWeakHandler(T referent) {
		// Bound to the main looper, so messages run on the main thread whichever thread builds the
		// handler.
		super(Looper.getMainLooper());
		reference = new WeakReference<T>(referent);
	}

	@Override
	public void handleMessage(Message msg) {
		T referent = reference.get();
		// A fragment whose getContext is null is detached, so its messages are dropped as if the
		// page were gone.
		if (referent == null || (referent instanceof Fragment && ((Fragment) referent).getContext() == null)) {
			return;
		}
		processHandlerMessage(msg);
	}

	public abstract void processHandlerMessage(Message msg);
}
