/*
 * Fades the user-centre title bar and title text in as the page scrolls. The alpha depends on how
 * far the scroll offset has moved past the header height recorded in lastState.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import android.graphics.Color;

import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.view.ObservableScrollView;

class UserCenterScrollListener implements ObservableScrollView.OnScrollChangedListener {
    final UserCenterFragment fragment;

    UserCenterScrollListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        // The fade starts 200 px before the header's bottom edge. For example, with lastState 500,
        // y = 300 gives easeY 0, which is fully transparent. The bar becomes fully opaque once
        // easeY is larger than 40 dp converted to pixels.
        int easeY = y - fragment.lastState + 200;
        if (easeY <= 0) {
            fragment.titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
            fragment.titleTextView.setTextColor(Color.argb(0, 0, 0, 0));
        } else if (easeY <= DensityUtils.dip2px(fragment.getPageContext(), 40.0f)) {
            float alpha = ((float) easeY) / DensityUtils.dip2px(fragment.getPageContext(), 40.0f) * 255.0f;
            fragment.titleLayout.setBackgroundColor(Color.argb((int) alpha, 237, 118, 49));
            fragment.titleTextView.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            fragment.titleLayout.setBackgroundColor(Color.argb(255, 237, 118, 49));
            fragment.titleTextView.setTextColor(Color.argb(255, 255, 255, 255));
        }
    }
}
