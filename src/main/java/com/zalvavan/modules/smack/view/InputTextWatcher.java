/*
 * Keeps exactly one of the more and send buttons visible, depending on whether the chat input
 * holds any text.
 */
package com.zalvavan.modules.smack.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 聊天菜单文本变化监听
 */
class InputTextWatcher implements TextWatcher {
    final BaseChatMenuView menuView;

    InputTextWatcher(BaseChatMenuView baseChatMenuView) {
        menuView = baseChatMenuView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        // Checked on every change, so typing "a" shows send and hides more, and deleting back to
        // an empty field restores more and hides send.
        if (str.length() > 0) {
            menuView.moreButton.setVisibility(View.GONE);
            menuView.sendButton.setVisibility(View.VISIBLE);
        } else {
            menuView.moreButton.setVisibility(View.VISIBLE);
            menuView.sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
