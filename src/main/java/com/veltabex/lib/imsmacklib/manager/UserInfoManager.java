/*
 * Holds the signed-in account and token in memory and moves account storage work onto one
 * background HandlerThread. When no account is cached, getCurrentAccount asks the background
 * thread to load it from UserAccountDao and returns null for now. saveAccount updates the cache at
 * once and writes in the background. logout clears the cache and resets chat storage before
 * posting a table wipe. All posted loads, saves and wipes run on one looper, so they execute one
 * at a time in the order they were sent.
 */
package com.veltabex.lib.imsmacklib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.database2.SmackDatabaseManager;
import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.veltabex.lib.imsmacklib.database.UserAccountDao;

public class UserInfoManager implements Handler.Callback {

    private LoginInfo currentAccount;

    private String token;

    private Context context;

    private Handler handler;

    /**
     * Starts one dedicated thread. handleMessage and every posted Runnable run on its looper, one
     * at a time.
     */
    public UserInfoManager() {
        HandlerThread thread = new HandlerThread("SmackUserInfoManager");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    public static UserInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        // Writes the context to the shared instance, even when init is called on another instance,
        // and passes it to both database managers.
        getInstance().context = context;

        SmackDatabaseManager.setContext(context);
        ChatDatabaseManager.setContext(context);
    }

    public String getToken() {
        return token;
    }

    public LoginInfo getCurrentAccount() {
        if (currentAccount != null) {
            return currentAccount;
        } else {
            // Load the stored account in the background; callers get it on a later call
            handler.sendEmptyMessage(0);
        }

        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0:

                // A null result means the database could not be opened, and the cache stays as it
                // was. An empty table still yields a LoginInfo with null fields, and that object
                // is cached.
                LoginInfo loginInfo = UserAccountDao.getInstance().loadAccount();

                if (loginInfo != null) {
                    currentAccount = loginInfo;
                }
                break;

            default:
                break;
        }

        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void logout() {
        token = null;
        currentAccount = null;

        // Runs on the caller's thread, before the table wipe is queued.
        ChatDatabaseManager.getInstance().reset();

        if (handler != null) {
            handler.post(new LogoutTask(this));
        }

    }

    /**
     * The cache is set before the background write runs, so getCurrentAccount returns the new
     * account at once, even if the save later fails.
     */
    public void saveAccount(LoginInfo account) {
        this.currentAccount = account;

        handler.post(new SaveAccountTask(this, account));
    }

    private static class InstanceHolder {
        static UserInfoManager instance = new UserInfoManager();
    }
}
