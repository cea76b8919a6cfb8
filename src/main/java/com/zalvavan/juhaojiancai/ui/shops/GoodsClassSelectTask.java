/*
 * Scrolls the first class list to activity.selectedIndex, using the index as it is when run
 * executes rather than when the task was created.
 */
package com.zalvavan.juhaojiancai.ui.shops;

class GoodsClassSelectTask implements Runnable {
    final ShopsGoodsClassActivity activity;
    GoodsClassSelectTask(ShopsGoodsClassActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.firstClassList.setSelection(activity.selectedIndex);
    }
}
