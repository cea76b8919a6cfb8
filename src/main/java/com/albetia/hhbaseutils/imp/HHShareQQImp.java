package com.albetia.hhbaseutils.imp;

import android.app.Activity;

import com.tencent.tauth.IUiListener;

/**
 * The page a QQ share starts from: it hears the QQ answer.
 */
public interface HHShareQQImp extends IUiListener {

	/**
	 * Read once when a share helper is built; the helper keeps the activity only weakly.
	 */
	Activity getActivity();
}
