/*
 * Stacks a ViewPager and a bottom-centered row of dot images in a frame. setPages fills both from
 * one list: one dot per item, and one page per item built by a fresh holder. A page-change
 * listener keeps the dots in step with the pager. start and stop schedule or cancel a
 * self-reposting Runnable on the main thread's handler that turns the pages.
 */
package com.zalvavan.huahansoftcustomviewutils.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvavan.huahansoftcustomviewutils.adapter.holder.BannerHolder;
import com.zalvavan.huahansoftcustomviewutils.banner.holder.BannerHolderCreator;

import java.util.List;

/**
 * A banner: pages made by the holders of a creator, one dot a page at the bottom, turning every
 * three seconds between start() and stop(); a tap on a page goes to the click listener.
 */
public class BannerView extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    /**
     * The time between automatic page turns, in milliseconds.
     */
    private static final long TURN_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Both dot resource ids start at 0 until setIndicatorRes is called.
     */
    private int selectedRes;
    private int unselectedRes;
    private OnBannerClickListener clickListener;
    /**
     * Bound to the main looper, so page turns run on the UI thread whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With three pages and the pager on page 2, the modulo wraps it back to 0. With zero
            // or one page it does not turn but still reschedules itself.
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposts itself, so the turning continues until stop removes it.
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Redraws the dots on every page change, whether it comes from a swipe or from the timer.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** The dot of the page shown, and of the others. */
    public void setIndicatorRes(int selectedRes, int unselectedRes) {
        // Only stored here. The dots pick up these ids on the next setPages or page change, so
        // calling this before setPages shows them from the start.
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Hears each page turned to. */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** One page an item, from the first. */
    public <T> void setPages(final List<T> data, final BannerHolderCreator creator) {
        // Clears the old dots so that calling this again does not pile them up.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // Padding given in raw pixels, not dp.
            dot.setPadding(5, 5, 5, 5);
            indicatorLayout.addView(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list live, so its size at each call decides the page count.
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                // A new holder is made for every page the pager creates, and holders are never
                // reused.
                BannerHolder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.updateUI(getContext(), position, data.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // position is captured per page, so the listener gets the index of the
                            // tapped item in data.
                            clickListener.onBannerClick(v, position);
                        }
                    }
                });
                // The pager only shows pages that instantiateItem has added to the container
                // itself.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view; its holder is not kept afterwards.
                container.removeView((View) object);
            }
        });
        // Marks the first dot, matching the pager's first page after a new adapter.
        showIndicator(0);
    }

    /**
     * Gives the dot at position the selected image and every other dot the unselected one. A
     * position with no dot leaves all of them unselected.
     */
    private void showIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position ? selectedRes : unselectedRes);
        }
    }

    /** Turns the pages, every three seconds. */
    public void start() {
        // Cancels any pending turn first, so calling start twice does not run two timers at once.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, TURN_DELAY);
    }

    public void stop() {
        // Cancels the pending turn. Because turnPage only reposts itself when it runs, this ends
        // the cycle.
        handler.removeCallbacks(turnPage);
    }
}
