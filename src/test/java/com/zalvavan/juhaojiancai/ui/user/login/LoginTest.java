package com.zalvavan.juhaojiancai.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import org.junit.Test;

/** Password login and the forgotten password, against the shop server. */
public class LoginTest extends ScreenTest {

    @Test
    public void passwordLoginKeepsTheUserItsImAccountAndTheRememberedPassword() throws Exception {
        UserPwdLoginActivity login = open(UserPwdLoginActivity.class, new Intent());
        type(login, R.id.et_user_login_pwd_account, "13800000001");
        type(login, R.id.et_user_login_pwd_password, "654321");
        assertEquals("密码错误", tap(login, R.id.tv_user_login_pwd_do_login));
        assertFalse(UserSession.isLoggedIn(login));

        type(login, R.id.et_user_login_pwd_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_user_login_pwd_remember)).setChecked(true);
        assertEquals("登录成功", tap(login, R.id.tv_user_login_pwd_do_login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", UserSession.getUserId(login));
        assertEquals("张三", UserSession.getString2(login, "nick_name"));
        assertEquals(ChatKeyUtils.hashChatKey("1"), UserSession.getString2(login, "user_account_pwd"));

        UserPwdLoginActivity again = open(UserPwdLoginActivity.class, new Intent());
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.et_user_login_pwd_account)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.et_user_login_pwd_password)).getText().toString());
    }

    @Test
    public void loginChecksPhoneAndPasswordBeforeAsking() throws Exception {
        UserPwdLoginActivity login = open(UserPwdLoginActivity.class, new Intent());
        String[][] cases = {{"", "123456", "手机号不能为空"}, {"1380000", "123456", "请输入11位手机号"},
                {"13800000001", "", "请输入密码"}, {"13800000001", "12345", "密码长度为6-16位"}};
        for (String[] c : cases) {
            type(login, R.id.et_user_login_pwd_account, c[0]);
            type(login, R.id.et_user_login_pwd_password, c[1]);
            assertEquals(c[2], tap(login, R.id.tv_user_login_pwd_do_login));
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        UserForgetPasswordActivity forget = open(UserForgetPasswordActivity.class, new Intent());
        type(forget, R.id.et_user_forget_password_phone, "13800000004");
        String code = smsCode(forget, R.id.tv_user_forget_password_get_code);
        TextView getCode = forget.findViewById(R.id.tv_user_forget_password_get_code);
        assertFalse(getCode.isClickable());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        type(forget, R.id.et_user_forget_password_code, code);
        type(forget, R.id.et_user_forget_password_pass, "abcdef");
        type(forget, R.id.et_user_forget_password_confirm, "abcdeg");
        assertEquals("两次输入的新密码不一致", tap(forget, R.id.tv_user_forget_password_submit));
        type(forget, R.id.et_user_forget_password_confirm, "abcdef");
        assertEquals("密码已重置", tap(forget, R.id.tv_user_forget_password_submit));
        assertEquals("13800000004", shadowOf(forget).getResultIntent().getStringExtra("login_name"));
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13800000004", "abcdef", "")));
    }
}
