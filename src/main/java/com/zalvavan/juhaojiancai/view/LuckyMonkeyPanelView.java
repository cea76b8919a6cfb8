/*
 * Runs a highlight that steps through a vertical list of TextViews, one step every STEP_MS on the
 * main thread, by re-posting a single Runnable. startGame() starts the loop. startGame(int) only
 * arms the stop, so it must come after startGame(), which clears stopping. The highlight is shown
 * through setSelected, and current is kept between games, so the next game starts where the last
 * one stopped.
 */
package com.zalvavan.juhaojiancai.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.model.redpan.PumpItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽红包面板：高亮依次走过每个红包，startGame(index) 后在 index 的下一个红包上停下
 */
public class LuckyMonkeyPanelView extends LinearLayout {
    private static final int STEP_MS = 80;
    private final List<TextView> items = new ArrayList<TextView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current = -1;
    private int stayIndex = -1;
    private boolean running;
    private boolean stopping;
    private GameListener gameListener;

    public interface GameListener {
        void onAnimationEnd();
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemContent(List<PumpItemModel> models) {
        removeAllViews();
        items.clear();
        for (PumpItemModel model : models) {
            TextView item = new TextView(getContext());
            item.setText(model.getRed_name());
            item.setGravity(Gravity.CENTER);
            addView(item);
            items.add(item);
        }
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    public boolean isGameRunning() {
        return running;
    }

    public void startGame() {
        if (running || items.isEmpty()) {
            return;
        }
        running = true;
        stopping = false;
        handler.postDelayed(step, STEP_MS);
    }

    /**
     * 停在 index 的下一个红包上；-1 即最后一个的下一个，也就是第一个
     */
    public void startGame(int index) {
        // Wraps any index into range: with 8 items, 3 stays 3 and -1 becomes 7, and the loop then
        // ends one step later, on item 4 or item 0.
        stayIndex = (index % items.size() + items.size()) % items.size();
        stopping = true;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // This is decided before moving: the step that leaves stayIndex is the last one, so
            // the highlight stops on the item after it.
            boolean last = stopping && current == stayIndex;
            if (current >= 0) {
                items.get(current).setSelected(false);
            }
            current = (current + 1) % items.size();
            items.get(current).setSelected(true);
            if (!last) {
                handler.postDelayed(this, STEP_MS);
                return;
            }
            // running is cleared before the listener runs, so the listener can start a new game.
            running = false;
            if (gameListener != null) {
                gameListener.onAnimationEnd();
            }
        }
    };
}
