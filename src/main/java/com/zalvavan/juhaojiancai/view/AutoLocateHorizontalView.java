package com.zalvavan.juhaojiancai.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list showing itemCount items at a time that keeps the selected item in the middle;
 * when a scroll stops, the item nearest the middle becomes the selected one.
 */
public class AutoLocateHorizontalView extends RecyclerView {
    /**
     * Must be at least 1: it divides the width in onSizeChanged and onChildAttachedToWindow.
     */
    private int itemCount = 5;
    private int selectedPos;
    private ItemSelectionListener selectionListener;
    private AutoLocateItemSelectListener positionListener;

    /**
     * Implemented by the adapter: told when the selected item changes.
     */
    public interface ItemSelectionListener {
        View getItemView();

        void onViewSelected(boolean changeView, int oldPosition, ViewHolder holder, int currentPosition);
    }

    public interface AutoLocateItemSelectListener {
        void onPositionSelected(int position);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items must draw inside the side padding, or the first and last would be clipped while
        // centred.
        setClipToPadding(false);
    }

    public void setInitPos(int initPos) {
        selectedPos = initPos;
    }

    /**
     * How many items share the view's width.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOnSelectedPositionChangedListener(AutoLocateItemSelectListener listener) {
        positionListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        selectionListener = adapter instanceof ItemSelectionListener ? (ItemSelectionListener) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a view of padding on each side lets the first and last items reach the middle.
        int side = (w - w / itemCount) / 2;
        // e.g. w 1000, itemCount 5: cells 200 wide, side 400, so a cell at the padding edge spans
        // 400-600 around the middle 500.
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        // Posted so the scroll runs after the layout this size change triggers.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToSelected();
            }
        });
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Before the first measure the width is 0, and the cell keeps its own layout width.
        if (getWidth() > 0) {
            child.getLayoutParams().width = getWidth() / itemCount;
        }
    }

    /**
     * Selects position and scrolls it to the middle; a change is reported to both listeners.
     */
    public void moveToPosition(int position) {
        int oldPosition = selectedPos;
        selectedPos = position;
        scrollToSelected();
        if (position != oldPosition) {
            if (selectionListener != null) {
                // The holder is null when the item is not laid out yet.
                selectionListener.onViewSelected(true, oldPosition, findViewHolderForAdapterPosition(position), position);
            }
            if (positionListener != null) {
                positionListener.onPositionSelected(position);
            }
        }
    }

    private void scrollToSelected() {
        // Offset 0 puts the item at the start padding edge, which the padding makes the middle.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(selectedPos, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        int middle = getWidth() / 2;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // On a tie the earlier child stays the nearest.
            if (nearest == null || Math.abs((child.getLeft() + child.getRight()) / 2 - middle)
                    < Math.abs((nearest.getLeft() + nearest.getRight()) / 2 - middle)) {
                nearest = child;
            }
        }
        moveToPosition(getChildAdapterPosition(nearest));
    }
}
