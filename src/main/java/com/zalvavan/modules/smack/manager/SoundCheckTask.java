/*
 * Downloads a voice file to its local path in the background. The result goes to SoundPlayer's
 * handler, with arg1 set to 1 on success or 0 on failure and the local path in obj.
 */
package com.zalvavan.modules.smack.manager;

import android.os.Message;

import com.albetia.hhbaseutils.FileDownloader;

class SoundCheckTask implements Runnable{
    final SoundPlayer player;
    final String url;
    final String localPath;

    SoundCheckTask(SoundPlayer soundPlayer, String str, String str2) {
        player = soundPlayer;
        url = str;
        localPath = str2;
    }

    @Override
    public void run() {
        boolean download = FileDownloader.download(url, localPath);
        int result=1;
        if (!download){
            result=0;
        }

        Message message = player.handler.obtainMessage();
        message.arg1 = result;
        message.obj = localPath;
        player.handler.sendMessage(message);
    }
}
