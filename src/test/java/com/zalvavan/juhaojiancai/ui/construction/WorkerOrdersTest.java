/*
 * Moves worker orders through their states against the seeded backend. The tests switch between
 * the owner (user 1) and the worker (user 3) by logging in again. Screens are opened with type 1
 * for the owner and type 2 for the worker. row finds an order by its number in the first tab and
 * builds that order's row view so its buttons can be tapped. Every step is checked by reading the
 * order state back from the API.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.model.construction.UserWorkerOrderModel;
import com.zalvavan.juhaojiancai.model.construction.WorkerOrderModel;
import com.zalvavan.juhaojiancai.ui.shops.WorkerAddCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import stubs.device.Gallery;

/** Worker orders as the owner (13800000001) and as the worker 李师傅 (13800000003): seed orders 1 (待接单) and 2 (待评价). */
public class WorkerOrdersTest extends ScreenTest {

    /**
     * Reads result.order_state from the order detail call and returns it as a string.
     */
    private static String state(String orderId) {
        return ResponseCodeParser.getChildValue(UserApi2.getConstructionOrderInfo(orderId), "result", "order_state");
    }

    /** The order's row in the first tab's list. */
    private static View row(UserWorkerOrderActivity orders, String orderSn) throws Exception {
        // Waits for the list view and for more than two rows before searching.
        await(() -> orders.findViewById(R.id.hh_lv_base) != null && ((ListView) orders.findViewById(R.id.hh_lv_base)).getCount() > 2);
        ListView list = orders.findViewById(R.id.hh_lv_base); // made once the tab's first page arrives
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof WorkerOrderModel && orderSn.equals(((WorkerOrderModel) row).getConstruction_order_sn())) {
                // A fresh row view is built from the adapter instead of being taken from the
                // screen, so its buttons exist and are bound even when the row is off screen.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // An order number that is not in the list fails the test, with that number as the message.
        throw new AssertionError(orderSn);
    }

    @Test
    public void workerAcceptsAndOwnerConfirmsTheWork() throws Exception {
        logIn("3", "13800000003");
        UserWorkerOrderActivity worker = open(UserWorkerOrderActivity.class, new Intent().putExtra("type", "2"));
        // The worker's first button moves order 1 from state 1 to 3. The owner's first button then
        // moves it to 4.
        assertEquals("操作成功", tap(row(worker, "C2024030100001").findViewById(R.id.tv_iudol_btn1)));
        assertEquals("3", state("1"));
        logIn("1", "13800000001");
        UserWorkerOrderActivity owner = open(UserWorkerOrderActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("操作成功", tap(row(owner, "C2024030100001").findViewById(R.id.tv_iudol_btn1)));
        assertEquals("4", state("1"));
    }

    @Test
    public void ownerRatesTheWorkWithStarsTextAndAPhoto() throws Exception {
        logIn("1", "13800000001");
        UserWorkerOrderActivity owner = open(UserWorkerOrderActivity.class, new Intent().putExtra("type", "1"));
        // For the owner, order 2's first button opens the comment screen, which is built from the
        // captured intent.
        row(owner, "C2024030500002").findViewById(R.id.tv_iudol_btn1).performClick();
        WorkerAddCommentActivity comment = Robolectric.buildActivity(WorkerAddCommentActivity.class,
                shadowOf(owner).getNextStartedActivity()).setup().get();
        RatingBar stars = comment.findViewById(R.id.rb);
        float x = stars.getWidth() * 0.75f, y = stars.getHeight() / 2f; // a finger on the fourth star (4.0 spans 70-80%)
        // A down and an up at the same point act as one tap on the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(4, stars.getRating(), 0);
        type(comment, R.id.edit_input, "准时完工");
        // Before the grid is tapped, the gallery is installed, storage and camera permissions are
        // granted and a photo is put on disk.
        Gallery.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = Gallery.addPhoto("IMG_0001.jpg");
        GridView gallery = comment.findViewById(R.id.gv_gallery);
        // Tapping the grid's first cell starts the picker for a result. The result is fed back by
        // hand, with the photo path under flag_result.
        gallery.performItemClick(null, 0, 0);
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("flag_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // One picked photo brings the grid to two cells.
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals("评价成功", tap(comment, R.id.tv_commit));
        // Submitting moves order 2 to state 5. The last comment in the list then carries the text,
        // a score of 4.0 and one gallery image.
        assertEquals("5", state("2"));
        JSONArray comments = JSON.parseObject(UserApi2.getConstructionComments("1", "1")).getJSONArray("result");
        JSONObject rated = comments.getJSONObject(comments.size() - 1);
        assertEquals("准时完工 4.0 1", rated.getString("comment_content") + " " + rated.getString("score") + " "
                + rated.getJSONArray("comment_gallery_list").size());
    }

    @Test
    public void refundAskedWithAReasonIsGrantedByTheWorker() throws Exception {
        logIn("1", "13800000001");
        UserWorkerAfterSaleActivity ask = open(UserWorkerAfterSaleActivity.class,
                new Intent().putExtra("type", "1").putExtra("construction_order_id", "2"));
        // An empty reason is refused with a prompt. With a reason, order 2 moves to state 6.
        assertEquals("请输入退款原因", tap(ask, R.id.tv_after_sale_submit));
        type(ask, R.id.et_refund_reason, "瓷砖空鼓");
        assertEquals("申请已提交", tap(ask, R.id.tv_after_sale_submit));
        assertEquals("6", state("2"));

        logIn("3", "13800000003");
        // The worker opens the same screen with type 2. It shows the owner's reason, and its
        // submit button grants the refund.
        UserWorkerAfterSaleActivity detail = open(UserWorkerAfterSaleActivity.class,
                new Intent().putExtra("type", "2").putExtra("construction_order_id", "2"));
        await(() -> detail.findViewById(R.id.et_refund_reason) != null && text(detail, R.id.et_refund_reason).equals("瓷砖空鼓"));
        assertEquals("操作成功", tap(detail, R.id.tv_after_sale_submit));
        assertEquals("7", state("2"));
        // Granting the refund moves the order to state 7, and the owner's balance then reads
        // 1300.00.
        assertEquals("1300.00", ResponseCodeParser.getChildValue(UserApi2.getUserFees("1"), "result", "user_fees"));
    }

    @Test
    public void ownerDeletesAnOrderAfterConfirming() throws Exception {
        logIn("1", "13800000001");
        UserWorkerOrderActivity owner = open(UserWorkerOrderActivity.class, new Intent().putExtra("type", "1"));
        // The second button on order 2 asks to delete it. confirm accepts the dialog, after which
        // the owner's list holds one order.
        row(owner, "C2024030500002").findViewById(R.id.tv_iudol_btn2).performClick();
        assertEquals("删除成功", confirm());
        assertEquals(1, ((UserWorkerOrderModel) JSON.parseObject(UserApi2.getConstructionOrderList("1", "1", "1", "1"))
                .getObject("result", UserWorkerOrderModel.class)).getConstruction_order_list().size());
    }
}
