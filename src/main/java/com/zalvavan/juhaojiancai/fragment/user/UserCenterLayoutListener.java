/*
 * One-shot layout callback: after the first global layout it unregisters itself and stores the
 * header's measured height in lastState, which the scroll listener uses as its fade reference.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import android.view.ViewTreeObserver;

/**
 * 布局完成后记录高度
 */

class UserCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserCenterFragment fragment;

    UserCenterLayoutListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.lastState = fragment.headerLayout.getMeasuredHeight();
    }
}
