/*
 * Puts a zero-height text header at the top of the list and drives it through four states from
 * touch moves. The host must feed in the first visible row through setFirstVisibleItem, and a
 * listener must be set, before any pulling happens. setState is the single place that changes the
 * state, the header's height and its text together.
 */
package com.albetia.hhbaseutils.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.R;

/**
 * 功能:下拉刷新的ListView. Its first header row shows the pull state; pulling it down by more
 * than its height while the first item is at the top and letting go starts a refresh, which
 * lasts until {@link #onRefreshComplete()}.
 */
public class HHRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * STATE_DONE hides the header, STATE_PULL and STATE_RELEASE show it at the pulled height, and
     * STATE_REFRESHING holds it at headerHeight.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private TextView headerView;
    private int headerHeight;
    private int state = STATE_DONE;
    private int firstVisibleItem;
    /**
     * The finger Y where the pull began. -1 means there is no anchor yet.
     */
    private float startY = -1;
    private OnRefreshListener refreshListener;

    public HHRefreshListView(Context context) {
        this(context, null);
    }

    public HHRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DensityUtils.dip2px(context, 50);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // Zero height keeps the header hidden until a pull grows it.
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerView.setText(R.string.hh_pull_to_refresh);
        // Not selectable, so taps on the header are not treated as item clicks.
        addHeaderView(headerView, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * The first visible row as the page's scroll listener sees it; pulling starts only at 0.
     */
    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void onRefreshComplete() {
        setState(STATE_DONE, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener, or during a refresh, touches go straight to the normal list scrolling.
        if (refreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = firstVisibleItem == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the list reaches its top in the middle of a gesture, the pull is anchored
                    // there.
                    if (startY < 0 && firstVisibleItem == 0) {
                        startY = ev.getY();
                    }
                    // The finger distance is halved for resistance. With a 150 px header, a 200 px
                    // drag gives 100 (PULL) and a 320 px drag gives 160 (RELEASE).
                    int pulled = startY < 0 ? 0 : (int) ((ev.getY() - startY) / 2);
                    if (pulled > 0) {
                        setState(pulled > headerHeight ? STATE_RELEASE : STATE_PULL, pulled);
                        setSelection(0);
                        // Consumes the move so the list does not scroll while the header is being
                        // pulled.
                        return true;
                    }
                    setState(STATE_DONE, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (state == STATE_RELEASE) {
                        // The header stays at exactly headerHeight until onRefreshComplete is
                        // called.
                        setState(STATE_REFRESHING, headerHeight);
                        refreshListener.onRefresh();
                    } else {
                        setState(STATE_DONE, 0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header's height is changed in place and laid out again. The text for RELEASE and
     * REFRESHING is specific, and every other state shows the pull prompt.
     */
    private void setState(int newState, int shown) {
        state = newState;
        headerView.getLayoutParams().height = shown;
        headerView.requestLayout();
        headerView.setText(newState == STATE_RELEASE ? R.string.hh_release_to_refresh
                : newState == STATE_REFRESHING ? R.string.hh_refreshing : R.string.hh_pull_to_refresh);
    }
}
