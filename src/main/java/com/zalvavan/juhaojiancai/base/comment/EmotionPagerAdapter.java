/*
 * Pages a fixed five emoji grids of seven columns, each backed by an EmotionAdapter for its page.
 * Every page shares the one click listener supplied by the dialog.
 */
package com.zalvavan.juhaojiancai.base.comment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalvavan.juhaojiancai.R;

/**
 * 表情的Pageradapter
 *
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private AdapterView.OnItemClickListener listener;

    public EmotionPagerAdapter(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at five, so EmotionUtils.emotions must have at least five rows.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(container.getContext());
        gridView.setNumColumns(7);
        gridView.setSelector(R.color.transparent);
        // The grid is added to the container and also returned, which lets isViewFromObject match
        // it by identity and destroyItem remove it.
        container.addView(gridView);
        gridView.setAdapter(new EmotionAdapter(position));
        gridView.setOnItemClickListener(listener);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
