/*
 * Click handler that puts the goods collection page back into the LOADING state when pressed.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * //功能：错误加载点击监听器
 */
class RetryLoadClickListener implements android.view.View.OnClickListener {
    final UserGoodsCollectListActivity activity;

    RetryLoadClickListener(UserGoodsCollectListActivity userGoodsCollectListActivity) {
        this.activity = userGoodsCollectListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
