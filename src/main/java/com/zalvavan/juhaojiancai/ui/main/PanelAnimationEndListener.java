/*
 * When the panel animation ends, posts ShowRedBagDialogTask to PumpRedBagActivity's static handler
 * to run after 1000 ms, which shows the red bag dialog.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.zalvavan.juhaojiancai.view.LuckyMonkeyPanelView;

/**
 * 转盘动画结束监听器。
 */
class PanelAnimationEndListener implements LuckyMonkeyPanelView.GameListener {

    final SetupGamePanelTask owner;

    PanelAnimationEndListener(SetupGamePanelTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        PumpRedBagActivity.handler.postDelayed(new ShowRedBagDialogTask(this), 1000);
    }
}
