/*
 * Runnable that VoicePlayer posts to SmackIMClient's worker for an unplayed clip. When it runs, it
 * calls ChatDatabaseManager.deleteConversation with the player message's conversation type and
 * message ID.
 */
package com.zalvavan.modules.smack.listener;

import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;

class ReadReceiptTask implements Runnable {
    final VoicePlayer player;

    ReadReceiptTask(VoicePlayer voicePlayer) {
        this.player = voicePlayer;
    }

    @Override
    public void run() {
        ChatDatabaseManager.getInstance().deleteConversation(this.player.message.getConversationType(), this.player.message.getMsgId());
    }
}
