/*
 * Shows a list of strings in a dialog whose width is the screen width less a margin. Tapping a row
 * dismisses the dialog and reports the row position to the caller's listener through
 * DialogItemClickListener.
 */
package com.zalvavan.modules.smack.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.imp.BaseOnItemClickListener;
import com.zalvavan.modules.smack.adapter.TextListAdapter;
import com.zalvavan.modules.smack.model.NameItem;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog {
    public static void show(Context context, List<String> texts, BaseOnItemClickListener listener) {
        final Dialog dialog = new Dialog(context, 2131821124);
        View layout = View.inflate(context, 2131493251, null);
        dialog.setContentView(layout);
        ListView dialogListView = ViewUtils.findViewById(layout, 2131296785);
        // Each text becomes a NameItem with an empty id, in list order, so a row position equals
        // its index in texts.
        List<NameItem> nameItemList = new ArrayList<>();
        for(int i = 0; i < texts.size(); i++) {
            NameItem nameItem = new NameItem();
            nameItem.setId("");
            nameItem.setName(texts.get(i));
            nameItemList.add(nameItem);
        }
        // The adapter also gets a 15dp value converted to pixels for the current density.
        TextListAdapter textListAdapter = new TextListAdapter(context, nameItemList, DensityUtils.dip2px(context, 15.0F));
        dialogListView.setAdapter(textListAdapter);

        dialogListView.setOnItemClickListener(new DialogItemClickListener(dialog, listener));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus 56dp; for example, on a 1080px screen at 3x density
        // that is 1080 - 168 = 912px. The height wraps the content, and the changed attributes
        // take effect only when set back on the window.
        params.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 56.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }
}
