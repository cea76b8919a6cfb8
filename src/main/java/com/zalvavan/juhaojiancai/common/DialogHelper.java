/*
 * Static helpers that build and show the app's dialogs. The confirm and list dialogs are
 * configured through the hhbaseutils builders. The QR-code and two input dialogs inflate their own
 * layouts into a MyDialog-styled Dialog, widen the window to the screen less a margin, block
 * dismissal by outside taps, and wire their buttons to small listener classes that each receive
 * the dialog. The input dialogs hand the trimmed text to a BaseCallBack only when it is non-empty.
 * Each method calls show() itself, so callers get no dialog reference back.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ListDialogBuilder;
import com.albetia.hhbaseutils.MessageDialogBuilder;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.imp.HHDialogOperListener;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;

import java.util.List;

public class DialogHelper {

    /**
     * The two listeners and the cancelable flag are passed straight to MessageDialogBuilder, so
     * whether back-key or outside dismissal is allowed depends on that flag.
     */
    public static void showConfirmDialog(Context context, String message, HHDialogListener positiveListener, HHDialogListener negativeListener, boolean cancelable) {
        MessageDialogBuilder builder = new MessageDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveListener(positiveListener);
        builder.setNegativeListener(negativeListener);
        builder.setCancelable(cancelable);
        builder.create().show();
    }

    /**
     * Items are laid out two per row; padding, margin and text size are raw numbers whose units
     * are set by ListDialogBuilder, and the colours are passed as resource ids.
     */
    public static void showListDialog(Context context, List<String> list, HHDialogOperListener listener) {
        ListDialogBuilder builder = new ListDialogBuilder(context);
        builder.setSpanCount(2);
        builder.setItems(list);
        builder.setItemPadding(30);
        builder.setItemMargin(12);
        builder.setTextSize(16);
        builder.setTextColor(R.color.cl_edb5b5);
        builder.setDividerColor(R.color.cl_a1a1a1);
        builder.setOnItemClickListener(listener);
        builder.create().show();
    }

    /**
     * listener1 to listener6 are bound, in argument order, to the ok, cancel, positive, neutral,
     * negative and button image views; imgPath is loaded into the avatar view with the default
     * avatar drawable as placeholder.
     */
    public static void showQrCodeDialog(Context context, String imgPath,
                                       HHDialogListener listener1, HHDialogListener listener2, HHDialogListener listener3,
                                       HHDialogListener listener4, HHDialogListener listener5, HHDialogListener listener6) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.layout_dialog_user, null);
        ImageView okView = ViewUtils.findViewById(view, R.id.iv_user_ok);
        ImageView userAvatarView = ViewUtils.findViewById(view, R.id.iv_user_avatar);
        ImageView cancelView = ViewUtils.findViewById(view, R.id.iv_user_cancel);
        ImageView positiveView = ViewUtils.findViewById(view, R.id.iv_user_positive);
        ImageView neutralView = ViewUtils.findViewById(view, R.id.iv_user_neutral);
        ImageView negativeView = ViewUtils.findViewById(view, R.id.iv_user_negative);
        ImageView buttonView = ViewUtils.findViewById(view, R.id.iv_user_button);
        dialog.setContentView(view);
        // The window attributes are read only after setContentView, then written back with the new
        // width; the height keeps its existing value.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Width is the screen width minus 30 dp: on a 1080 px screen where dip2px scales by 3,
        // that is 1080 - 90 = 990 px.
        attributes.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30.0f);
        dialog.getWindow().setAttributes(attributes);
        // Outside taps no longer close the dialog, but the back key still can, since setCancelable
        // is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        //设置图片
        ImageLoader.getInstance().loadImage(context, R.drawable.icon_user_avatar, imgPath, userAvatarView);
        //设置监听
        okView.setOnClickListener(new OkClickListener(listener1, dialog));
        cancelView.setOnClickListener(new CancelClickListener(listener2, dialog));
        positiveView.setOnClickListener(new NeutralClickListener(listener3, dialog));
        neutralView.setOnClickListener(new PositiveClickListener(listener4, dialog));
        negativeView.setOnClickListener(new NegativeClickListener(listener5, dialog));
        buttonView.setOnClickListener(new ButtonClickListener(listener6, dialog));
        dialog.show();
    }

    /**
     * Shows an input box pre-filled with content; InputConfirmListener returns the edited text and
     * DismissListener closes the dialog without a result.
     */
    public static void showInputDialogWithText(Context context, String content, BaseCallBack callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.layout_dialog_input_bulletin, null);
        EditText inputView = ViewUtils.findViewById(view, R.id.et_load_input);
        TextView cancelView = ViewUtils.findViewById(view, R.id.tv_load_cancel);
        TextView confirmView = ViewUtils.findViewById(view, R.id.tv_load_confirm);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30.0f);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(false);
        inputView.setText(content);
        // The guard keeps content.length() from being called on null; for non-empty content the
        // cursor is placed after the last character so typing appends.
        if (!TextUtils.isEmpty(content)) {
            inputView.setSelection(content.length());
        }
        confirmView.setOnClickListener(new InputConfirmListener(callback, inputView, context, dialog));
        cancelView.setOnClickListener(new DismissListener(dialog));
        dialog.show();
    }

    /**
     * Same layout sizing as showInputDialogWithText but with an empty field;
     * HintInputConfirmListener returns the text and DismissClickListener handles cancel.
     */
    public static void showInputDialog(Context context, BaseCallBack callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.layout_dialog_input_hint, null);
        EditText inputView = ViewUtils.findViewById(view, R.id.et_hint_input);
        TextView cancelView = ViewUtils.findViewById(view, R.id.tv_hint_cancel);
        TextView confirmView = ViewUtils.findViewById(view, R.id.tv_hint_confirm);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30.0f);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(false);
        confirmView.setOnClickListener(new HintInputConfirmListener(callback, inputView, context, dialog));
        cancelView.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }
}
