/*
 * Entry point that initialises the library only in the app's main process, where the process name
 * equals the package name. There it stores the context and initialises UserInfoManager, then
 * SmackIMClient.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.content.Context;

import com.veltabex.lib.imsmacklib.manager.UserInfoManager;
import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.albetia.hhbaseutils.AndroidUtils;

public class SmackIM {
    private Context context;

    /**
     * Holder idiom: the JVM creates the singleton once, on first use, and class initialisation
     * makes that thread-safe.
     */
    private static class InstanceHolder {
        static SmackIM instance = new SmackIM();
    }

    public static void init(Context ctx) {
        String current = AndroidUtils.getCurrentProcessName(ctx);
        String packageName = ctx.getPackageName();
        // In any other process it only logs and returns, so nothing is initialised there.
        if (!packageName.equals(current)) {
            LogUtil.logWarn("SmackIM", "Init. Current process : " + current);
            return;
        }
        SmackIM.InstanceHolder.instance.context = ctx;
        UserInfoManager.getInstance().init(ctx);
        SmackIMClient.init(ctx);

    }


}
