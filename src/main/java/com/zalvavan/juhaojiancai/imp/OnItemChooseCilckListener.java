/*
 * Hands a tap in a filter grid to its listener with the position, chosen name, choose state and
 * the adapter that raised it.
 */
package com.zalvavan.juhaojiancai.imp;

import com.zalvavan.juhaojiancai.adapter.FilterTextViewAdapter;

/**
 * 过滤选择的gridView点击将选中项的状态和名字上传上层
 */
public interface OnItemChooseCilckListener {
    public void OnItemCilckListener(int position, String chooseName,
            String isChoose, FilterTextViewAdapter adapter);
}
