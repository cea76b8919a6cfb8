/*
 * Long-press handler for one chat row. It reads the message at construction, picks one of four
 * menus from the message type and the recall window, shows them in a ChoiceDialog, and runs the
 * action MenuItemClickListener calls back with. Revoking takes two steps. First a custom notice is
 * sent with RevokeCallback. If the send returns the same message, deleteMessage rewrites its
 * content and recalls it with DeleteCallback.
 */
package com.zalvavan.modules.smack.listener;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zalvavan.juhaojiancai.R;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.util.ParseUtil;
import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.utils.ChoiceDialog;

import java.util.Arrays;

public class MessageActionHandler implements View.OnLongClickListener {
    private ChatMessageAdapter adapter;
    Context context;
    private HMMessage message;
    /**
     * Set once in the constructor to a value from 1 to 4. Recallability is decided here and not
     * rechecked when the menu opens.
     */
    int menuType = -1;
    private int menuLayout;
    private int position;
    private long recallLimitSeconds = 120;

    public MessageActionHandler(Context context, int position, ChatMessageAdapter adapter) {
        this.context = context;
        this.position = position;
        this.message = adapter.getItem(position).getMessage();
        this.adapter = adapter;
        if (this.message.getMsgType() == 0) {
            this.menuType = 1;
            if (isRecallable()) {
                this.menuType = 2;
            }
        } else {
            this.menuType = 3;
            if (isRecallable()) {
                this.menuType = 4;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        showMenu();
        return true;
    }

    final void selectMessage() {
        this.adapter.enterSelectMode(this.position);
    }

    final void forwardMessage() {
        // Passes the message to the adapter's requestDelete, which reaches ItemHandler.onDelete.
        this.adapter.requestDelete(this.message);
    }

    private boolean isRecallable() {
        if (HMMessage.Direction.SEND == this.message.getDirection()) {
            long msgTime = ParseUtil.parseLong(this.message.getMsgTime(), 0);
            long now = System.currentTimeMillis();
            long interval = now - msgTime;
            // Only sent messages can qualify. A message sent 90 s ago gives 90 < 120, so it is
            // recallable; one sent 130 s ago is not. A time that yields 0 makes the interval the
            // whole epoch, and a future time gives a non-positive interval; both are false.
            if (interval > 0 && interval / 1000 < this.recallLimitSeconds) {
                return true;
            }
        }
        return false;
    }

    final void revokeMessage() {
        LogUtils.log("dev", "revokeMessage==");
        CustomMessageBody body = new CustomMessageBody(1);
        // The notice formats a string resource with the original sender's name, and msg_id points
        // at the revoked message. Conversation, target and user are copied so the notice reaches
        // the same chat.
        body.setContent(String.format(this.context.getString(2131755287), new Object[]{this.message.getUserInfo().getName()}));
        body.setMsg_id(this.message.getMsgId());
        HMMessage m = HMMessage.createWithCustomBody(body);
        m.setSendState(HMMessage.SendState.SEND);
        m.setConversationType(this.message.getConversationType());
        m.setTargetInfo(this.message.getTargetInfo());
        m.setUserInfo(this.message.getUserInfo());
        SmackIMClient.getInstance().sendMessage(m, new RevokeCallback(this, m));
    }

    private void showMenu() {
        switch (this.menuType) {
            case 1:
                this.menuLayout = R.array.chat_menu_1;
                break;
            case 2:
                this.menuLayout = R.array.chat_menu_2;
                break;
            case 3:
                this.menuLayout = R.array.chat_menu_3;
                break;
            case 4:
                this.menuLayout = R.array.chat_menu_4;
                break;
        }
        ChoiceDialog.show(this.context, Arrays.asList(this.context.getResources().getStringArray(this.menuLayout)), new MenuItemClickListener(this));
    }

    final void copyMessage() {
        ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.message.getBodyText());
    }

    final void deleteMessage(HMMessage m) {
        ((CustomMessageBody) m.getBody()).setContent(this.context.getString(2131755288));
        SmackIMClient.getInstance().recallMessage(m, new DeleteCallback(this, m));
    }
}
