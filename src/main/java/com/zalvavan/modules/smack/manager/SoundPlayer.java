/*
 * Plays chat voice clips through one shared MediaPlayer, using a local copy when one exists and
 * otherwise downloading it first. playSound picks the path. playWithCache stores the callback in a
 * static field and starts SoundCheckTask on a new thread, whose result comes back through
 * SoundHandler to playFile. The player, context and callback are static, so all callers share
 * them, and getInstance replaces the context on every call.
 */
package com.zalvavan.modules.smack.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.modules.smack.interfaces.ResultCallback;
import com.zalvavan.modules.smack.utils.PathUtils;

import java.io.File;

public class SoundPlayer {
    private static final String TAG="e";
    private static SoundPlayer instance;
    static MediaPlayer mediaPlayer;
    static Context context;
    static ResultCallback callback;

    /**
     * Created with the instance, so it uses the Looper of the thread that first calls getInstance,
     * and download results are delivered there.
     */
    Handler handler=new SoundHandler(this);

    /**
     * 停止播放并清除资源
     */
    public void stop(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field makes the next playFile build a new player and attach the error
            // listener again.
            mediaPlayer=null;
        }
    }

    /**
     * 放音入口方法
     * 有缓存用缓存
     * 无缓存先下载
     */
    public void playSound(String uid, ResultCallback callback){
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        File file = new File(PathUtils.toLocalPath(uid));
        LogUtils.log(TAG, "playSound==" + file.exists());
        // 有文件，直接播放
        if (file.exists() && file.isFile()) {
            playFile(PathUtils.toLocalPath(uid), callback);
        } else {
            playWithCache(uid, callback, false);
        }
    }

    public static SoundPlayer getInstance(Context ctx) {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        context = ctx;
        return instance;
    }

    /**
     * 检查本地是否有文件，有则直接播放，没有则提示
     */
    public void playFile(String path, ResultCallback callback) {
        if (!TextUtils.isEmpty(path) && callback != null) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                // onFinish is called before playback begins, once the file is known to exist.
                callback.onFinish();
                if (mediaPlayer == null) {
                    mediaPlayer=new MediaPlayer();
                    mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
                }else{
                    mediaPlayer.reset();
                }

                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this,callback));
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    stop();
                    callback.onError();
                }
            }else{
                TipManager.getInstance().showToast(context, 2131755629);
            }
        }
    }

    /**
     * 后台下载到本地后播放
     */
    public void playWithCache(String str, ResultCallback callback, boolean flag) {
        if (!TextUtils.isEmpty(str) && callback != null) {
            String localPath = PathUtils.toLocalPath(str);
            if (TextUtils.isEmpty(localPath)) {
                return;
            }
            // A second download started before the first one finishes overwrites this callback, so
            // the first result plays with the newer callback.
            SoundPlayer.callback = callback;
            new Thread(new SoundCheckTask(this,str,localPath)).start();
        }
    }

}
