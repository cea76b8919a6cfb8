/*
 * Exercises the settings screens against the shop server as the seeded users, each flow checked by
 * the toast text that tap returns and by state read back through the user and system APIs. Pay and
 * login passwords, the message centre, logout and the account entry, feedback, the about screen's
 * share and the image cache each get one scenario. Sessions come from logIn and are read back
 * through UserSession, and the logout scenario checks what the settings screen shows once the
 * session has ended.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.base.setting.model.UserSystemMessageModel;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubs.device.Gallery;

/** Settings: passwords, logout, feedback, about, cache and the message centre, against the shop server. */
public class SettingsTest extends ScreenTest {

    @Test
    public void payPasswordIsSetWithTheSmsCodeAndLoginPassword() throws Exception {
        logIn("2", "13800000002");
        PwdPaySetActivity set = open(PwdPaySetActivity.class, new Intent());
        // The code obtained through the get-code button is the one typed, so the server accepts
        // it.
        type(set, R.id.et_set_pay_pwd_smscode, smsCode(set, R.id.tv_set_pay_pwd_get_code));
        type(set, R.id.et_set_pay_pwd_login_pwd, "123456");
        type(set, R.id.et_set_pay_pwd_pay_input, "654321");
        type(set, R.id.et_set_pay_pwd_confirm_pay_pwd, "654320");
        // Mismatched pay passwords are refused on the screen before anything is submitted.
        assertEquals("两次输入的支付密码不一致", tap(set, R.id.tv_set_pay_pwd_submit));
        type(set, R.id.et_set_pay_pwd_confirm_pay_pwd, "654321");
        assertEquals("支付密码设置成功", tap(set, R.id.tv_set_pay_pwd_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The server's isset_paypwd flag for user "2" becomes "1" once the pay password is set.
        assertEquals("1", ResponseCodeParser.getChildValue(UserApi2.getUserFees("2"), "result", "isset_paypwd"));
    }

    @Test
    public void changedLoginPasswordEndsTheSession() throws Exception {
        logIn("1", "13800000001");
        PwdLoginEditActivity edit = open(PwdLoginEditActivity.class, new Intent());
        // The first field takes the old password, the other two the new one; "654321" is not user
        // "1"'s password.
        type(edit, R.id.phone_number_or_email2, "654321");
        type(edit, R.id.new_pwd_confirm_old, "abcdef");
        type(edit, R.id.new_pwd_or_old, "abcdef");
        assertEquals("原密码错误", tap(edit, R.id.tv_title_edit));
        type(edit, R.id.phone_number_or_email2, "123456");
        assertEquals("密码修改成功", tap(edit, R.id.tv_title_edit));
        // The main screen is started asynchronously after the change succeeds, so the wait comes
        // before the check.
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn(edit));
        // Logging in with the new password returns code 100 from the server.
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13800000001", "abcdef", "")));
    }

    @Test
    public void messageCentreMarksReadDeletesAndClears() throws Exception {
        logIn("1", "13800000001");
        UserSystemMessageListActivity centre = open(UserSystemMessageListActivity.class, new Intent());
        await(() -> centre.getData() != null && centre.getData().size() == 2);
        HHRefreshListView list = centre.getListView();
        // Clicking the first row after the headers marks that message read.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        await(() -> "1".equals(centre.getData().get(0).getIs_read()));
        // The read flag is checked on the server's first page too, not only in the screen's data.
        assertEquals("1", JsonParseUtils.parseList(UserSystemMessageModel.class, SystemApi.getMessageList("1", 1)).get(0).getIs_read());

        // The long-press handler is called directly with the second data row's position.
        centre.onItemLongClick(list, null, list.getHeaderViewsCount() + 1, 0);
        assertEquals("删除成功", confirm());
        // Deleting the second message leaves the one titled "系统通知" first.
        assertEquals("系统通知", centre.getData().get(0).getTitle());
        assertEquals(1, centre.getData().size());
        // The top bar's more button clears all messages after a confirm.
        centre.findViewById(com.albetia.hhbaseutils.R.id.hh_ll_top_more).performClick();
        assertEquals("删除成功", confirm());
        // With no messages left the server answers the list request with code 101.
        assertEquals(101, ResponseCodeParser.getResponseCode(SystemApi.getMessageList("1", 1)));
    }

    @Test
    public void logoutEndsTheSessionThroughTheServerOrHereOnly() throws Exception {
        logIn("1", "13800000001");
        SettingMainActivity settings = open(SettingMainActivity.class, new Intent());
        // The account entry, confirmed, ends the session and returns to the main screen.
        settings.findViewById(R.id.tv_setting_account).performClick();
        assertEquals("修改成功", confirm());
        assertFalse(UserSession.isLoggedIn(settings));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        logIn("1", "13800000001");
        SettingMainActivity again = open(SettingMainActivity.class, new Intent());
        again.findViewById(R.id.tv_setting_logout).performClick();
        // Confirming logout finishes the settings screen at once; the main screen follows
        // asynchronously.
        ShadowDialog.getLatestDialog().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_sure).performClick();
        assertTrue(again.isFinishing());
        assertFalse(UserSession.isLoggedIn(again));
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // A settings screen opened while logged out hides the logout entry.
        assertEquals(View.GONE, open(SettingMainActivity.class, new Intent()).findViewById(R.id.tv_setting_logout).getVisibility());

        SettingMainActivity loggedOut = open(SettingMainActivity.class, new Intent());
        loggedOut.findViewById(R.id.tv_setting_account).performClick();
        // Logged out, the account entry goes to the login screen instead.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackGoesWithItsTypeContactAndImages() throws Exception {
        logIn("1", "13800000001");
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        // Empty content is refused before the contact is checked.
        assertEquals("请输入反馈内容", tap(feedback, R.id.tv_feedback_submit));
        type(feedback, R.id.et_feedback_content, "希望增加夜间配送");
        type(feedback, R.id.et_feedback_contact, "12345");
        // A contact that is not a valid phone number is refused.
        assertEquals("手机号格式不正确", tap(feedback, R.id.tv_feedback_submit));
        ((RadioButton) feedback.findViewById(R.id.rb_feedback_type2)).setChecked(true);
        // Checking the second type button sets feedbackType to "2".
        assertEquals("2", feedback.feedbackType);
        feedback.onImageSelected(new ArrayList<>(Collections.singletonList(Gallery.addPhoto("IMG_0009.jpg").getPath())));
        // One picked image gives the grid a count of 2.
        assertEquals(2, ((GridView) feedback.findViewById(R.id.hgv_feedback_image)).getAdapter().getCount());
        type(feedback, R.id.et_feedback_contact, "13800000001");
        // With content, a valid phone and an image, submission succeeds and the screen finishes.
        assertEquals("提交成功", tap(feedback, R.id.tv_feedback_submit));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndSharesTheApp() throws Exception {
        PackageInfo qq = new PackageInfo(); // the panel's third item shares to QZone (qqShareType 0), which needs QQ
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        // Shows the version name "1.0".
        assertEquals("1.0", text(about, R.id.tv_about_us_version));
        // The share data loads asynchronously; the share button is tapped only after shareModel is
        // set.
        await(() -> about.shareModel != null);
        about.findViewById(R.id.tv_about_us_share).performClick();
        // The share panel is the latest popup window, and its grid lists the platforms.
        GridView platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.albetia.hhbaseutils.R.id.gv_share);
        assertEquals("分享成功", after(() -> platforms.performItemClick(null, 2, 2)));
        // The title sent to QQ is the app's name.
        assertEquals("聚好建材", Tencent.getLastShare().getString("title"));
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        File cached = new File(StoragePaths.IMAGE_DIR, "cached.jpg");
        cached.getParentFile().mkdirs();
        // 4096 zero bytes, shown as 4096 / 1024 = "4.00KB".
        Files.write(cached.toPath(), new byte[4096]);
        SettingMainActivity settings = open(SettingMainActivity.class, new Intent());
        await(() -> text(settings, R.id.tv_setting_clear_amount).equals("4.00KB"));
        // This entry clears the cache, and its amount text then shows the clear_success string.
        settings.findViewById(R.id.linear_setting_check_update).performClick();
        await(() -> text(settings, R.id.tv_setting_clear_amount).equals(settings.getString(R.string.clear_success)));
        assertFalse(cached.exists());
        // With the cache already empty, a second tap only shows "缓存已清空".
        assertEquals("缓存已清空", tap(settings, R.id.linear_setting_check_update));
    }
}
