/*
 * Closes the filter popup when a touch is released above the selector area of its content view.
 */
package com.zalvavan.modules.smack.view.popup;

import android.view.MotionEvent;
import android.view.View;

import com.zalvavan.juhaojiancai.R;

/**
 * 弹窗外部触屏监听
 */
class PopupOutsideTouchListener implements View.OnTouchListener {
    final View anchorView;
    final FilterPopupWindow popup;

    PopupOutsideTouchListener(FilterPopupWindow popupWindow, View view) {
        popup = popupWindow;
        anchorView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击位置在下拉列表选项区域上方时，弹窗消失
        int height = anchorView.findViewById(R.id.selector).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        // Every touch on the root view is consumed, whether or not it closed the popup.
        return true;
    }
}
