package com.zalvavan.huahansoftcustomviewutils.banner.holder;

import com.zalvavan.huahansoftcustomviewutils.adapter.holder.BannerHolder;

/**
 * Makes a holder for each page of a banner.
 */
public interface BannerHolderCreator<VH extends BannerHolder> {

    /**
     * Called for every page the pager builds, so it must return a new holder each time.
     */
    VH createHolder();
}
