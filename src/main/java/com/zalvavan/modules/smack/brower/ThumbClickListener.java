/*
 * Click handler for the image browser that opens the image menu for the current page.
 */
package com.zalvavan.modules.smack.brower;

import android.text.TextUtils;
import android.view.View;

import com.zalvavan.juhaojiancai.R;

class ThumbClickListener implements View.OnClickListener{
    final ImageBrowerDataActivity activity;

    ThumbClickListener(ImageBrowerDataActivity imageBrowerDataActivity) {
        activity = imageBrowerDataActivity;
    }

    @Override
    public void onClick(View v) {
        ((ImageItem) activity.getImages().get(activity.currentPosition)).getThumbImage();
        // The menu is shown only when the current item has a non-empty big image URL; otherwise
        // the click does nothing.
        if (!TextUtils.isEmpty(((ImageItem) activity.getImages().get(activity.currentPosition)).getBigImage())) {
            activity.showPopup(R.array.image_browser_menu);
        }
    }
}
