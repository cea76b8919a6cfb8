/*
 * Supplies a grid of icon-and-label cells taken from two parallel resource arrays; the constructor
 * fills them with one entry, so getCount is 1. Each getView inflates a new cell rather than
 * reusing convertView, and tags the cell with its position so a click handler can tell which cell
 * was hit.
 */
package com.zalvavan.modules.smack.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;

/**
 * 图标文字列表适配器
 *
 */
@SuppressLint("ViewHolder")
public class IconGridAdapter extends BaseAdapter {
    /**
     * Parallel to labelIds, where index i of each array describes cell i, so both must keep the
     * same length.
     */
    private int[] iconIds = null;
    private int[] labelIds = null;

    public IconGridAdapter(int flag) {
        iconIds = new int[]{R.drawable.address};
        labelIds = new int[]{R.string.friend_phone_abook};
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view = View.inflate(context, R.layout.item_icon_text, null);
        ImageView iconImg = (ImageView) view.findViewById(R.id.iconImg);
        iconImg.setImageResource(iconIds[position]);

        TextView labelTv = ViewUtils.findViewById(view, R.id.labelTv);
        labelTv.setText(labelIds[position]);

        view.setTag(position);
        return view;
    }

}
