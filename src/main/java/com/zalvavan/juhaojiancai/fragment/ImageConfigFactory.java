/*
 * Supplies the banner's holders: every createHolder call builds a new StringBannerHolder with the
 * rectangle shape and bg_default_ads as its default image.
 */
package com.zalvavan.juhaojiancai.fragment;

import com.zalvavan.huahansoftcustomviewutils.banner.holder.BannerHolderCreator;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.banner.StringBannerHolder;
import com.zalvavan.juhaojiancai.image.ImageLoader;

class ImageConfigFactory implements BannerHolderCreator {
    final MainFragment owner;

    ImageConfigFactory(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public StringBannerHolder createHolder() {
        return new StringBannerHolder(ImageLoader.ImageShape.RECTANGLE, R.drawable.bg_default_ads);
    }
}
