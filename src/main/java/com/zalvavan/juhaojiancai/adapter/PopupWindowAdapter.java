/*
 * Binds FilterCondition rows and marks a row selected by either the condition's own flag or a
 * fixed set of positions given at construction. The view's selected state is what the layout uses
 * to show the mark.
 */
package com.zalvavan.juhaojiancai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.FilterCondition;

import java.util.List;

/**
 * Rows of filter condition names; a row is shown selected when its condition is chosen ("1") or
 * its position is among positions.
 */
public class PopupWindowAdapter extends HHBaseAdapter<FilterCondition> {
    private int[] positions;

    public PopupWindowAdapter(Context context, List<? extends FilterCondition> list) {
        this(context, list, null);
    }

    public PopupWindowAdapter(Context context, List<? extends FilterCondition> list, int[] positions) {
        // The wildcard list is viewed as List<FilterCondition>; the adapter only reads from it.
        super(context, (List<FilterCondition>) list);
        this.positions = positions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.smack_item_text_list, null);
        }
        TextView nameView = ViewUtils.findViewById(convertView, R.id.tv_filter_name);
        FilterCondition condition = getList().get(position);
        nameView.setText(condition.getName());
        // Comparing against the literal means a null flag counts as not chosen.
        boolean chosen = "1".equals(condition.isChoose());
        // A null positions array skips the loop. With positions {0, 2}, row 2 is selected even
        // when its flag is "0".
        for (int i = 0; positions != null && i < positions.length; i++) {
            chosen |= positions[i] == position;
        }
        // Set on every bind, so a recycled row never keeps an earlier row's selection.
        nameView.setSelected(chosen);
        return convertView;
    }
}
