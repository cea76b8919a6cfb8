package com.zalvavan.juhaojiancai.fragment.shops;

import com.zalvavan.juhaojiancai.common.banner.ImageBannerHolder;

/**
 * 顶部viewpager适配器初始化
 */
class GoodsGalleryViewFactory implements com.zalvavan.huahansoftcustomviewutils.a.a.a_2 {

    private final ShopsGoodsGalleryFragment fragment;

    GoodsGalleryViewFactory(ShopsGoodsGalleryFragment context) {
        fragment = context;
    }

    @Override
    public com.zalvavan.huahansoftcustomviewutils.a.a.b_2 a() {
        // Every banner page uses a new image holder.
        return new ImageBannerHolder();
    }
}
