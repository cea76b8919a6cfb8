/*
 * Handler that receives SoundCheckTask results on the thread whose Looper it was created with.
 * arg1 of 1 plays the downloaded file with the stored callback; anything else shows a toast from a
 * string resource.
 */
package com.zalvavan.modules.smack.manager;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.TipManager;

class SoundHandler extends Handler{
    final SoundPlayer player;

    SoundHandler(SoundPlayer soundPlayer) {
        player = soundPlayer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.arg1) {
            player.playFile(msg.obj.toString(), SoundPlayer.callback);
        } else {
            TipManager.getInstance().showToast(SoundPlayer.context, 2131755217);
        }
    }
}
