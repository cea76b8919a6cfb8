package com.zalvavan.juhaojiancai.ui.shops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.constant.StoragePaths;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;

import stubs.device.Gallery;

/** Order screens: orders of buyer 1 for goods of merchant 1 (its account is user 2). */
public abstract class OrderScreenTest extends ScreenTest {

    /** The images the comment screen compressed would count in the next test's cache size. */
    @After
    public void clearImageCache() {
        // listFiles gives null when the folder does not exist yet, and that is treated as no
        // files.
        File[] cached = new File(StoragePaths.IMAGE_DIR).listFiles();
        for (File f : cached == null ? new File[0] : cached) f.delete();
    }

    /** A new order of one goods, taken steps on: 1 paid, 2 shipped (number SF1), 3 received. */
    static String order(String goodsId, int steps) {
        JSONObject placed = JSON.parseObject(OrderApi.addOrder("1", "1", goodsId, "1", "0", "0", "", "0", "0", "1", "", "0", "0"))
                .getJSONObject("result");
        String id = placed.getString("order_id");
        // The steps are cumulative and run in order; steps of 0 leaves the order unpaid.
        if (steps > 0) WalletApi.hybridPayCashier(placed.getString("order_sn"), "6", "1", "123456");
        if (steps > 1) OrderApi.editOrderState("2", id, "SF1");
        if (steps > 2) OrderApi.editOrderState("1", id, "7");
        return id;
    }

    static JSONObject detail(String orderId) {
        return JSON.parseObject(OrderApi.getOrderDetail(orderId)).getJSONObject("result");
    }

    /** Answers the photo picker the screen opened with a photo of the gallery. */
    static void pickPhoto(Activity screen) throws Exception {
        // The picker answers with a list of paths under "flag_result"; here the list holds one
        // gallery photo.
        Intent picked = new Intent().putStringArrayListExtra("flag_result", new ArrayList<>(java.util.List.of(
                Gallery.addPhoto("IMG_1.jpg").getPath())));
        // This answers the most recently started activity, so it must follow straight after the
        // tap that opened the picker.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked);
    }
}
