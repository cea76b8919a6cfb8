/*
 * Starts the panel game at the current red bag's index and sets its end listener, doing nothing
 * once the activity is finishing.
 */
package com.zalvavan.juhaojiancai.ui.main;

/**
 * 初始化游戏盘面以及动画监听的任务。
 */
class SetupGamePanelTask implements Runnable {
    final PumpRedBagActivity activity;

    SetupGamePanelTask(PumpRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;

        int currentIndex = activity.findCurrentRedIndex();
        activity.panelView.startGame(currentIndex);
        activity.panelView.setGameListener(new PanelAnimationEndListener(this));
    }
}
