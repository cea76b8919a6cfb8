/*
 * Square image carousel for a goods detail page. onCreateView sizes a BannerView from the width
 * argument, fills it from the serialized gallery_list through GoodsGalleryViewFactory, and wires
 * taps to ImageBannerClickListener. Page changes go to the host activity only when it implements
 * PageSelectListener.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvavan.huahansoftcustomviewutils.banner.view.BannerView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.banner.ImageBannerClickListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsGalleryListModel;

import java.util.ArrayList;

/**
 * 商品详情的图片轮播：参数 width（正方形边长）和 gallery_list；翻页告诉宿主，点击打开图片浏览
 */
public class ShopsGoodsGalleryFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /** The host hears which image is shown, to update its page counter. */
    public interface PageSelectListener {
        void onPageSelected2(int position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_goods_gallery, container, false);
        BannerView bannerView = (BannerView) view.findViewById(R.id.bv_sggf_gallery);
        // getInt returns 0 when width is missing, which gives a zero-sized banner.
        int width = getArguments().getInt("width");
        // The argument must hold an ArrayList of ShopsGoodsGalleryListModel for this cast and
        // setPages to work.
        ArrayList<ShopsGoodsGalleryListModel> galleryList = (ArrayList<ShopsGoodsGalleryListModel>) getArguments().getSerializable("gallery_list");
        // The same value sets both sides; for example, width 720 makes a 720 by 720 banner.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        bannerView.setBannerPageClickListener(new ImageBannerClickListener(getActivity(), galleryList));
        bannerView.addPageChangeListener(this);
        bannerView.setPages(galleryList, new GoodsGalleryViewFactory(this));
        return view;
    }

    @Override
    public void onPageSelected(int position) {
        // Hosts that do not implement the interface are skipped without error.
        if (getActivity() instanceof PageSelectListener) {
            ((PageSelectListener) getActivity()).onPageSelected2(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
