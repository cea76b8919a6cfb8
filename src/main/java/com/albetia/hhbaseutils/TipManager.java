/*
 * One shared instance holds a single dialog and a single custom toast, each paired with the
 * TextView whose text is replaced on every call. showDialog reuses the dialog while the same
 * Context is passed, builds a new one for any other Context, and drops both references once that
 * dialog is dismissed. The toast is built once from the application context and reused afterwards.
 * The overloads taking a resource id resolve the string and delegate, and cancel defaults to true.
 */
package com.albetia.hhbaseutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 功能:提示工具类
 */
public class TipManager {
    private static TipManager instance = null;

    private Dialog dialog;
    private TextView dialogContent;

    private Toast toast;
    private TextView toastContent;

    private TipManager() {

    }


    public static TipManager getInstance() {
        // 在需要时才实例化，降低了系统开销
        synchronized (TipManager.class) { // 防止多线程同时访问时出现二义性
            if (instance == null) {
                instance = new TipManager();
            }
            return instance;
        }
    }

    /**
     * 提示框
     *
     * @param cancel
     */
    public void showDialog(Context context, String msg, boolean cancel) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A Dialog is tied to the Context it was created with, so a new one is built when none
        // exists or when the caller passes a different Context.
        if (dialog == null || dialog.getContext() != context) {
            final Dialog created = new Dialog(context, R.style.hh_dialog_style);
            dialog = created;
            View contentView = View.inflate(context, R.layout.hh_dialog_albetia_custom, null);
            dialogContent = ViewUtils.findViewById(contentView, R.id.hh_tv_dialog_content);
            dialog.setContentView(contentView);
            // Once the dialog is gone its references are dropped, so the singleton does not keep
            // the context alive.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // The identity check stops an older dialog's dismissal from clearing a newer
                    // dialog. The isShowing check stops a dismissal that arrives after this same
                    // dialog was shown again from clearing it.
                    if (dialog == created && !created.isShowing()) {
                        dialog = null;
                        dialogContent = null;
                    }
                }
            });
        }
        dialogContent.setText(msg);
        dialog.show();
        // cancel decides whether a touch outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 显示Toast
     *
     * @param applicationContext
     * @param msg
     */
    public void showToast(Context applicationContext, String msg) {
        if (toast == null) {
            // The cached toast is built from the application context, so it holds no Activity.
            // Later calls reuse it and ignore the Context they pass.
            applicationContext = applicationContext.getApplicationContext();
            toast = new Toast(applicationContext);
            View contentView = View.inflate(applicationContext, R.layout.hh_toast_albetia_custom, null);
            toastContent = ViewUtils.findViewById(contentView, R.id.hh_tv_toast_content);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(contentView);
        }
        // Replaces the text on the one reused Toast object instead of creating a new toast for
        // each message.
        toastContent.setText(msg);
        toast.show();
    }

    /**
     * 显示系统样式的文字Toast
     */
    public void showTextToast(Context context, String msg) {
        // Unlike showToast, this creates a new system-styled toast on every call.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示框
     *
     * @param msgId
     */
    public void showDialog(Context context, int msgId) {
        showDialog(context, context.getString(msgId), true);
    }

    public void showDialog(Context context, int msgId, boolean cancel) {
        showDialog(context, context.getString(msgId), cancel);
    }

    public void showDialog(Context context, String msg) {
        showDialog(context, msg, true);
    }

    /**
     * 取消dialog
     */
    public void dismissDialog() {
        // Dismisses only a showing dialog. The dismiss listener then releases the references held
        // by the singleton.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示Toast
     *
     * @param applicationContext
     * @param msgId
     */
    public void showToast(Context applicationContext, int msgId) {
        showToast(applicationContext, applicationContext.getString(msgId));
    }
}
