/*
 * Binds each string of the list to a recycled text row, using the filter-row layout and its name
 * view.
 */
package com.zalvavan.juhaojiancai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;

import java.util.List;

/**
 * One row per string of a popup list.
 */
public class PopWindowStringAdapter extends HHBaseAdapter<String> {

    public PopWindowStringAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced, so rows carry no other
        // state between binds.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.smack_item_text_list, null);
        }
        TextView nameView = ViewUtils.findViewById(convertView, R.id.tv_filter_name);
        nameView.setText(getList().get(position));
        return convertView;
    }
}
