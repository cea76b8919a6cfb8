/*
 * Receives the conversation list loaded by the IM client, hands it to the fragment, refreshes the
 * adapter and stores the same list in ConversationCache; errors are only logged.
 */
package com.zalvavan.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.modules.smack.manager.ConversationCache;

import java.util.List;

/**
 * 获取会话列表
 */
class ConversationListLoadCallback extends SmackIMClient.ResultCallback<List<HMConversation>> {

    final ConversationListFragment fragment;

    ConversationListLoadCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliverResult(List<HMConversation> list) {
        LogUtils.log("xiao", "getConversationList==onSuccess==");
        // A null or empty result leaves both the shown list and the cache as they were.
        if (null != list && list.size() > 0) {

            fragment.updateConversations(list);

            fragment.adapter.notifyDataSetChanged();
            // The cache is replaced only after the fragment has taken the list and the adapter has
            // been notified.
            ConversationCache.getInstance().replaceConversations(list);
        }
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode errCode) {
        LogUtils.log("xiao", "getConversationList==onError==");
    }
}
