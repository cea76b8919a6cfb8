/*
 * Listens for Enter on the shops search input. On the first key-up of a press it reads the keyword
 * with all spaces removed. An empty keyword is rejected with a toast unless the activity's search
 * type is "2"; otherwise the keyword goes to the activity's search.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;

/**
 * 对键盘回车事件设置监听 描述
 *
 */
class SearchEnterKeyListener implements View.OnKeyListener {

    final ShopsSearchGoodsActivity activity;

    SearchEnterKeyListener(ShopsSearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_UP
                && event.getRepeatCount() == 0) {
            // 判断关键字是否合法
            String keyWord = activity.searchInput.getText().toString().trim().replace(" ", "");
            //搜索类型为2时内容可以为空
            if (!"2".equals(activity.searchType) && TextUtils.isEmpty(keyWord)) {
                TipManager.getInstance().showToast(activity.getPageContext(), R.string.serach_not_null);
                return false;
            }
            // 搜索结果
            activity.performSearch(keyWord);
        }
        // Every path returns false, so the key event is never consumed and keeps its normal
        // handling.
        return false;
    }
}
