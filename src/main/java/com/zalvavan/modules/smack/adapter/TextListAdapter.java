/*
 * List adapter that shows each NamedItem's name in a one-label row. It reuses rows through a
 * tag-held holder and applies an optional uniform padding to the label.
 */
package com.zalvavan.modules.smack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.modules.smack.interfaces.NamedItem;

import java.util.List;

public class TextListAdapter extends HHBaseAdapter<NamedItem> {
    private int padding = 0;

    private class ViewHolder {
        TextView label;
    }

    public TextListAdapter(Context context, List<? extends NamedItem> list, int padding2) {
        super(context, (List<NamedItem>) list);
        this.padding = padding2;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = View.inflate(getContext(), 2131493261, null);
            holder.label = ViewUtils.findViewById(v, 2131297421);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Zero or negative padding keeps the layout's own padding. The value is fixed per adapter,
        // so recycled labels never carry a different one.
        if (this.padding > 0) {
            holder.label.setPadding(this.padding, this.padding, this.padding, this.padding);
        }
        holder.label.setText(((NamedItem) getList().get(position)).getName());
        return v;
    }
}
