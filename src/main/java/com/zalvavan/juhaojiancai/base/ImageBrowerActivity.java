/*
 * Pages full-screen through a list of images passed in the Intent, each loaded into a fresh
 * ImageView by the shared ImageLoader with a placeholder drawable. initValues reads the extras,
 * installs an inline PagerAdapter, jumps to the requested page and sets the title; initListeners
 * then keeps the title in step as the user swipes. The images list is the one piece of state that
 * the adapter and the title both read.
 */
package com.zalvavan.juhaojiancai.base;

import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

/**
 * Full-screen pages of the images in flag_image_list (HHSmallBigImageImp), opened at
 * flag_image_position, showing flag_default_image_id while each big image loads; the title counts
 * the pages, and a tap on an image closes the browser.
 */
public class ImageBrowerActivity extends HHBaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private List<? extends HHSmallBigImageImp> images;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_image_brower, null);
        viewPager = getViewByID(view, R.id.vp_image_brower);
        return view;
    }

    @Override
    public void initValues() {
        // Unchecked cast of the serialized extra; getCount and the title both need it to be
        // present and non-null.
        images = (List<? extends HHSmallBigImageImp>) getIntent().getSerializableExtra("flag_image_list");
        // Falls back to R.drawable.bg_default when the caller passes no placeholder.
        final int defaultImageId = getIntent().getIntExtra("flag_default_image_id", R.drawable.bg_default);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, as returned by instantiateItem, so an
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getPageContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().loadImage(getPageContext(), defaultImageId, images.get(position).getBigImage(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager needs instantiateItem to add the view to the container, and
                // destroyItem removes that same view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int position = getIntent().getIntExtra("flag_image_position", 0);
        viewPager.setCurrentItem(position);
        // Called by hand because moving to position 0, which is already the current page, fires no
        // page change. For example, position 2 of 5 images gives the title arguments "3" and "5".
        onPageSelected(position);
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        setPageTitle(getString(R.string.image_index, (position + 1) + "", images.size() + ""));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void processHandlerMsg(Message msg) {
    }
}
