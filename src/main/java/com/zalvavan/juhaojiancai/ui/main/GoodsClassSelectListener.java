/*
 * Handles a tap on a row of the class filter popup on the goods search page. It stores the chosen
 * class id on the activity and sets the filter tab's label. It then closes the popup, shows a wait
 * dialog and reloads the list through the activity's onRefresh.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

/**
 * @Description 分类筛选点击
 */
class GoodsClassSelectListener implements AdapterViewClickListener {

    final MainSearchGoodsListActivity activity;

    GoodsClassSelectListener(MainSearchGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // The id is stored before the label changes, so the onRefresh call at the end reads the
        // new class.
        activity.classId = activity.classList.get(position)
                .getId();
        // Position 0 always shows the generic "all" label instead of the row's own name.
        if (position == 0) {
            activity.classFilterTab.setText(activity.getString(R.string.all));
        } else {
            String className = activity.classList.get(position)
                    .getName();
            // Names of three or more characters keep only their first two characters plus "...".
            // For example, a three-character name becomes its first two characters followed by
            // "...", while a two-character name is shown unchanged.
            if (className.length() >= 3) {
                className = className.substring(0, 2) + "...";
            }
            activity.classFilterTab.setText(className);
        }
        // 关闭弹层
        activity.classPopup.dismiss();
        // 重新获取数据
        com.albetia.hhbaseutils.TipManager.getInstance().showDialog(activity.getPageContext(),
                R.string.wait, false);
        activity.onRefresh();
    }

}
