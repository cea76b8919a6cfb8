/*
 * Adapter that fills a chat list from MessageWrapper rows. getView inflates a row layout for the
 * message's direction (see getViewTypeCount), caches its views in a RowHolder tag, then runs
 * bindRow. bindRow calls bindContent, which sets the time header, the tip line, the checkbox and
 * the avatar, and then adds the view for the message type. The selectMode flag and an optional
 * ItemHandler are shared by every row: enterSelectMode turns the mode on, and checkbox clicks
 * report back through ItemHandler.onStatusClick. The list mutators never redraw by themselves.
 */
package com.zalvavan.modules.smack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo2;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.util.ParseUtil;
import com.albetia.hhbaseutils.DateUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.modules.smack.model.MessageWrapper;
import com.zalvavan.modules.smack.utils.ChatTimeFormatter;
import com.zalvavan.modules.smack.view.BaseChatRowGoods;
import com.zalvavan.modules.smack.view.BaseChatRowImage;
import com.zalvavan.modules.smack.view.BaseChatRowText;
import com.zalvavan.modules.smack.view.BaseChatRowVoice;

import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends HHBaseAdapter<MessageWrapper> {
    /**
     * Optional. Every call site checks it for null, so without it delete requests, selections and
     * checkbox clicks are dropped.
     */
    private ItemHandler itemHandler;
    private ChatInfo peerUser;
    private UserInfo2 selfUser;
    /**
     * When true, bindContent shows each row's checkbox. It is set by enterSelectMode or
     * setSelectMode.
     */
    private boolean selectMode = false;

    /**
     * Callbacks to the host screen: onDelete comes from requestDelete, onSelected from
     * enterSelectMode, and onStatusClick from a checkbox click, with that row's holder and
     * position.
     */
    public interface ItemHandler {
        void onDelete(HMMessage hMMessage);

        void onSelected(HMMessage hMMessage);

        void onStatusClick(RowHolder rowHolder, int i);
    }

    /**
     * The two constructors fill different fields. The message form serves the avatar and the
     * holder/position form serves the checkbox. onClick branches on the clicked view's ID, which
     * matches the IDs createRowView used for avatarView and checkBox.
     */
    private class RowClickListener implements View.OnClickListener {
        private RowHolder holder;
        private HMMessage message;
        private int position;

        public RowClickListener(HMMessage message2) {
            this.message = message2;
        }

        public RowClickListener(RowHolder holder2, int position2) {
            this.holder = holder2;
            this.position = position2;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131296712:
                    if (this.message.getDirection() != HMMessage.Direction.SEND && this.message.getConversationType() != 0) {
                        return;
                    }
                    return;
                case 2131296715:
                    if (ChatMessageAdapter.this.itemHandler != null) {
                        ChatMessageAdapter.this.itemHandler.onStatusClick(this.holder, this.position);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Views are looked up once in createRowView and stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    public class RowHolder {
        public ImageView checkBox;
        ImageView avatarView;
        LinearLayout contentContainer;
        LinearLayout messageLayout;
        LinearLayout nameLayout;
        TextView nickView;
        TextView statusView;
        TextView timeView;
        TextView tipView;

        public RowHolder() {
        }
    }

    public ChatMessageAdapter(Context context, List<MessageWrapper> list, ChatInfo peerUser2, UserInfo2 selfUser2) {
        super(context, list);
        this.peerUser = peerUser2;
        this.selfUser = selfUser2;
    }

    // Message times are either epoch milliseconds or a formatted date string
    private boolean isWithinTimeWindow(int position) {
        Date curDate;
        String curTimeStr = ((MessageWrapper) getList().get(position)).getMessage().getMsgTime();
        long curTimeVal = ParseUtil.parseLong(curTimeStr, 0);
        if (0 != curTimeVal) {
            curDate = new Date(curTimeVal);
        } else {
            curDate = DateUtils.parseDate(curTimeStr, "yyyy-MM-dd HH:mm:ss SSS");
        }
        // Reads index position - 1, so position must be at least 1. shouldShowTime ensures this by
        // handling position 0 first.
        String preTimeStr = ((MessageWrapper) getList().get(position - 1)).getMessage().getMsgTime();
        long preTimeVal = ParseUtil.parseLong(preTimeStr, 0);
        Date preDate;
        if (0 != preTimeVal) {
            preDate = new Date(preTimeVal);
        } else {
            preDate = DateUtils.parseDate(preTimeStr, "yyyy-MM-dd HH:mm:ss SSS");
        }
        // True means the header is suppressed. That happens when either time fails to parse, or
        // when the gap is at most 180000 ms (3 minutes). For example, 10:00:00 then 10:02:59 gives
        // 179000, so true. 10:00:00 then 10:03:01 gives 181000, so false. Negative gaps also give
        // true.
        if (curDate == null || preDate == null || curDate.getTime() - preDate.getTime() <= 180000L) {
            return true;
        }
        return false;
    }

    private boolean shouldShowTime(int position) {
        // Position 0 always gets a header. The short-circuit keeps isWithinTimeWindow from reading
        // index -1.
        if (position == 0 || !isWithinTimeWindow(position)) {
            return true;
        }
        return false;
    }

    private View createRowView(int position) {
        View convertView;
        // The view type carries the direction value, so RECEIVE and SEND rows inflate different
        // layouts and are never recycled into each other.
        if (HMMessage.Direction.setValue(getItemViewType(position)) == HMMessage.Direction.RECEIVE) {
            convertView = View.inflate(getContext(), 2131493256, null);
        } else if (HMMessage.Direction.setValue(getItemViewType(position)) == HMMessage.Direction.SEND) {
            convertView = View.inflate(getContext(), 2131493257, null);
        } else {
            convertView = null;
        }
        RowHolder holder = new RowHolder();
        holder.timeView = ViewUtils.findViewById(convertView, 2131297387);
        holder.tipView = ViewUtils.findViewById(convertView, 2131297385);
        holder.messageLayout = ViewUtils.findViewById(convertView, 2131296791);
        holder.avatarView = ViewUtils.findViewById(convertView, 2131296712);
        holder.nameLayout = ViewUtils.findViewById(convertView, 2131296795);
        holder.contentContainer = ViewUtils.findViewById(convertView, 2131296792);
        holder.nickView = ViewUtils.findViewById(convertView, 2131297384);
        holder.statusView = ViewUtils.findViewById(convertView, 2131297383);
        holder.checkBox = ViewUtils.findViewById(convertView, 2131296715);
        // bindRow reads the holder back from the tag, so every convertView it receives must come
        // from here.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Returns null for a null list or an index at or past the end. A negative index goes straight
     * to List.get.
     */
    public String getMessageId(int index) {
        if (getList() == null || index >= getList().size()) {
            return null;
        }
        return ((MessageWrapper) getList().get(index)).getMessage().getMsgId();
    }

    /**
     * Changes only the list; callers must call notifyDataSetChanged to refresh the rows.
     */
    public void removeMessage(int index) {
        getList().remove(index);
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires this value to lie in 0..getViewTypeCount()-1, so direction values must
        // fit the two types declared below.
        return ((MessageWrapper) getList().get(position)).getMessage().getDirection().getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageWrapper message = (MessageWrapper) getList().get(position);
        // Reuse relies on the framework passing back a convertView of the same view type, so the
        // inflated layout already matches the direction.
        if (convertView == null) {
            convertView = createRowView(position);
        }
        bindRow(convertView, position, message);
        return convertView;
    }

    public void setOnItemHandlerListener(ItemHandler listener) {
        this.itemHandler = listener;
    }

    private void bindRow(View view, int position, MessageWrapper wrapper) {
        RowHolder holder = (RowHolder) view.getTag();
        HMMessage message = ((MessageWrapper) getList().get(position)).getMessage();
        bindContent(holder, position);
        // Clears the content view a recycled row still holds. Message types other than 0 to 3,
        // such as the type-11 tip handled in bindContent, leave the container empty.
        holder.contentContainer.removeAllViews();
        switch (message.getMsgType()) {
            case 0:
                holder.contentContainer.addView(new BaseChatRowText(getContext(), position, this.peerUser, this));
                return;
            case 1:
                holder.contentContainer.addView(new BaseChatRowImage(getContext(), position, this.peerUser, this));
                return;
            case 2:
                holder.contentContainer.addView(new BaseChatRowVoice(getContext(), position, this.peerUser, this));
                return;
            case 3:
                holder.contentContainer.addView(new BaseChatRowGoods(getContext(), position, this.peerUser, this));
                return;
            default:
                return;
        }
    }

    @Override
    public MessageWrapper getItem(int index) {
        // Same bounds rule as getMessageId.
        if (getList() == null || index >= getList().size()) {
            return null;
        }
        return (MessageWrapper) getList().get(index);
    }

    private void bindContent(RowHolder holder, int position) {
        MessageWrapper w = (MessageWrapper) getList().get(position);
        HMMessage message = w.getMessage();
        if (shouldShowTime(position)) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(ChatTimeFormatter.formatTime(getContext(), message.getMsgTime()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        // Type 11 rows show only the tip line and return early, so checkbox and avatar setup are
        // skipped. Only custom type 1 writes text into the tip and clears its compound drawables.
        if (11 == message.getMsgType()) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.messageLayout.setVisibility(View.GONE);
            CustomMessageBody customMessage = (CustomMessageBody) message.getBody();
            if (1 == customMessage.getType()) {
                holder.tipView.setText(customMessage.getContent());
                holder.tipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                return;
            }
            return;
        }
        holder.tipView.setVisibility(View.GONE);
        holder.messageLayout.setVisibility(View.VISIBLE);
        // In select mode the checkbox image follows the wrapper's read flag. enterSelectMode sets
        // that flag on the pressed item, so it acts as the selection mark.
        if (this.selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // A new listener is created on each bind, so a recycled row reports its current
            // position.
            holder.checkBox.setOnClickListener(new RowClickListener(holder, position));
            if (w.isRead()) {
                holder.checkBox.setImageResource(2131231802);
            } else {
                holder.checkBox.setImageResource(2131231801);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // For conversation type 0 the name row is hidden but keeps its space. The avatar comes
        // from selfUser for sent messages and from peerUser otherwise. Other conversation types
        // get no avatar load here.
        if (message.getConversationType() == 0) {
            holder.nameLayout.setVisibility(View.INVISIBLE);
            if (message.getDirection() == HMMessage.Direction.SEND) {
                loadAvatar(holder.avatarView, this.selfUser.getAvatar(), this.selfUser.getSex());
            } else {
                loadAvatar(holder.avatarView, this.peerUser.getAvatar(), this.peerUser.getSex());
            }
        }
        holder.avatarView.setOnClickListener(new RowClickListener(message));
    }

    private void loadAvatar(ImageView avatarView, String avatarUrl, String sex) {
        ImageLoader.getInstance().loadCircleImage(getContext(), 2131230905, avatarUrl, avatarView);
    }

    public void requestDelete(HMMessage message) {
        if (this.itemHandler != null) {
            this.itemHandler.onDelete(message);
        }
    }

    /**
     * Does nothing without an ItemHandler. Otherwise it reports the message, turns select mode on,
     * marks the wrapper read so its checkbox shows the checked image, and redraws every row.
     */
    public void enterSelectMode(int position) {
        if (this.itemHandler != null) {
            MessageWrapper wrapper = getItem(position);
            this.itemHandler.onSelected(wrapper.getMessage());
            this.selectMode = true;
            wrapper.setRead(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not redraw; the new mode appears on the next getView pass.
     */
    public void setSelectMode(boolean selectMode2) {
        this.selectMode = selectMode2;
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    /**
     * Scans from the last row to the first and returns the highest index whose ID matches, or -1
     * if none does.
     */
    public int indexOfMessage(String msgId) {
        int count = getCount();
        while (true) {
            count--;
            if (count < 0) {
                return -1;
            }
            if (getMessageId(count).equals(msgId)) {
                return count;
            }
        }
    }

    /**
     * Like removeMessage, adding or inserting leaves the redraw to the caller.
     */
    public void addMessage(MessageWrapper wrapper) {
        getList().add(wrapper);
    }

    public void insertMessage(MessageWrapper wrapper, int index) {
        getList().add(index, wrapper);
    }

    /**
     * Two types, one per message direction, matching the layouts chosen in createRowView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
