/*
 * Confirm handler for showInputDialog. It reads the field, trims it, and either shows a toast
 * asking for content or passes the text to the callback and closes the dialog.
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

final class HintInputConfirmListener implements View.OnClickListener {

    final BaseCallBack callback;
    final EditText input;
    final Context context;
    final Dialog dialog;

    HintInputConfirmListener(BaseCallBack callback, EditText input, Context context, Dialog dialog) {
        this.callback = callback;
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null callback the click does nothing at all, and the dialog stays open.
        if (callback != null) {
            // Trimming makes input of only spaces count as empty, so "   " shows the toast instead
            // of reaching the callback.
            String inputStr = input.getText().toString().trim();
            if (TextUtils.isEmpty(inputStr)) {
                TipManager.getInstance().showToast(context, context.getString(R.string.please_cancel_content));
            } else {
                // The callback runs before dismiss, so if it throws, the dialog stays open.
                callback.callBack(inputStr);
                dialog.dismiss();
            }
        }
    }
}
