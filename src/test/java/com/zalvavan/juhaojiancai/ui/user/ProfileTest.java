/*
 * Checks profile edits of seeded users end to end. Each test logs in and drives a profile screen
 * as the user would, then reads the value back from the server through UserApi or UserApi2 instead
 * of trusting the screen alone. A changed phone is proved by a password login with it. Nickname,
 * sex and avatar are checked through fields of getUserInfo. QQ binding is driven by a scripted
 * Tencent account and checked through the qqopen_id field.
 */
package com.zalvavan.juhaojiancai.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.UserSession;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import stubs.device.Gallery;

/** The profile: phone, nickname, sex, avatar and QQ binding, as the server keeps them. */
public class ProfileTest extends ScreenTest {

    @Test
    public void changedPhoneBecomesTheLoginName() throws Exception {
        logIn("4", "13800000004");
        UserEditBundPhoneActivity bind = open(UserEditBundPhoneActivity.class, new Intent());
        type(bind, R.id.et_uuep_phone, "13900000009");
        // The code returned for the get-code button is typed back into the code field, as the user
        // would copy it from the SMS.
        String code = smsCode(bind, R.id.tv_uuep_get_code);
        type(bind, R.id.et_uuep_code, code);
        type(bind, R.id.et_uuep_password, "12345");
        // A five-character password is refused on the screen itself; six characters is the
        // shortest accepted.
        assertEquals("密码不能少于6位", tap(bind, R.id.tv_uuep_submit));
        type(bind, R.id.et_uuep_password, "123456");
        assertEquals("绑定成功", tap(bind, R.id.tv_uuep_submit));
        // The new phone goes back to the caller in the result intent's "phone" extra and also
        // becomes the session's login name.
        assertEquals("13900000009", shadowOf(bind).getResultIntent().getStringExtra("phone"));
        assertEquals("13900000009", UserSession.getLoginName(bind));
        // Code 100 from a password login with the new phone and password shows that the server
        // keeps the change.
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13900000009", "123456", "")));
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        logIn("1", "13800000001");
        UserEditInfoActivity edit = open(UserEditInfoActivity.class,
                new Intent().putExtra("content", "张三").putExtra("type", "1").putExtra("title", "修改昵称"));
        // A single space is refused like an empty field, so the nickname is checked after
        // trimming.
        type(edit, R.id.et_usei_content, " ");
        assertEquals("请输入昵称", tap(edit, R.id.tv_usei_save));
        type(edit, R.id.et_usei_content, "老张");
        assertEquals("修改成功", tap(edit, R.id.tv_usei_save));
        assertEquals("老张", shadowOf(edit).getResultIntent().getStringExtra("content"));
        // The saved nickname is read back from result.nick_name of the server's user info.
        assertEquals("老张", ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "nick_name"));
    }

    @Test
    public void profileShowsTheUserAndSavesSexAndAvatar() throws Exception {
        logIn("1", "13800000001");
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        await(() -> text(info, R.id.tv_info_nickname).equals("张三"));
        assertEquals("男", text(info, R.id.tv_info_sex));
        assertEquals("未绑定", text(info, R.id.tv_info_qq_bind));

        info.findViewById(R.id.ll_info_sex).performClick();
        // A tap, as the user picks: RadioGroup.check() would also report the preselected 男 as a choice.
        assertEquals("修改成功", tap(ShadowDialog.getLatestDialog().findViewById(R.id.rb_secrecy_choice)));
        assertEquals("保密", text(info, R.id.tv_info_sex));
        // Choosing 保密 is stored on the server as sex "2".
        assertEquals("2", ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "sex"));

        // Gallery provides a photo to pick, and the storage and camera permissions are granted up
        // front, so the avatar click goes straight to the picker without a permission request.
        Gallery.install();
        File photo = Gallery.addPhoto("IMG_0001.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.image_avater).performClick();
        // The avatar flow takes two activities for result: the picker answers with the chosen path
        // in the "flag_result" list, then a crop screen is started, and Gallery.takePicture writes
        // its output before that result is delivered.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("flag_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertTrue(Gallery.takePicture(crop));
        // The upload follows the crop result, and a head_img containing "upload/" shows that the
        // server stored a new file.
        assertEquals("修改成功", after(() -> shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null)));
        String head = ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "head_img");
        assertTrue(head, head.contains("upload/"));
    }

    @Test
    public void qqIsBoundAndUnboundFromTheProfile() throws Exception {
        logIn("1", "13800000001");
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        await(() -> text(info, R.id.tv_info_qq_bind).equals("未绑定"));
        // Tencent.setAccount scripts the QQ account that the next sign-in returns.
        Tencent.setAccount("qq-1", "张三", "");
        assertEquals("绑定成功", tap(info, R.id.ll_info_qq_status));
        assertEquals("已绑定", text(info, R.id.tv_info_qq_bind));
        assertEquals("qq-1", ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "qqopen_id"));

        // Tapping the bound row again asks for confirmation before unbinding, after which the
        // server's qqopen_id is empty.
        info.findViewById(R.id.ll_info_qq_status).performClick();
        assertEquals("解绑成功", confirm());
        assertEquals("未绑定", text(info, R.id.tv_info_qq_bind));
        assertEquals("", ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "qqopen_id"));
    }
}
