/*
 * Drives the red-bag draw and the lucky wheel as the logged-in buyer, checking toasts, the prize
 * dialog and the intents each screen starts. Both tests rely on awaitPrize, because the draw
 * animations only move forward in looper time. The red-bag test draws once, checks that a second
 * draw is refused, and opens a recommended goods. The wheel test signs in, spins until a win, and
 * matches that win against the winners list.
 */
package com.zalvavan.juhaojiancai.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.model.luckpan.GameWinnerListModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The red-bag draw and the lucky wheel, for the buyer 13800000001 of the seed. */
public class PrizeScreensTest extends ScreenTest {

    /** Lets the draw's animation run (in looper time) until the prize dialog shows. */
    private static void awaitPrize() throws Exception {
        // Each poll idles the main looper 500 ms and then looks, so the wait ends on the first
        // poll after a showing dialog has the message view.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_msg) != null;
        });
    }

    @Test
    public void redBagIsDrawnOnceAndItsGoodsOpen() throws Exception {
        logIn("1", "13800000001");
        PumpRedBagActivity page = open(PumpRedBagActivity.class, new Intent());
        // Both the model and the button are awaited, because the assertions below read the bag and
        // goods lists from mainModel.
        await(() -> page.mainModel != null && page.findViewById(R.id.iv_rb_pomp_close) != null);
        page.findViewById(R.id.iv_rb_pomp_close).performClick();
        await(() -> page.panelView.isGameRunning());
        // A tap while the panel is still running must give the in-progress toast and not start a
        // second draw.
        assertEquals("红包正在抽取中，请稍候", tap(page, R.id.iv_rb_pomp_close));
        awaitPrize();
        String amount = ((TextView) ShadowDialog.getLatestDialog().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_msg)).getText().toString();
        // the panel stops on the bag drawn
        int drawn = page.findCurrentRedIndex() + 1;
        assertTrue(page.panelView.getChildAt(drawn).isSelected());
        // The dialog shows the amount as a number, and its integer part plus the suffix must equal
        // the bag's name; for example, 5.00 gives 5元红包.
        assertEquals(page.mainModel.getNew_red_list().get(drawn).getRed_name(), Double.valueOf(amount).intValue() + "元红包");
        ShadowDialog.getLatestDialog().dismiss();
        // After the dialog is dismissed, a further tap gives the already-claimed toast.
        assertEquals("您已经领取过红包了", tap(page, R.id.iv_rb_pomp_close));

        ListView goods = page.findViewById(R.id.lv_rb_pomp_recommend_goods);
        goods.performItemClick(null, 0, 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(page.mainModel.getNew_red_recommend_goods_list().get(0).getGoods_id(), opened.getStringExtra("goods_id"));
        assertEquals("1", opened.getStringExtra("order_source"));
    }

    @Test
    public void wheelSpinsAfterTheDaysSignInAndItsPrizesAreListed() throws Exception {
        logIn("1", "13800000001");
        LuckTurnTableActivity page = open(LuckTurnTableActivity.class, new Intent());
        await(() -> page.gameModel != null && page.findViewById(R.id.img_luck_turntable_button) != null);
        // Spinning before the day's sign-in is refused, and signing in unlocks the wheel.
        assertEquals("请先签到，签到后即可抽奖", tap(page, R.id.img_luck_turntable_button));
        assertEquals("签到成功，获得10积分", tap(page, R.id.tv_turntable_sign));
        String prize;
        // A spin may not win, so spins repeat until the text starts with the win prefix. Each
        // dialog is dismissed so the next awaitPrize cannot end on the old one.
        do {
            page.findViewById(R.id.img_luck_turntable_button).performClick();
            awaitPrize();
            prize = ((TextView) ShadowDialog.getLatestDialog().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_msg)).getText().toString();
            ShadowDialog.getLatestDialog().dismiss();
        } while (!prize.startsWith("恭喜您获得"));

        LuckWinnerListActivity winners = open(LuckWinnerListActivity.class, new Intent());
        await(() -> winners.getData() != null);
        List<String> won = new ArrayList<>();
        // Each winner entry is rebuilt in the dialog's wording so the won prize can be found by
        // exact text.
        for (GameWinnerListModel m : winners.getData()) {
            won.add("恭喜您获得" + m.getLottery_name());
        }
        assertTrue(won.contains(prize));
        // The first entry must be a goods prize of option type 3; tapping it opens goods 6 with
        // order source 3 and the lottery id as key_id.
        GameWinnerListModel goodsPrize = winners.getData().get(0);
        assertEquals("3", goodsPrize.getOption_type());
        winners.adapterViewClick(0, null);
        Intent opened = shadowOf(winners).getNextStartedActivity();
        assertEquals("6", opened.getStringExtra("goods_id"));
        assertEquals("3", opened.getStringExtra("order_source"));
        assertEquals(goodsPrize.getLottery_id(), opened.getStringExtra("key_id"));

        // the prize's row, bound while unclaimed and bound again once it is claimed, offers no claim on its label
        ListView rows = winners.getListView();
        ListAdapter adapter = rows.getAdapter();
        View row = adapter.getView(rows.getHeaderViewsCount(), null, rows);
        // Ordering with source 3 and the lottery id claims the prize; onRefresh reloads the list
        // until is_exchange reads 1.
        OrderApi.addOrder("1", "1", "6", "1", "0", "0", "", "0", "0", "3", goodsPrize.getLottery_id(), "0", "0");
        winners.onRefresh();
        await(() -> "1".equals(winners.getData().get(0).getIs_exchange()));
        // Rebinding into the same row view checks that the first binding's claim handler does not
        // survive, so the click must start nothing.
        adapter.getView(rows.getHeaderViewsCount(), row, rows).findViewById(R.id.tv_wh_receive).performClick();
        assertNull(shadowOf(winners).getNextStartedActivity());
    }
}
