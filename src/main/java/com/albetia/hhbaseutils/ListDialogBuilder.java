/*
 * Builds a dialog whose content is a GridView of text items; each setter returns the builder for
 * chaining, and create() reads the fields at that moment, so setters called later don't change a
 * dialog already made. The adapter keeps using the list given to setItems, not a copy.
 */
package com.albetia.hhbaseutils;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.albetia.hhbaseutils.imp.HHDialogOperListener;

import java.util.List;

/**
 * 功能:列表选择框. The items stand in spanCount columns, parted by lines of the divider color; a
 * click hands (dialog, index) to the listener. Padding and margin are dp, text size sp.
 */
public class ListDialogBuilder {
    private final Context context;
    /**
     * Default of one column gives a plain vertical list.
     */
    private int spanCount = 1;
    private List<String> items;
    /**
     * Kept in dp and converted to px only when a cell is made.
     */
    private int itemPadding = 10;
    private int itemMargin;
    private int textSize = 14;
    /**
     * A color resource id, not a color value; create() resolves it through getColor.
     */
    private int textColor = android.R.color.black;
    private int dividerColor = android.R.color.darker_gray;
    /**
     * May stay null: a click on an item then does nothing and the dialog stays open.
     */
    private HHDialogOperListener listener;

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    public ListDialogBuilder setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public ListDialogBuilder setItems(List<String> items) {
        this.items = items;
        return this;
    }

    /**
     * Space around each item's text.
     */
    public ListDialogBuilder setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
        return this;
    }

    /**
     * Space between the items and the dialog's edge.
     */
    public ListDialogBuilder setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        return this;
    }

    public ListDialogBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ListDialogBuilder setTextColor(int colorRes) {
        this.textColor = colorRes;
        return this;
    }

    public ListDialogBuilder setDividerColor(int colorRes) {
        this.dividerColor = colorRes;
        return this;
    }

    public ListDialogBuilder setOnItemClickListener(HHDialogOperListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        // The layout's root must be a GridView, or the cast throws ClassCastException.
        final Dialog dialog = new Dialog(context, R.style.hh_dialog_style);
        GridView gridView = (GridView) View.inflate(context, R.layout.hh_dialog_list, null);
        gridView.setNumColumns(spanCount);
        // The margin in dp becomes grid padding in px, e.g. 8 dp at density 2 gives 16 px on all
        // four sides.
        int margin = DensityUtils.dip2px(context, itemMargin);
        gridView.setPadding(margin, margin, margin, margin);
        // The grid's background is the divider color and each cell paints white over it, so the
        // color shows only in the gaps around and between cells.
        gridView.setBackgroundColor(context.getResources().getColor(dividerColor));
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // No list set means an empty grid instead of a NullPointerException.
                return items == null ? 0 : items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view already carries its padding, colors and size, so styling runs
                // only for a new TextView and every view gets fresh text.
                TextView textView = (TextView) convertView;
                if (textView == null) {
                    textView = new TextView(context);
                    int padding = DensityUtils.dip2px(context, itemPadding);
                    textView.setPadding(padding, padding, padding, padding);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setTextColor(context.getResources().getColor(textColor));
                }
                textView.setText(items.get(position));
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position is the index into the list passed to setItems; closing the
                    // dialog is left to the listener.
                    listener.onClick(dialog, position);
                }
            }
        });
        dialog.setContentView(gridView);
        return dialog;
    }
}
