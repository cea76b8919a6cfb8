/*
 * Turns a list row click into a BaseOnItemClickListener callback that receives only the row
 * position, closing the given dialog first.
 */
package com.zalvavan.modules.smack.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zalvavan.juhaojiancai.imp.BaseOnItemClickListener;

final class DialogItemClickListener implements AdapterView.OnItemClickListener{
    final Dialog dialog;
    final BaseOnItemClickListener listener;

    DialogItemClickListener(Dialog dialog, BaseOnItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because dismiss runs first, the dialog is closed even if the callback throws.
        dialog.dismiss();
        listener.onItemClicked(position);
    }
}
