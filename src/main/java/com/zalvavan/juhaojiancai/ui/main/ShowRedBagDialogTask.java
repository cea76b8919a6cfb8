/*
 * Shows a confirm dialog with the activity's pumpAmount, reaching the activity through the
 * listener and panel task; both of its buttons dismiss it.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.zalvavan.juhaojiancai.common.DialogHelper;

/**
 * 延时显示红包弹窗的任务。
 */
class ShowRedBagDialogTask implements Runnable {

    final PanelAnimationEndListener owner;

    ShowRedBagDialogTask(PanelAnimationEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogHelper.showConfirmDialog(owner.owner.activity.getPageContext(), owner.owner.activity.pumpAmount, new CancelDialogListener(this), new ConfirmDialogListener(this), false);
    }
}
