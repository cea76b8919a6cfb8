/*
 * Confirm handler for showInputDialogWithText. It differs from HintInputConfirmListener only in
 * the toast string shown for empty input.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;

final class InputConfirmListener implements View.OnClickListener {

	final BaseCallBack callback;
	final EditText input;
	final Context context;
	final Dialog dialog;

	InputConfirmListener(BaseCallBack callback, EditText input, Context context, Dialog dialog) {
		this.callback = callback;
		this.input = input;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// When no callback is set, nothing happens and the dialog is left open.
		if (callback != null) {
			String inputStr = input.getText().toString().trim();
			// Whitespace-only input is trimmed to empty and rejected with a toast, so the callback
			// never receives blank text.
			if (TextUtils.isEmpty(inputStr)) {
				TipManager.getInstance().showToast(context, context.getString(R.string.please_input_content));
			} else {
				callback.callBack(inputStr);
				dialog.dismiss();
			}
		}
	}
}
