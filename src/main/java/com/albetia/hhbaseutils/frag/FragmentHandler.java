/*
 * Hands every message this handler processes to the HHFragment given at construction, whose
 * processHandlerMsg decides what each message means.
 */
package com.albetia.hhbaseutils.frag;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.albetia.hhbaseutils.model.HHWeakHandler;

class FragmentHandler extends HHWeakHandler<Fragment> {

	final HHFragment fragment;

	FragmentHandler(HHFragment fragment_, Fragment reference) {
		// The reference goes to the HHWeakHandler base; the stored fragment is the forwarding
		// target.
		super(reference);
		fragment = fragment_;
	}

	@Override
	public void processHandlerMessage(Message msg) {
		fragment.processHandlerMsg(msg);
	}
}
