/*
 * Tests the order forms for an order of goods 2 by buyer 1: the comment, the after-sale request,
 * the return number and the logistics trace. Each test first places an order and advances it with
 * order(). It then uses the form's submit button, checking the validation toast before input and
 * the success toast after. Finally it reads the order or the comment back through OrderApi to
 * confirm what the server stored.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.model.shops.UserOrderDetailModel;

import org.junit.Test;

/** The order forms: comment, after-sale, return logistics number, logistics trace. */
public class OrderFormsTest extends OrderScreenTest {

    @Test
    public void commentNeedsTextAndGoesWithItsScoreAndPhoto() throws Exception {
        logIn("1", "13800000001");
        // Three steps leave the order received, and the goods list from its detail is passed to
        // the screen.
        String id = order("2", 3);
        UserOrderDetailModel model = JsonParseUtils.parseModel("code", "result", UserOrderDetailModel.class, OrderApi.getOrderDetail(id), true);
        ShopsAddCommentActivity screen = open(ShopsAddCommentActivity.class,
                new Intent().putExtra("order_id", id).putExtra("list", model.getOrder_goods_list()));
        assertEquals("请填写评价内容", tap(screen, R.id.tv_sac_submit));

        ((RatingBar) screen.findViewById(R.id.rb_goods_comment_score)).onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("请填写评价内容", tap(screen, R.id.tv_sac_submit));
        type(screen, R.id.et_goods_comment_content, "颜色正");
        GridView photos = screen.findViewById(R.id.gv_goods_comment_gallery);
        // Tapping the first gallery cell opens the picker that pickPhoto answers with one photo.
        photos.performItemClick(null, 0, 0);
        pickPhoto(screen);
        assertEquals("评价成功", tap(screen, R.id.tv_sac_submit));

        JSONObject comment = JSON.parseObject(OrderApi.getGoodsCommentList("2", 1)).getJSONArray("result").getJSONObject(0);
        // Score, text and image count are checked as one string, and the order must then be in
        // state 5.
        assertEquals("4.0 颜色正 1", comment.getString("score") + " " + comment.getString("comment") + " " + comment.getJSONArray("comment_img_list").size());
        assertEquals("5", detail(id).getString("order_state"));
    }

    @Test
    public void afterSaleWithPhotoThenTheReturnNumber() throws Exception {
        logIn("1", "13800000001");
        String id = order("2", 3);
        ShopsApplyForAfterSaleActivity apply = open(ShopsApplyForAfterSaleActivity.class, new Intent().putExtra("order_id", id));
        // Without a description the prompt appears; with text and one photo the order reaches
        // state 8 with one refund image.
        assertEquals("请输入问题描述", tap(apply, R.id.tv_sasafat_submit));
        type(apply, R.id.et_sasafat_content, "两块砖碎了");
        ((GridView) apply.findViewById(R.id.nogv_sasafat_image)).performItemClick(null, 0, 0);
        pickPhoto(apply);
        assertEquals("申请已提交", tap(apply, R.id.tv_sasafat_submit));
        assertEquals("8 1", detail(id).getString("order_state") + " " + detail(id).getJSONArray("refund_img_list").size());

        ShopInputLogisticNumActivity number = open(ShopInputLogisticNumActivity.class, new Intent().putExtra("order_id", id));
        // An empty number is refused; after YT1 is submitted the screen finishes and the order
        // reaches state 9.
        assertEquals("请输入物流单号", tap(number, R.id.tv_sial_submit));
        type(number, R.id.et_sial_number, "YT1");
        assertEquals("退货单号已提交", tap(number, R.id.tv_sial_submit));
        assertTrue(number.isFinishing());
        assertEquals("9", detail(id).getString("order_state"));
    }

    @Test
    public void logisticsTraceListsTheStepsAndCopiesTheNumber() throws Exception {
        // Two steps ship the order under SF1, the number the trace screen is opened with.
        order("2", 2);
        ShopsLogisticsListActivity screen = open(ShopsLogisticsListActivity.class,
                new Intent().putExtra("logistics_number", "SF1").putExtra("logistics_company", "聚好物流"));
        await(() -> screen.findViewById(R.id.lv_shops_logistics_list) != null
                && ((ListView) screen.findViewById(R.id.lv_shops_logistics_list)).getAdapter() != null);
        ListView steps = screen.findViewById(R.id.lv_shops_logistics_list);
        // The first step must be the shipped message, and the copy button puts SF1 on the
        // clipboard.
        assertEquals("商家已发货", ((com.zalvavan.juhaojiancai.model.shops.ShopsLogisticsListModel) steps.getAdapter().getItem(0)).getPresent_position());
        assertEquals("已复制", tap(screen, R.id.tv_shops_logistics_list_copy));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
