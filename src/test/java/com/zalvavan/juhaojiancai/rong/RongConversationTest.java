/*
 * Follows Rong chat through the app: a login from the server supplies the Rong token, the main
 * screen starts RongHelpService, and that service connects the user. A merchant on its own client
 * sends a goods card, and a simulated push click opens the chat. Tapping the card opens the goods
 * screen, and the reply typed there shows up in the merchant's history. The second scenario logs
 * in the same phone a second time, then connects with a token that fails.
 */
package com.zalvavan.juhaojiancai.rong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.LoginModel;
import com.zalvavan.juhaojiancai.rong.provider.GoodsInfoMessage;
import com.zalvavan.juhaojiancai.ui.DiaLogActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.push.notification.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rong chat: the main screen connects the user, a goods card arrives by push and opens the goods, a reply reaches the merchant. */
public class RongConversationTest extends ScreenTest {
    /**
     * Shared by the helpers and both scenarios as the context for sessions, broadcasts and started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Logs in through the server (which hands out the Rong token) and, as the login screens do, keeps the user. */
    private LoginModel logIn(String phone, boolean keep) {
        // The password "123456" is the seeded one for every phone used here.
        LoginModel user = JsonParseUtils.parseModel(LoginModel.class, UserApi.pwdLogin(phone, "123456", ""));
        if (keep) {
            UserSession.saveLoginModel(app, user);
        }
        return user;
    }

    /** The main screen starts the Rong service for the user logged in; it runs as the system would. */
    private void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Started services are only recorded, so each one is taken in turn and RongHelpService is
        // created and given a start command by hand.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(RongHelpService.class.getName())) {
                Robolectric.buildService(RongHelpService.class, service).create().startCommand(0, 1);
            }
        }
    }

    /**
     * A client of its own, connected with the merchant's token, so the merchant can send and read
     * history apart from the app's instance.
     */
    private static RongIMClient merchant(LoginModel merchant) {
        RongIMClient client = new RongIMClient();
        client.connect(merchant.getUser_rong_token(), new RongIMClient.ConnectCallback() {
            public void onSuccess(String id) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            public void onTokenIncorrect() {
            }
        });
        return client;
    }

    /**
     * Finds the chat row whose text equals text, or null while it has not shown yet.
     */
    private static View row(ConversationActivity chat, String text) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) chat.getSupportFragmentManager()
                .findFragmentById(R.id.fg_conversation).getView()).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void goodsCardOpensTheGoodsAndTheReplyReachesTheMerchant() throws Exception {
        logIn("13800000001", true);
        startApp();
        // The service connected the app's Rong instance as the logged-in user "1".
        assertEquals("1", RongIMClient.getInstance().getCurrentUserId());
        RongIMClient merchant = merchant(logIn("13800000002", false));
        merchant.sendMessage(Conversation.ConversationType.PRIVATE, "1", new GoodsInfoMessage("1", "天然大理石瓷砖"), null);

        // Stands in for a tap on the push notification for the merchant's custom message;
        // setPackage keeps the broadcast inside the app.
        app.sendBroadcast(new Intent(PushMessageReceiver.MESSAGE_CLICKED).setPackage(app.getPackageName())
                .putExtra("objectName", "HH:CustomMsg").putExtra("targetId", "2"));
        // Lets the receiver run before its started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // The card row shows the merchant's shop name and the goods name.
        await(() -> row(chat, "聚好瓷砖客服: [商品] 天然大理石瓷砖") != null);

        row(chat, "聚好瓷砖客服: [商品] 天然大理石瓷砖").performClick();
        Intent goods = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShopsGoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id travels from the card into the goods screen's extras.
        assertEquals("1", goods.getStringExtra("goods_id"));

        ((TextView) chat.findViewById(android.R.id.edit)).setText("这款还有货吗");
        chat.findViewById(android.R.id.button1).performClick();
        List<String> seen = new ArrayList<>();
        // Read from the merchant's side: the card and the reply, in order.
        merchant.getHistoryMessages(Conversation.ConversationType.PRIVATE, "1", new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> messages) {
                messages.forEach(m -> seen.add(m.getSenderUserId() + ": " + m.getContent()));
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals(List.of("2: [商品] 天然大理石瓷砖", "1: 这款还有货吗"), seen);
    }

    @Test
    public void anotherPhoneLoggingInEndsTheSessionAndABadTokenIsKept() {
        logIn("13800000004", true);
        startApp();
        // The same phone connecting again on another client ends the app's session.
        merchant(logIn("13800000004", false));
        // The stored user id falls back to "0".
        assertEquals("0", UserSession.getUserId(app));
        // The app tells the user through DiaLogActivity.
        assertEquals(DiaLogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        UserSession.putString(app, "user_id", "4");
        UserSession.putString(app, "user_rong_token", "expired");
        // Connecting with the stored token "expired" fails, and the error tip is kept under
        // "rong_error".
        RongHelper.getInstance().connect(app);
        assertEquals(app.getString(R.string.rong_yun_error_tip), UserSession.getString2(app, "rong_error"));
    }
}
