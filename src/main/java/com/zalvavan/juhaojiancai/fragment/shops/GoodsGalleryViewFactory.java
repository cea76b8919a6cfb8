/*
 * Supplies the goods gallery banner with view holders; each time the banner asks for one, a new
 * image holder is built and returned.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import com.zalvavan.huahansoftcustomviewutils.banner.holder.BannerHolderCreator;
import com.zalvavan.juhaojiancai.common.banner.ImageBannerHolder;

/**
 * 顶部viewpager适配器初始化
 */
class GoodsGalleryViewFactory implements BannerHolderCreator {

    private final ShopsGoodsGalleryFragment fragment;

    GoodsGalleryViewFactory(ShopsGoodsGalleryFragment context) {
        fragment = context;
    }

    @Override
    public ImageBannerHolder createHolder() {
        return new ImageBannerHolder();
    }
}
