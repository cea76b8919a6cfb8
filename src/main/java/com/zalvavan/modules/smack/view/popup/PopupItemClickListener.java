/*
 * Handles a tap on a popup list item by reporting the item's position to the caller's callback,
 * then closing the popup.
 */
package com.zalvavan.modules.smack.view.popup;

import android.view.View;
import android.widget.AdapterView;

import com.zalvavan.juhaojiancai.imp.BaseCallBack;

/**
 * 弹出项点击监听
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final BaseCallBack callBack;
    final FilterPopupWindow popup;

    PopupItemClickListener(FilterPopupWindow popupWindow, BaseCallBack baseCallBack) {
        popup = popupWindow;
        callBack = baseCallBack;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position,
                            long arg3) {
        // The callback runs before dismiss, so it is still called while the popup is showing; the
        // position equals the option's index id.
        callBack.callBack(position);
        popup.dismiss();
    }
}
