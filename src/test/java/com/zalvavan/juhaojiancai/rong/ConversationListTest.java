/*
 * Drives the Rong conversation list: user 31's list shows the conversations that users 32 and 33
 * start, newest first. A long press on a row opens a dialog whose left button pins or unpins and
 * whose right button removes. rows reads the row texts in order, and choose long-presses a row,
 * returns the pin label it showed and idles the main looper so the list redraws.
 */
package com.zalvavan.juhaojiancai.rong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Rong list: a long press pins or unpins a conversation, or removes it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * Registers a token that maps to the user id, then connects with it; the callbacks do nothing.
     */
    private static RongIMClient connect(RongIMClient client, String userId) {
        RongIMClient.registerToken("token-" + userId, userId);
        client.connect("token-" + userId, new RongIMClient.ConnectCallback() {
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
     * Joins each row's text with ';', top to bottom.
     */
    private static String rows(ConversationListActivity activity) {
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fg_conversation_list).getView()).getChildAt(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return s.toString();
    }

    /** Long-presses row n and taps the dialog's button: the pin/unpin one or the remove one. */
    private static String choose(ConversationListActivity activity, int n, int button) {
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fg_conversation_list).getView()).getChildAt(0);
        // The long press opens the dialog that getLatestDialog then returns.
        list.getChildAt(n).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Read before the tap, since the label tells whether the row was pinned.
        String pinText = ((TextView) dialog.findViewById(R.id.center_common_cancle_button)).getText().toString();
        dialog.findViewById(button).performClick();
        // Runs pending main-thread work so the list is redrawn before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return pinText;
    }

    @Test
    public void pinsUnpinsAndRemovesConversations() {
        RongIM.setUserInfoProvider(null, false); // no chat screen of an earlier test names the users
        // The shared instance is user 31, whose list the activity shows.
        connect(RongIMClient.getInstance(), "31");
        connect(new RongIMClient(), "32").sendMessage(Conversation.ConversationType.PRIVATE, "31", TextMessage.obtain("在吗"), null);
        connect(new RongIMClient(), "33").sendMessage(Conversation.ConversationType.PRIVATE, "31", TextMessage.obtain("到货了"), null);
        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // 33 sent last, so its conversation comes first.
        assertEquals("33: 到货了;32: 在吗;", rows(activity));

        // Pinning row 1 (32) moves it to the top with the "[置顶]" prefix.
        assertEquals("置顶聊天", choose(activity, 1, R.id.center_common_cancle_button));
        assertEquals("[置顶] 32: 在吗;33: 到货了;", rows(activity));
        assertEquals("取消置顶", choose(activity, 0, R.id.center_common_cancle_button));
        // Unpinning puts the rows back in time order.
        assertEquals("33: 到货了;32: 在吗;", rows(activity));
        // The ok button removes row 0, the conversation with 33.
        choose(activity, 0, R.id.center_common_ok_button);
        assertEquals("32: 在吗;", rows(activity));
    }
}
