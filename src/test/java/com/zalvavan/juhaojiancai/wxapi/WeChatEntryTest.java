/*
 * Checks that WeChat's answers come back through the entry activities to whoever is waiting. A
 * sign-in answer reaches the ThirdLoginCallback given to WeChatLoginManager, and pay answers reach
 * a LocalBroadcastManager receiver as success or cancel actions. Each test installs a
 * com.tencent.mm package and scripts IWXAPI with setAccount or setNextPaid. After each request it
 * calls answer to build the activity the application started. events records callbacks and actions
 * in arrival order, so the final assertion checks the order too.
 */
package com.zalvavan.juhaojiancai.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalvavan.juhaojiancai.base.account.model.WxRechargeModel;
import com.zalvavan.juhaojiancai.base.login.WeChatLoginManager;
import com.zalvavan.juhaojiancai.base.pay.WxPayManager;
import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answers come back through the entry activities as the broadcasts their senders wait for. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {
    /**
     * Callback results and broadcast actions, in the order they arrived.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the entry activity WeChat started, as the system would. */
    private void answer() throws Exception {
        // Idling first lets the request run, which starts the entry activity; its class is looked
        // up by name, so the same helper serves both sign-in and pay answers.
        shadowOf(Looper.getMainLooper()).idle();
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(entry.getComponent().getClassName()).asSubclass(Activity.class), entry).setup();
    }

    @Test
    public void signInReachesTheLoginManagerAndPaymentsThePayPage() throws Exception {
        IWXAPI.setAccount("wx-open-1", "微信用户", "http://127.0.0.1/img/head.png");
        WeChatLoginManager.getInstance().login(activity, new ThirdLoginCallback() {
            public void onCancel() {
                events.add("cancel");
            }

            public void onSuccess(OtherLoginModel model) {
                // A success is recorded as open id and nickname, which must match the scripted
                // account.
                events.add(model.getOpenId() + " " + model.getNickName());
            }

            public void onError(String error) {
                events.add(error);
            }
        });
        answer();

        // One receiver listens for both pay outcomes, through an anonymous IntentFilter subclass
        // that adds the cancel action.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction());
            }
        }, new IntentFilter("meet_pay_state_success") {{ addAction("meet_pay_state_cancel"); }});
        // Only the next pay is scripted to succeed; the following one, with nothing scripted,
        // comes back as meet_pay_state_cancel.
        IWXAPI.setNextPaid();
        WxPayManager.getInstance(activity).pay(activity, new WxRechargeModel());
        answer();
        WxPayManager.getInstance(activity).pay(activity, new WxRechargeModel());
        answer();
        assertEquals(List.of("wx-open-1 微信用户", "meet_pay_state_success", "meet_pay_state_cancel"), events);
    }
}
