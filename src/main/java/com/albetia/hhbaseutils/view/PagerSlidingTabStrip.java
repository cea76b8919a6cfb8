/*
 * Builds one text tab per adapter page inside a horizontally scrolling row, and draws an
 * underline, an indicator and dividers over the row. setViewPager creates the tabs and ties them
 * to the pager both ways: a tab click sets the pager's item, and a page change updates selected.
 * The color, height and expand setters all share state with updateTabs and onDraw. Colors that
 * belong to the tab text are applied through updateTabs; the others only trigger a redraw.
 */
package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;

/**
 * 功能:ViewPager的标签栏. One tab per page, titled by the adapter's page title; a tab click turns
 * the pager, the selected tab is drawn in the selected color with the indicator under it, an
 * underline runs along the bottom and dividers stand between the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The only child of the scroll view. It holds the tab TextViews in page order, so a child's
     * index is its page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * The page position of the highlighted tab. Both updateTabs and onDraw read it.
     */
    private int selected;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    /**
     * Defaults to 8 dp against a 2 dp underline. Because the indicator is drawn after the
     * underline, it covers that stretch of the underline.
     */
    private int indicatorHeight;
    private int underlineHeight;
    /**
     * When true, every tab gets weight 1 and zero width, so the tabs share the strip's width
     * equally. When false, each tab wraps its text.
     */
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least the viewport width, so the tabs fill the strip when
        // they are narrower than it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default. Without this line the underline, indicator and
        // dividers would never be painted.
        setWillNotDraw(false);
        indicatorHeight = DensityUtils.dip2px(context, 8);
        underlineHeight = DensityUtils.dip2px(context, 2);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have an adapter, because its count and titles are read here.
     */
    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        tabsContainer.removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index, so each click listener turns the pager to its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dip2px(getContext(), 12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                updateTabs();
            }
        });
        // Starts the highlight on the page the pager already shows, not on 0.
        selected = viewPager.getCurrentItem();
        updateTabs();
    }

    /**
     * Changes the text of the tab at position.
     */
    public void setTabText(int position, String text) {
        ((TextView) tabsContainer.getChildAt(position)).setText(text);
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    /**
     * The text color lives on the tab views, so the tabs are updated rather than only redrawn.
     */
    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        updateTabs();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        updateTabs();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabs();
    }

    /**
     * Sets each tab's layout params from shouldExpand and its color and selected state from
     * selected, then redraws so the indicator moves.
     */
    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextColor(i == selected ? selectedTextColor : textColor);
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline uses the container's width rather than the view's, so it runs under every
        // tab even when the row is scrolled.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            paint.setColor(indicatorColor);
            // Drawn in content coordinates from the tab's own edges, so it tracks the tab's width
            // and stays under it while the row scrolls.
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
        paint.setColor(dividerColor);
        // The dividers stop 12 dp short of both the top and the bottom.
        int dividerPadding = DensityUtils.dip2px(getContext(), 12);
        // The loop stops one child early, so dividers fall only between tabs and none after the
        // last one.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View child = tabsContainer.getChildAt(i);
            canvas.drawLine(child.getRight(), dividerPadding, child.getRight(), height - dividerPadding, paint);
        }
    }
}
