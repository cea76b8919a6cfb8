package com.veltabex.lib.imsmacklib.imlib.callback;

import android.os.RemoteException;

/**
 * im操作结果
 *
 */
public interface CompletionCallback {

    /**
     * 操作成功。
     */
    public void onComplete() throws RemoteException;

    /**
     * 操作失败。
     *
     * @param errorCode 错误码。
     */
    public void onFailure(int errorCode) throws RemoteException;
}
