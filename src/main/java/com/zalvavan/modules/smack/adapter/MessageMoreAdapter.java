/*
 * Pager adapter with exactly one page: a four-column icon grid. Its items come from an
 * IconGridAdapter built with the given style, and its clicks go to the supplied listener. The grid
 * view itself is the page key, so isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package com.zalvavan.modules.smack.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.view.HHAtMostGridView;

public class MessageMoreAdapter extends PagerAdapter {
    private AdapterView.OnItemClickListener listener;
    private int style;

    public MessageMoreAdapter(AdapterView.OnItemClickListener listener2, int style2) {
        this.listener = listener2;
        this.style = style2;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new HHAtMostGridView(container.getContext());
        gridView.setNumColumns(4);
        // 16 dp converted to pixels for the current screen density.
        gridView.setVerticalSpacing(DensityUtils.dip2px(container.getContext(), 16.0f));
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setSelector(2131099910);
        container.addView(gridView);
        gridView.setAdapter(new IconGridAdapter(this.style));
        gridView.setOnItemClickListener(this.listener);
        return gridView;
    }
}
