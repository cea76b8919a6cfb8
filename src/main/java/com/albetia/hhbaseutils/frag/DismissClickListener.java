/*
 * Closes the dialog whose button was clicked, whatever button index arrives in which.
 */
package com.albetia.hhbaseutils.frag;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{

	final HHFragment fragment;
	
	DismissClickListener(HHFragment fragment_) {
		fragment = fragment_;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
