/*
 * Keeps the activity's selectAll flag in step with the label of its select-all button. When the
 * label reads the select_all string the flag becomes false; for any other text it becomes true.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvavan.juhaojiancai.R;

/**
 * //全选按钮切换监听文本事件
 */
class SearchTextWatcher implements TextWatcher{
    final UserGoodsCollectListActivity activity;

    SearchTextWatcher(UserGoodsCollectListActivity userGoodsCollectListActivity) {
        this.activity = userGoodsCollectListActivity;
    }

    /**
     * Left empty, like afterTextChanged; TextWatcher requires all three methods, but only
     * onTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //清除监听，防止回调栈溢出
        activity.selectAllButton.removeTextChangedListener(this);

        if (s.toString().equals(activity.getString(R.string.select_all))) {
            activity.selectAll = false;
        } else {
            activity.selectAll = true;
        }

        //添加监听
        activity.selectAllButton.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
