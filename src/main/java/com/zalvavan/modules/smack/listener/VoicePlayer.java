/*
 * Click handler that plays one voice message through SoundPlayer. Static fields shared by every
 * instance hold the playing flag, the playing message ID, the current animation, the context and
 * the AudioManager, so only one clip runs at a time. A click stops whatever is playing; play then
 * starts the file, takes audio focus and marks a received clip as played. VoicePlayCallback
 * afterwards records the message and starts the icon animation. stopPlaying and stopAll reset the
 * shared state and release focus.
 */
package com.zalvavan.modules.smack.listener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.manager.SoundPlayer;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {
    private static Context context;
    private static AnimationDrawable animation;
    private static AudioManager audioManager;
    /**
     * A single shared listener, so abandonAudioFocus releases the same registration that play
     * requested.
     */
    static AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();
    public static boolean playing = false;
    public static String playingId = "";
    HMMessage message;
    private AudioMessageBody voiceContent;
    private ImageView icon;
    private ImageView unreadView;
    private ChatMessageAdapter adapter;

    public VoicePlayer(Context context, HMMessage message, ChatMessageAdapter adapter, ImageView icon, ImageView unread) {
        // Each new instance replaces the static context and AudioManager that stopAll uses.
        VoicePlayer.context = context;
        this.message = message;
        this.voiceContent = (AudioMessageBody) this.message.getBody();
        this.icon = icon;
        this.unreadView = unread;
        this.adapter = adapter;
        File voiceDir = new File(StoragePaths.VOICE_DIR);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    final void startAnimation() {
        if (this.message.getDirection() == HMMessage.Direction.RECEIVE) {
            this.icon.setImageResource(2131230877);
        } else {
            this.icon.setImageResource(2131230878);
        }
        // The icon's drawable must be an AnimationDrawable. It is kept statically so another
        // instance or stopAll can stop it.
        animation = (AnimationDrawable) this.icon.getDrawable();
        animation.start();
    }

    @Override
    public void onClick(View v) {
        // An unplayed clip posts a ReadReceiptTask to SmackIMClient's worker before playback
        // starts.
        if (this.voiceContent.getPlayStatus() == HMMessage.PlayState.PLAY_NO) {
            SmackIMClient.getInstance().postToWork(new ReadReceiptTask(this));
        }
        if (playing) {
            // A second click on the message that is playing only stops it
            if (playingId != null && playingId.equals(this.message.getMsgId())) {
                SoundPlayer.getInstance(context).stop();
                stopPlaying();
                return;
            }
            // Clicking a different message stops the current one and then falls through to play
            // this one.
            SoundPlayer.getInstance(context).stop();
            stopPlaying();
        }
        String voicePath = this.voiceContent.getFilePath();
        // TextUtils.isEmpty also covers null, so a missing file path falls back to the local path.
        if (TextUtils.isEmpty(voicePath)) {
            voicePath = this.voiceContent.getLocalPath();
        }
        play(voicePath);
    }

    public static void stopAll() {
        // Stops the animation only while something is playing, but always stops SoundPlayer.
        // audioManager is null-checked because no instance may have been created yet.
        if (playing) {
            playing = false;
            playingId = "";
            animation.stop();
        }
        SoundPlayer.getInstance(context).stop();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public void stopPlaying() {
        // Resets the shared state whichever instance started playback, then restores this row's
        // still icon for its direction.
        playing = false;
        playingId = "";
        if (animation != null) {
            animation.stop();
        }
        if (this.message.getDirection() == HMMessage.Direction.RECEIVE) {
            this.icon.setImageResource(2131231321);
        } else {
            this.icon.setImageResource(2131231324);
        }
        audioManager.abandonAudioFocus(focusListener);
    }

    public void play(String voiceFile) {
        // The playing flag and ID are set later by VoicePlayCallback.onFinish, not here.
        SoundPlayer.getInstance(context).playSound(voiceFile, new VoicePlayCallback(this));
        audioManager.requestAudioFocus(focusListener, 3, 2);
        if (this.message.getDirection() == HMMessage.Direction.RECEIVE) {
            // Only received clips change play status and hide the unread marker.
            this.message.setPlayStatus2(HMMessage.PlayState.PLAY_YES);
            this.unreadView.setVisibility(View.GONE);
        }
    }
}
