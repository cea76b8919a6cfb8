/*
 * Grid adapter for the share panel. Each cell reuses the recycled view the grid offers, or else
 * inflates hh_item_share, then fills it from the item at that position.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.model.HHShareItemInfo;

import java.util.List;

/**
 * 功能:分享面板的表格: each cell the platform's icon above its name.
 */
public class HHShareExAdapter extends HHBaseAdapter<HHShareItemInfo> {

    public HHShareExAdapter(Context context, List<HHShareItemInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.hh_item_share, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.hh_mrl_name);
        HHShareItemInfo info = getItem(position);
        // getName returns an int, so setText takes it as a string resource ID and looks the text
        // up.
        nameView.setText(info.getName());
        // Only the top slot gets the icon. Each 0 clears a side, which also wipes anything a
        // recycled cell still carried there.
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, info.getDrawable(), 0, 0);
        return convertView;
    }
}
