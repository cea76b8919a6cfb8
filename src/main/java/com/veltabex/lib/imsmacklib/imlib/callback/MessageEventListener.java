/*
 * Receiver for incoming IM events: conversation, group, roster and chat events, single messages,
 * string-keyed maps of message lists, retries and recalls. As declared, conversation events arrive
 * as ErrorCode, group events as ErrorNotice and chat events as GroupNotice.
 */
package com.veltabex.lib.imsmacklib.imlib.callback;

import com.veltabex.lib.imsmacklib.model.ErrorCode;
import com.veltabex.lib.imsmacklib.model.ErrorNotice;
import com.veltabex.lib.imsmacklib.model.GroupNotice;
import com.veltabex.lib.imsmacklib.model.RosterEvent;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import java.util.List;
import java.util.Map;

public interface MessageEventListener {

    void handleConversationEvent(ErrorCode event);

    void handleGroupEvent(ErrorNotice event);

    void handleRosterEvent(RosterEvent event);

    void handleChatEvent(GroupNotice event);

    void handleMessage(HMMessage message);

    void handleMessageMap(Map<String, List<HMMessage>> messageListMap);

    void handleRetry(HMMessage message);

    void handleRecall(HMMessage message);

}
