/*
 * Touch listener that tells taps from horizontal drags: it records x on press, consumes every
 * move, and on release consumes the event only if the finger ended 10 pixels or more to either
 * side.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    private float downX;
    final WorkerAddCommentActivity activity;

    CommentTouchListener(WorkerAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = event.getX();
            // Returning false on press leaves the event to the view's own handling.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE)
            return true;

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            float moveX = 0;
            float currentX = event.getX();
            if (currentX < downX)
                moveX = downX - currentX;
            else if (currentX > downX)
                moveX = currentX - downX;
            // Example: press at 100 and release at 104 gives 4, not consumed; release at 85 gives
            // 15, consumed.
            return moveX < 10 ? false : true;
        }
        return false;
    }
}
