/*
 * Creates banner holders that use the rectangle image shape and the ic_default_order_info
 * drawable. Each createHolder call returns a new holder, and the held activity is not read.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.huahansoftcustomviewutils.banner.holder.BannerHolderCreator;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.banner.StringBannerHolder;
import com.zalvavan.juhaojiancai.image.ImageLoader;

/**
 * banner holder
 */
class RectangleShapeProvider implements BannerHolderCreator {

    final UserWorkerPersonInfoActivity activity;

    RectangleShapeProvider(UserWorkerPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public StringBannerHolder createHolder() {
        return new StringBannerHolder(ImageLoader.ImageShape.RECTANGLE, R.drawable.ic_default_order_info);
    }
}
