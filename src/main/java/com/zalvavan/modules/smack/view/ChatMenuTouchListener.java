/*
 * On the first finger-down on the chat input, switches the menu from its emoji or extra panel to
 * the soft keyboard. It shows the keyboard for the input field, resets the emotion button icon and
 * hides the panel.
 */
package com.zalvavan.modules.smack.view;

import android.view.MotionEvent;
import android.view.View;

import com.albetia.hhbaseutils.AndroidUtils;

/**
 * 菜单触屏监听
 */
class ChatMenuTouchListener implements View.OnTouchListener {
    final BaseChatMenuView menuView;

    ChatMenuTouchListener(BaseChatMenuView baseChatMenuView) {
        menuView = baseChatMenuView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AndroidUtils.showSoftInput2(menuView.getContext(), menuView.inputEditText);
            menuView.emotionButton.setImageResource(2131230869);
            menuView.panelLayout.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the input field still handles it
        // normally, for example to place the cursor.
        return false;
    }
}
