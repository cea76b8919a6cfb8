/*
 * Covers applying to join as a construction worker or as a brand, and an approved worker editing
 * his profile, all against the seeded backend. Two shared helpers turn a tap that starts an
 * activity for a result into a finished pick. pickJobType builds the work-type list from the
 * captured intent and returns its result to the screen. pickPhoto prepares the gallery and feeds
 * one photo path back. Each form is first tried with missing or wrong fields, checking the
 * refusing message, before the complete submission.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.user.UserWorkerInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import stubs.device.Gallery;

/** Entering as a construction worker, and the worker's own profile. */
public class EnteringTest extends ScreenTest {

    /** Taps the view that opens the work types, picks row `row` and hands the choice back. */
    static void pickJobType(Activity screen, int view, int row) throws Exception {
        // The tap must start an activity for a result. Its intent is used both to build the list
        // and to deliver the result back.
        screen.findViewById(view).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        JobTypeListActivity types = Robolectric.buildActivity(JobTypeListActivity.class, open).setup().get();
        // The types arrive asynchronously, so this waits until the list has more rows than the
        // index to tap.
        await(() -> types.findViewById(R.id.lv_job_type_list) != null && ((ListView) types.findViewById(R.id.lv_job_type_list)).getCount() > row);
        tapItem(types.findViewById(R.id.lv_job_type_list), row);
        // The list activity's result intent is handed back to the screen under the same request
        // intent.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(types).getResultIntent());
    }

    /** Taps the view that picks a photo and picks IMG_0001.jpg. */
    static void pickPhoto(Activity screen, Runnable tap) throws Exception {
        // The gallery, the photo and the permissions are prepared before the tap. The picker's
        // started intent is then answered with that single path under flag_result.
        Gallery.install();
        String photo = Gallery.addPhoto("IMG_0001.jpg").getPath();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap.run();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("flag_result", new ArrayList<>(Collections.singletonList(photo))));
    }

    @Test
    public void constructionApplicationIsSavedAndOpensThePayScreen() throws Exception {
        logIn("1", "13800000001");
        EnteringMainActivity main = open(EnteringMainActivity.class, new Intent());
        // Tapping needs both the loaded main model and the construction entry view.
        await(() -> main.mainModel != null && main.findViewById(R.id.ll_main_enterning_construction) != null);
        main.findViewById(R.id.ll_main_enterning_construction).performClick();
        ApplyConstructionActivity apply = Robolectric.buildActivity(ApplyConstructionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("支付50.00元入驻", text(apply, R.id.str_money));
        type(apply, R.id.name, "张三");
        // A ten-digit phone is refused. The eleven-digit one passes, and the next missing field,
        // the work type, is reported.
        type(apply, R.id.phone, "1380000000");
        assertEquals("请输入正确的手机号", tap(apply, R.id.str_money));
        type(apply, R.id.phone, "13800000001");
        assertEquals("请选择工种", tap(apply, R.id.str_money));
        // Work type row 1 is saved as 水电工, as the detail read back below shows.
        pickJobType(apply, R.id.choose_job_type, 1);
        apply.findViewById(R.id.choose_area).performClick();
        // The area picker is answered by hand with province, city and district ids 1, 2 and 3. The
        // saved district reads 金水区.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("provinceId", "1").putExtra("cityId", "2").putExtra("districtId", "3"));
        pickPhoto(apply, () -> apply.findViewById(R.id.id_card_front).performClick());
        pickPhoto(apply, () -> apply.findViewById(R.id.id_card_back).performClick());
        // With every field filled, the agreement box is the last check. Ticking it lets the
        // submission go through.
        assertEquals("请阅读并同意《入驻协议》", tap(apply, R.id.str_money));
        apply.findViewById(R.id.talent_rule_check).performClick();
        assertEquals("提交成功", tap(apply, R.id.str_money));
        // The cashier is started for a result, with 50.00 and mark 2.
        Intent pay = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Bundle bill = pay.getBundleExtra("bundle");
        assertEquals("50.00 2", bill.getString("money") + " " + bill.getInt("mark"));
        // The saved application is found through the construction id in user 1's main info. Its
        // entry state then reads -1.
        String info = JobTypeApi.getConstructionDetail(ResponseCodeParser.getChildValue(JobTypeApi.getMainInfo("1"), "result", "construction_id"));
        assertEquals("水电工 金水区", ResponseCodeParser.getChildValue(info, "result", "work_type_name") + " "
                + ResponseCodeParser.getChildValue(info, "result", "district_name"));
        assertEquals("-1", ResponseCodeParser.getChildValue(JobTypeApi.getMainInfo("1"), "result", "construction_entry_state"));
    }

    @Test
    public void brandLicenceIsPickedFromItsPage() throws Exception {
        logIn("1", "13800000001");
        ApplyBrandActivity apply = open(ApplyBrandActivity.class, new Intent().putExtra("brand_entry_price", "1000.00"));
        type(apply, R.id.et_activity_apply_brand_brand_name, "恒洁");
        type(apply, R.id.et_activity_apply_brand_phone, "13800000001");
        assertEquals("请上传营业执照", tap(apply, R.id.btn_activity_apply_brand_pay));
        // The licence picker is the first child of the view pager's first page.
        ViewGroup licence = (ViewGroup) ((ViewGroup) apply.findViewById(R.id.vp_activity_apply_brand)).getChildAt(0);
        pickPhoto(apply, () -> licence.getChildAt(0).performClick());
        // Once the licence is picked, the next missing upload is reported.
        assertEquals("请上传开户许可证", tap(apply, R.id.btn_activity_apply_brand_pay));
    }

    @Test
    public void anApprovedWorkerIsToldAndEditsHisProfile() throws Exception {
        logIn("3", "13800000003");
        EnteringMainActivity main = open(EnteringMainActivity.class, new Intent());
        await(() -> main.mainModel != null && main.findViewById(R.id.ll_main_enterning_construction) != null);
        // User 3 is already approved, so tapping construction entry only shows a message.
        assertEquals("入驻审核已通过", tap(main, R.id.ll_main_enterning_construction));

        UserWorkerInfoActivity profile = open(UserWorkerInfoActivity.class, new Intent());
        await(() -> profile.findViewById(R.id.et_uci_name) != null && text(profile, R.id.et_uci_name).equals("李师傅"));
        // An empty name is refused before saving.
        type(profile, R.id.et_uci_name, "");
        assertEquals("名称不能为空", tap(profile, R.id.tv_uci_submit));
        type(profile, R.id.et_uci_name, "李大师");
        type(profile, R.id.et_uci_price, "320");
        // Work type row 2 is saved as 木工.
        pickJobType(profile, R.id.tv_uci_work_type, 2);
        // Tapping the gallery cell at index 1 adds a photo. After saving, the gallery list has two
        // entries.
        pickPhoto(profile, () -> ((GridView) profile.findViewById(R.id.gv_uci_gallery)).performItemClick(null, 1, 0));
        assertEquals("保存成功", tap(profile, R.id.tv_uci_submit));
        String saved = UserApi2.getUserConstructionInfo("3");
        // Name, price and work type are read back together from the saved profile.
        assertEquals("李大师 320 木工", ResponseCodeParser.getChildValue(saved, "result", "name") + " "
                + ResponseCodeParser.getChildValue(saved, "result", "price") + " " + ResponseCodeParser.getChildValue(saved, "result", "work_type_name"));
        assertEquals(2, com.alibaba.fastjson.JSON.parseObject(saved).getJSONObject("result").getJSONArray("gallery_list").size());
    }
}
