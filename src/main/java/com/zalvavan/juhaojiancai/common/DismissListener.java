/*
 * Click handler that only dismisses its dialog; showInputDialogWithText uses it for the cancel
 * button.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

	final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
