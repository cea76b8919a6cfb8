/*
 * Wraps an item adapter as a row adapter: each row is a horizontal LinearLayout of columns cells,
 * each cell built by the wrapped adapter for its own index. Data changes in the wrapped adapter
 * are forwarded so the row count follows it. columns must be above zero, since it divides.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 功能:把一个适配器的条目按每行columns个排成列表. A row's cells share its width equally with
 * spacing px between them; a cell click reports the item's index in the wrapped adapter.
 */
public class HHMultiItemRowListAdapter extends BaseAdapter {
    private final Context context;
    private final BaseAdapter itemAdapter;
    private final int columns;
    private final int spacing;
    private final AdapterView.OnItemClickListener itemClickListener;

    public HHMultiItemRowListAdapter(Context context, BaseAdapter itemAdapter, int columns, int spacing,
                                     AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemAdapter = itemAdapter;
        this.columns = columns;
        this.spacing = spacing;
        this.itemClickListener = itemClickListener;
        // Only onChanged is forwarded; an invalidation of the wrapped adapter is not passed on.
        itemAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, the last with one
        // item.
        return (itemAdapter.getCount() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int position) {
        // A row stands for several items, so it has no single item object.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call builds a new row and asks the wrapped adapter for
        // new cells with a null convertView.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Spacing goes above every row except the first, so it only separates rows.
        row.setPadding(0, position == 0 ? 0 : spacing, 0, 0);
        for (int i = 0; i < columns; i++) {
            // Row 2, column 1 with 3 columns gives item 2 * 3 + 1 = 7.
            final int itemPosition = position * columns + i;
            // Zero width with weight 1 gives every cell an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = i == 0 ? 0 : spacing;
            if (itemPosition >= itemAdapter.getCount()) {
                // A blank view fills each missing slot in the last row, so its cells keep the same
                // width as in full rows.
                row.addView(new View(context), params);
                continue;
            }
            final View cell = itemAdapter.getView(itemPosition, null, row);
            if (itemClickListener != null) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reports a null parent and the item's index as both position
                        // and id.
                        itemClickListener.onItemClick(null, cell, itemPosition, itemPosition);
                    }
                });
            }
            row.addView(cell, params);
        }
        return row;
    }
}
