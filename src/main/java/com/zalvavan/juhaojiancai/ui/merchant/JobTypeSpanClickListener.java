/*
 * Clickable span over the job type part of the second tab label. On page 0 a tap only switches to
 * page 1; on page 1 it opens the popup if types are loaded, otherwise it starts loading them.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class JobTypeSpanClickListener extends ClickableSpan {
    final ShopsNearByListActivity activity;

    JobTypeSpanClickListener(ShopsNearByListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.viewPager.getCurrentItem() == 0) {
            activity.viewPager.setCurrentItem(1);
            activity.updateTabState(1);
        } else if (activity.jobTypes != null && activity.jobTypes.size() > 0) {
            activity.showJobTypePopup();
        } else {
            activity.loadJobTypes();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Drops the link underline and background so the span draws like plain tab text.
        paint.setUnderlineText(false);
        paint.bgColor = 0;
    }
}
