/*
 * Menu-choice callback that saves the current page's image: choice 0 saves its big image URL,
 * choice 1 its source URL.
 */
package com.zalvavan.modules.smack.brower;

import android.text.TextUtils;

import com.zalvavan.juhaojiancai.imp.BaseCallBack;

class SourceCallback implements BaseCallBack{
    final ImageBrowerDataActivity activity;

    SourceCallback(ImageBrowerDataActivity imageBrowerDataActivity) {
        activity = imageBrowerDataActivity;
    }

    @Override
    public void callBack(Object obj) {
        // obj must be an Integer; values other than 0 and 1 do nothing.
        switch ((Integer) obj) {
            case 0:
                String bigImage = ((ImageItem) activity.getImages().get(activity.currentPosition)).getBigImage();
                activity.saveImage(bigImage);
                return;
            case 1:
                // The source URL may be empty, in which case nothing is saved.
                if (!TextUtils.isEmpty(((ImageItem)activity.getImages().get(
                        activity.currentPosition)).getSourceImage())) {
                    activity.saveImage(((ImageItem) activity.getImages().get(activity.currentPosition)).getSourceImage());
                }
                return;
        }
    }
}
