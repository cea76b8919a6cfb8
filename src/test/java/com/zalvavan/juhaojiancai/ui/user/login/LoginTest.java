/*
 * Exercises the sign-in and account screens against the seeded shop server. It covers password
 * login with its local checks and remembered credentials, password reset and registration by SMS
 * code, and QQ and WeChat sign-in through scripted Tencent and IWXAPI accounts. Results are
 * checked three ways: the message a tap reports, what UserSession holds afterwards, and a fresh
 * UserApi.pwdLogin whose code 100 means the server accepts that phone and password. A third-party
 * user the server does not know is sent to the phone-binding screen, and its result finishes the
 * login screen. WeChatLoginManager's static instance is cleared before and after each test.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.base.login.WeChatLoginManager;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.ThirdModel;
import com.zalvavan.juhaojiancai.ui.user.UserEditBundPhoneActivity;
import com.zalvavan.juhaojiancai.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Password, QQ and WeChat login, registering and the forgotten password, against the shop server. */
public class LoginTest extends ScreenTest {

    @Test
    public void passwordLoginKeepsTheUserItsImAccountAndTheRememberedPassword() throws Exception {
        UserPwdLoginActivity login = open(UserPwdLoginActivity.class, new Intent());
        type(login, R.id.et_user_login_pwd_account, "13800000001");
        type(login, R.id.et_user_login_pwd_password, "654321");
        // A wrong password gets the server's refusal and leaves the session logged out.
        assertEquals("密码错误", tap(login, R.id.tv_user_login_pwd_do_login));
        assertFalse(UserSession.isLoggedIn(login));

        // With remember ticked, the next login screen opened must come up with both phone and
        // password filled in, as checked at the end.
        type(login, R.id.et_user_login_pwd_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_user_login_pwd_remember)).setChecked(true);
        assertEquals("登录成功", tap(login, R.id.tv_user_login_pwd_do_login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", UserSession.getUserId(login));
        assertEquals("张三", UserSession.getString2(login, "nick_name"));
        // The IM password kept in the session is ChatKeyUtils.hashChatKey of the user id, the same
        // value the chat tests set when they log in.
        assertEquals(ChatKeyUtils.hashChatKey("1"), UserSession.getString2(login, "user_account_pwd"));

        UserPwdLoginActivity again = open(UserPwdLoginActivity.class, new Intent());
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.et_user_login_pwd_account)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.et_user_login_pwd_password)).getText().toString());
    }

    @Test
    public void loginChecksPhoneAndPasswordBeforeAsking() throws Exception {
        UserPwdLoginActivity login = open(UserPwdLoginActivity.class, new Intent());
        // Each case is {phone, password, expected message}: an empty phone, a 7-digit phone, an
        // empty password and a 5-character password are all refused locally, so the screen never
        // finishes.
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
        // Once a code is requested, the button stops being clickable and shows a countdown ending
        // in 秒后重新获取.
        String code = smsCode(forget, R.id.tv_user_forget_password_get_code);
        TextView getCode = forget.findViewById(R.id.tv_user_forget_password_get_code);
        assertFalse(getCode.isClickable());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        type(forget, R.id.et_user_forget_password_code, code);
        type(forget, R.id.et_user_forget_password_pass, "abcdef");
        type(forget, R.id.et_user_forget_password_confirm, "abcdeg");
        // A confirmation that differs from the new password is refused; after the reset the phone
        // comes back as the "login_name" result extra, and it logs in with the new password.
        assertEquals("两次输入的新密码不一致", tap(forget, R.id.tv_user_forget_password_submit));
        type(forget, R.id.et_user_forget_password_confirm, "abcdef");
        assertEquals("密码已重置", tap(forget, R.id.tv_user_forget_password_submit));
        assertEquals("13800000004", shadowOf(forget).getResultIntent().getStringExtra("login_name"));
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13800000004", "abcdef", "")));
    }

    @Test
    public void registeredPhoneLogsInWithItsPassword() throws Exception {
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent());
        type(register, R.id.et_user_register_phone, "13900000011");
        type(register, R.id.et_user_register_code, smsCode(register, R.id.tv_user_register_get_code));
        type(register, R.id.et_user_register_password, "abc123");
        type(register, R.id.et_user_register_confirm_password, "abc123");
        // Registration is refused until the agreement box is ticked, even with every field valid.
        assertEquals("请阅读并同意《用户协议》", tap(register, R.id.tv_user_register_register));
        ((CheckBox) register.findViewById(R.id.cb_user_register_agree)).setChecked(true);
        assertEquals("注册成功", tap(register, R.id.tv_user_register_register));
        // On success the register screen starts another screen, carrying the phone as
        // "login_name".
        assertEquals("13900000011", shadowOf(register).getNextStartedActivity().getStringExtra("login_name"));
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13900000011", "abc123", "")));
    }

    @Test
    public void newQqUserBindsAPhoneAndThenSignsInAtOnce() throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        // With no QQ account scripted, the sign-in reports 用户已取消.
        assertEquals("用户已取消", tap(login, R.id.tv_user_login_qq));
        Tencent.setAccount("qq-7", "小王", "");
        assertEquals("登录成功", tap(login, R.id.tv_user_login_qq));
        // A QQ user the server does not know yet is sent to the binding screen and is still logged
        // out at this point.
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertFalse(UserSession.isLoggedIn(login));

        // The binding screen is built from that very intent, so it sees whatever extras the login
        // screen put in.
        UserEditBundPhoneActivity bind = Robolectric.buildActivity(UserEditBundPhoneActivity.class, bindIntent).setup().get();
        type(bind, R.id.et_uuep_phone, "13900000012");
        type(bind, R.id.et_uuep_code, smsCode(bind, R.id.tv_uuep_get_code));
        type(bind, R.id.et_uuep_password, "123456");
        assertEquals("绑定成功", tap(bind, R.id.tv_uuep_submit));
        // Binding fills the session with the QQ nickname; passing the binding result back to the
        // login screen makes it finish.
        String userId = UserSession.getUserId(login);
        assertEquals("小王", UserSession.getString2(login, "nick_name"));
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());

        // After the session is cleared, the same QQ account signs in directly to the same user id,
        // and the bound phone also logs in with its password.
        UserSession.clearUser(login);
        UserLoginActivity again = open(UserLoginActivity.class, new Intent());
        Tencent.setAccount("qq-7", "小王", "");
        assertEquals("登录成功", tap(again, R.id.tv_user_login_qq));
        assertTrue(again.isFinishing());
        assertEquals(userId, UserSession.getUserId(again));
        assertEquals(100, ResponseCodeParser.getResponseCode(UserApi.pwdLogin("13900000012", "123456", "")));
    }

    /** WeChatLoginManager keeps the WeChat API and receiver of its first sign-in's application; each test has its own. */
    @Before
    @After
    public void forgetWeChat() throws Exception {
        // The field is private and static, so reflection with setAccessible is needed, and a null
        // target object is allowed when setting it.
        Field instance = WeChatLoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void weChatSignInAnswersThroughItsEntryActivity() throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        // Without a com.tencent.mm package installed, the sign-in stops at once with 未安装微信客户端.
        assertEquals("未安装微信客户端", tap(login, R.id.tv_user_login_wx));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package in the shadow package manager lets the sign-in go on, and
        // IWXAPI.setAccount scripts the answer that comes back.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        IWXAPI.setAccount("wx-9", "老李", "");
        login.findViewById(R.id.tv_user_login_wx).performClick();
        // Idling the main looper lets the request run, after which the application has started
        // WXEntryActivity with the answer; building that activity delivers it, and the login
        // screen then opens the binding screen with the WeChat nickname in its ThirdModel.
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("登录成功", after(() -> Robolectric.buildActivity(WXEntryActivity.class, answer).setup()));
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals("老李", ((ThirdModel) bind.getSerializableExtra("model")).getNick_name());
    }
}
