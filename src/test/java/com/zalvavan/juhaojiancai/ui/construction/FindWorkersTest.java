/*
 * Walks the owner's side of hiring a worker against the seeded backend. It filters the worker list
 * by person, team and work type, opens one worker's page, and books that worker for a number of
 * days. The screens load asynchronously, so most checks wait until a list or view shows the
 * expected seeded names. Each started intent is captured and replayed by hand into the next
 * activity, which is how the list, the worker page and the booking screen are chained.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.model.construction.WorkerListModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Finding a worker (person or team, by work type), the worker's page and booking him. */
public class FindWorkersTest extends ScreenTest {

    /**
     * Counts only WorkerListModel rows; rows of any other type are skipped.
     */
    private static List<String> names(ListView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof WorkerListModel) names.add(((WorkerListModel) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void workersAreFilteredAndOneIsCollectedCalledAndBooked() throws Exception {
        logIn("4", "13800000004");
        UserFindWorkerListActivity find = open(UserFindWorkerListActivity.class, new Intent());
        ListView list = find.findViewById(R.id.lv_worker_list);
        // The unfiltered list holds three seeded workers, one team and two persons, as the two
        // filters below show.
        await(() -> names(list).size() == 3);
        find.findViewById(R.id.rb_type_team).performClick();
        await(() -> names(list).equals(List.of("王师傅")));
        find.findViewById(R.id.rb_type_person).performClick();
        await(() -> names(list).equals(List.of("李师傅", "赵师傅")));
        find.findViewById(R.id.rb_type_all).performClick();
        // Tapping the all tab opens the work-type popup, whose list is then used to filter.
        await(() -> find.jobTypePopup != null && find.jobTypePopup.isShowing());
        ListView types = find.jobTypePopup.getContentView().findViewById(R.id.lv_worker_type);
        // Work type row 2 has no workers, so the list shows its empty text, and the tab takes the
        // chosen type's name. Row 1 then narrows the list to a single worker.
        types.performItemClick(null, 2, 0);
        assertEquals("水电工", text(find, R.id.rb_type_all));
        await(() -> text(find, R.id.hh_tv_loadding).equals("暂无数据"));
        types.performItemClick(null, 1, 0);
        await(() -> names(list).equals(List.of("李师傅")));
        // The tap starts the worker page, and its intent is replayed to build that page.
        tapItem(list, 0);
        UserWorkerPersonInfoActivity page = Robolectric.buildActivity(UserWorkerPersonInfoActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        await(() -> page.findViewById(R.id.tv_header_shop_info_name) != null && text(page, R.id.tv_header_shop_info_name).equals("李师傅"));
        assertFalse(page.findViewById(R.id.tv_header_shop_info_vr).isShown());
        // The title icon collects the worker, after which user 4's collection list starts with
        // construction id 1.
        assertEquals("收藏成功", tap(page, R.id.iv_activity_work_info_title_home));
        assertEquals("1", JSON.parseObject(UserApi2.getUserConstructionCollectionList("4", "1"))
                .getJSONArray("result").getJSONObject(0).getString("construction_id"));
        ViewGroup base = page.findViewById(R.id.hh_fl_base_container);
        // The last child of the base container acts as the call button and dials the worker's
        // seeded number.
        base.getChildAt(base.getChildCount() - 1).performClick();
        assertEquals("tel:13800000003", shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.tv_header_shop_info_comment).performClick();
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("construction_id"));
        page.findViewById(R.id.tv_shops_page_book_now).performClick();
        // Book now passes the worker's price on to the booking screen.
        assertEquals("300.00", shadowOf(page).getNextStartedActivity().getStringExtra("price"));
    }

    @Test
    public void bookingNeedsAnAddressAndOpensThePayScreenForTheDays() throws Exception {
        Intent booking = new Intent().putExtra("construction_id", "1").putExtra("price", "300.00");
        logIn("4", "13800000004");
        UserWorkPlaceOrderActivity noAddress = open(UserWorkPlaceOrderActivity.class, booking);
        assertEquals("请添加收货地址", tap(noAddress, R.id.tv_workplace_submit_order));

        logIn("1", "13800000001");
        UserWorkPlaceOrderActivity book = open(UserWorkPlaceOrderActivity.class, booking);
        await(() -> book.findViewById(R.id.tv_default_consignee) != null && text(book, R.id.tv_default_consignee).equals("收货人：张三"));
        // The quantity starts at 1 and cannot go below it. Two increments make it 3, and 3 ×
        // 300.00 gives 900.00.
        assertEquals("数量不能小于1", tap(book, R.id.tv_de));
        book.findViewById(R.id.tv_in).performClick();
        book.findViewById(R.id.tv_in).performClick();
        assertEquals("900.00", text(book, R.id.tv_workplace_submit_order_money));
        type(book, R.id.et_other, "周末施工");
        // Placing the order starts the cashier with the total and mark 1, and the typed note is
        // stored as the order's memo.
        assertEquals("下单成功", tap(book, R.id.tv_workplace_submit_order));
        Intent pay = shadowOf(book).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Bundle bill = pay.getBundleExtra("bundle");
        assertEquals("900.00 1", bill.getString("money") + " " + bill.getInt("mark"));
        assertEquals("周末施工", JSON.parseObject(UserApi2.getConstructionOrderList("1", "1", "1", "1")).getJSONObject("result")
                .getJSONArray("construction_order_list").getJSONObject(0).getString("memo"));
    }
}
