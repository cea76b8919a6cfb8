/*
 * Builds and shows a two-button confirm dialog from the dialog_centercommon layout in SignDialog
 * style. Each button gets a wrapper listener that invokes the caller's HHDialogListener and then
 * dismisses the dialog, so callers never dismiss it themselves.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.zalvavan.juhaojiancai.R;

public class DialogUtils {



    public static void showConfirmDialog(Context context, String title, String buttonText, HHDialogListener listener, HHDialogListener listener1) {
        Dialog dialog = new Dialog(context, R.style.SignDialog);
        View view = View.inflate(context, R.layout.dialog_centercommon, null);
        TextView cancelButton = ViewUtils.findViewById(view, R.id.center_common_cancle_button);
        TextView okButton = ViewUtils.findViewById(view, R.id.center_common_ok_button);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog is the screen width less 50dp in pixels. On a 1080px screen where 50dp
        // converts to 150px, it is 930px wide.
        attributes.width = ScreenUtils.getScreenWidth(context) - com.albetia.hhbaseutils.DensityUtils.dip2px(context, 50.0F);
        dialog.getWindow().setAttributes(attributes);
        // Only the cancel-id button gets buttonText, and it is paired with listener through
        // DialogPositiveListener. The ok-id button keeps its layout text and calls listener1. The
        // title argument is not applied.
        cancelButton.setText(buttonText);
        cancelButton.setOnClickListener(new DialogPositiveListener(listener, dialog, cancelButton));
        okButton.setOnClickListener(new DialogNegativeListener(listener1, dialog, okButton));
        dialog.show();
    }
}
