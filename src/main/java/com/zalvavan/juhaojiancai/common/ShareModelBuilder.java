/*
 * Builds the share payload, replacing an empty title, description or link with a string resource.
 * It keeps whichever of imageUrl and bitmap are present, and falls back to the app logo only when
 * neither is given.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.HHShareModel;
import com.zalvavan.juhaojiancai.R;

public class ShareModelBuilder {

    public static HHShareModel createShareModel(Context context,
                                                String title, String description, String linkUrl, String imageUrl, Bitmap bitmap) {
        HHShareModel shareModel = new HHShareModel();
        shareModel.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.share_title) : title);
        shareModel.setDescription(TextUtils.isEmpty(description) ? context.getString(R.string.share_description) : description);
        shareModel.setLinkUrl(TextUtils.isEmpty(linkUrl) ? context.getString(R.string.share_url) : linkUrl);
        // When both an image URL and a bitmap are supplied, both are set on the model.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareModel.setImageUrl(imageUrl);
        }
        if (null != bitmap) {
            shareModel.setThumpBitmap(bitmap);
        }
        //设置默认图片
        if (TextUtils.isEmpty(imageUrl) && null == bitmap) {
            shareModel.setThumpBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app_logo));
        }
        return shareModel;
    }
}
