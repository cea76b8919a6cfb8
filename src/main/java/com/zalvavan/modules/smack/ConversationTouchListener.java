/*
 * Closes the chat menu's expanded panel on any touch of the watched view and returns false, so the
 * view still handles the touch as usual.
 */
package com.zalvavan.modules.smack;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件
 */
class ConversationTouchListener implements View.OnTouchListener {


    final ConversationActivity activity;

    ConversationTouchListener(ConversationActivity activity) {
        this.activity = activity;
    }

    // 触摸关闭拓展菜单
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.chatMenuView.dismissPanel();
        return false;
    }

}
