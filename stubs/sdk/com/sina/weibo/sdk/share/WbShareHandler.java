// Stand-in for the Weibo SDK's share handler (com.sina.weibo.sdk.share.WbShareHandler): keeps the share, nothing is sent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Weibo counts as installed when the package manager knows "com.sina.weibo". */
public class WbShareHandler {
    private static WeiboMultiMessage lastShare;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** The last message shared to Weibo. */
    public static synchronized WeiboMultiMessage getLastShare() {
        return lastShare;
    }

    public boolean isWbAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** clientOnly: share only through the Weibo app, never its web page. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // Only kept here; the real handler opens Weibo to share.
        synchronized (WbShareHandler.class) {
            lastShare = message;
        }
    }
}
