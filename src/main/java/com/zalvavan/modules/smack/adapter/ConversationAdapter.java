/*
 * Backs a list of chat conversations, where each row shows the peer's avatar and name, a one-line
 * preview of the last message chosen by message type, a send-state marker, the month-day of that
 * message and an unread badge. getView reuses a recycled row when one is offered and otherwise
 * builds one in createView, which caches the child views in a ConversationViewHolder stored as the
 * row's tag. bindView reads that tag back, so every row it binds must come from createView.
 * findPosition, addItem, insertItem and removeItem let callers find and edit entries in the list
 * that getView reads.
 */
package com.zalvavan.modules.smack.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.message.body.TextMessageBody;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.comment.EmotionUtils;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

public class ConversationAdapter extends HHBaseAdapter<HMConversation> {

    public ConversationAdapter(Context context, List<HMConversation> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already carries its holder tag, so only a missing row needs createView;
        // either way bindView then rewrites the row's content.
        if (view == null) {
            view = createView(position);
        }
        bindView(view, position, getList().get(position));

        return view;
    }

    @Override
    public HMConversation getItem(int position) {
        // A position at or past the end, or a missing list, yields null instead of throwing.
        if (getList() != null && position < getList().size()) {
            return getList().get(position);
        }
        return null;
    }

    private void bindView(View view, int position, HMConversation item) {
        ConversationViewHolder holder = (ConversationViewHolder) view.getTag();
        HMConversation info = getList().get(position);
        if (info != null) {
            // Read conversations get the selectable item background and unread ones plain white.
            if (info.isRead()) {
                holder.container.setBackgroundResource(R.color.hf_common_item_selector);
            } else {
                holder.container.setBackgroundResource(R.color.white);
            }
            ImageLoader.getInstance().loadRoundImage(getContext(), R.drawable.default_head, info.getAvatar(), holder.avatar);
            holder.title.setText(info.getTargetName());
            LogUtils.log("debug", "bindView==" + info.getMsgType());
            // 根据消息类型显示最后一条消息
            switch (info.getMsgType()) {
                // Type 0 is text. With no extra info, the text body is shown with emoticons
                // replaced, next to the real send state. A non-empty extra info replaces the
                // preview and forces SEND_NO, which setStatus shows as the recall label.
                case 0:
                    if (TextUtils.isEmpty(info.getExtraInfo())) {
                        setStatus(holder.statusIcon, info.getSendState());
                        TextMessageBody textMessageBody = (TextMessageBody) info.getBody();
                        EmotionUtils.replaceEmotion(holder.message, textMessageBody.getText(), true);
                    } else {
                        setStatus(holder.statusIcon, HMMessage.SendState.SEND_NO);
                        EmotionUtils.replaceEmotion(holder.message, info.getExtraInfo(), true);
                    }

                    break;
                // Types 1, 2 and 3 show fixed labels from string resources instead of content,
                // while 11 shows the custom body's content.
                case 1:
                    setStatus(holder.statusIcon, info.getSendState());
                    holder.message.setText(R.string.chatting_record_image);
                    break;
                case 2:
                    setStatus(holder.statusIcon, info.getSendState());
                    holder.message.setText(R.string.chatting_record_voice);
                    break;
                case 3:
                    setStatus(holder.statusIcon, info.getSendState());
                    holder.message.setText(R.string.chatting_record_location);
                    break;
                case 11:
                    setStatus(holder.statusIcon, info.getSendState());
                    CustomMessageBody customMessageBody = (CustomMessageBody) info.getBody();
                    holder.message.setText(customMessageBody.getContent());
                    break;
            }

            // The message time (epoch milliseconds, as the chat library stores it) is shown as month-day only.
            String time = DateFormat.format("MM-dd", info.getMsgTimeMillis()).toString();
            holder.time.setText(time);

            // Counts above 99 are capped, so 150 shows as "99+" and 7 as "7". A zero or negative
            // count hides the badge with GONE, so it takes no space.
            if (info.getUnreadCount() > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                if (info.getUnreadCount() > 99) {
                    holder.badge.setText("99+");
                } else {
                    holder.badge.setText("" + info.getUnreadCount());
                }

            } else {
                holder.badge.setVisibility(View.GONE);
            }
        }

    }

    private View createView(int position) {
        View view = View.inflate(getContext(), R.layout.item_conversation, null);
        ConversationViewHolder holder = new ConversationViewHolder();
        holder.avatar = ViewUtils.findViewById(view, R.id.ic_avatar);
        holder.badge = ViewUtils.findViewById(view, R.id.unread_count);
        holder.title = ViewUtils.findViewById(view, R.id.name);
        holder.message = ViewUtils.findViewById(view, R.id.msg);
        holder.time = ViewUtils.findViewById(view, R.id.time);
        holder.statusIcon = ViewUtils.findViewById(view, R.id.message_status);
        holder.container = ViewUtils.findViewById(view, R.id.container);
        // bindView casts this tag back to ConversationViewHolder, so a row not built here would
        // fail that cast.
        view.setTag(holder);
        return view;
    }

    private void setStatus(TextView icon, HMMessage.SendState status) {
        // Each visible branch resets both the text and the drawable because rows are recycled.
        // SENDING and FAILED show only an icon, SEND_NO shows only the recall text, and SEND hides
        // the marker.
        switch (status) {
            case SENDING:
                icon.setVisibility(View.VISIBLE);
                icon.setText("");
                icon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send, 0, 0, 0);
                break;

            case FAILED:
                icon.setVisibility(View.VISIBLE);
                icon.setText("");
                icon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_msg, 0, 0, 0);
                break;

            case SEND:
                icon.setVisibility(View.GONE);
                break;

            case SEND_NO:
                icon.setVisibility(View.VISIBLE);
                icon.setText(getContext().getString(R.string.recall_message));
                icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }

    public int findPosition(int type, String id) {
        int pos = -1;
        // Scans from the end, so when entries repeat, the highest matching index wins. Returns -1
        // when no conversation has both the given type and, compared with equals, the given target
        // id.
        for (int i = getCount() - 1; i >= 0; i--) {
            if (getItem(i).getType() == type && getItem(i).getTargetId().equals(id)) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * These edit the list in place without refreshing the view, so callers notify the adapter
     * afterwards for the change to show. insertItem and removeItem throw IndexOutOfBoundsException
     * for positions outside the list, as List does.
     */
    public void addItem(HMConversation conversation) {
        getList().add(conversation);
    }

    public void insertItem(HMConversation info, int position) {
        getList().add(position, info);
    }

    public void removeItem(int position) {
        getList().remove(position);
    }

    /**
     * Cache of one row's child views, created once per inflated row in createView.
     */
    private class ConversationViewHolder {
        ImageView avatar;
        TextView badge;
        TextView title;
        TextView time;
        TextView statusIcon;
        TextView message;
        LinearLayout container;

    }
}
