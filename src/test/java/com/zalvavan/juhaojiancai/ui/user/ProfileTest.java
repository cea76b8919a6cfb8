package com.zalvavan.juhaojiancai.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.UserSession;

import org.junit.Test;

/** The profile: phone and nickname, as the server keeps them. */
public class ProfileTest extends ScreenTest {

    @Test
    public void changedPhoneBecomesTheLoginName() throws Exception {
        logIn("4", "13800000004");
        UserEditBundPhoneActivity bind = open(UserEditBundPhoneActivity.class, new Intent());
        type(bind, R.id.et_uuep_phone, "13900000009");
        String code = smsCode(bind, R.id.tv_uuep_get_code);
        type(bind, R.id.et_uuep_code, code);
        type(bind, R.id.et_uuep_password, "12345");
        assertEquals("密码不能少于6位", tap(bind, R.id.tv_uuep_submit));
        type(bind, R.id.et_uuep_password, "123456");
        assertEquals("绑定成功", tap(bind, R.id.tv_uuep_submit));
        assertEquals("13900000009", shadowOf(bind).getResultIntent().getStringExtra("phone"));
        assertEquals("13900000009", UserSession.getLoginName(bind));
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13900000009", "123456", "")));
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        logIn("1", "13800000001");
        UserEditInfoActivity edit = open(UserEditInfoActivity.class,
                new Intent().putExtra("content", "张三").putExtra("type", "1").putExtra("title", "修改昵称"));
        type(edit, R.id.et_usei_content, " ");
        assertEquals("请输入昵称", tap(edit, R.id.tv_usei_save));
        type(edit, R.id.et_usei_content, "老张");
        assertEquals("修改成功", tap(edit, R.id.tv_usei_save));
        assertEquals("老张", shadowOf(edit).getResultIntent().getStringExtra("content"));
        assertEquals("老张", ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "nick_name"));
    }
}
