/*
 * Click handler that closes the filter popup, used on its title view.
 */
package com.zalvavan.modules.smack.view.popup;

import android.view.View;

/**
 * 弹窗关闭监听
 */
class PopupDismissListener implements View.OnClickListener {
    final FilterPopupWindow popup;

    PopupDismissListener(FilterPopupWindow popupWindow) {
        popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
