package com.zalvavan.juhaojiancai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.LoginModel;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.ShopServer;

/** The shop server stand-in on loopback for one test, the app pointed at it; log in as the login page does. */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs in a seed user (password 123456) and keeps the session as the login page does. */
    public void login(String phone) {
        String json = UserApi.pwdLogin(phone, "123456", "");
        UserSession.saveLoginModel(RuntimeEnvironment.getApplication(), JsonParseUtils.parseModel(LoginModel.class, json));
    }

    /** The text of the last toast (the app's toasts are TipManager's own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_toast_content)).getText().toString();
    }

    /** Runs the main looper while background requests answer, until done holds (or fails after 5 s). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
