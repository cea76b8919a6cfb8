package com.veltabex.lib.imsmacklib.imlib.callback;

/**
 * im host[成功]、[失败] 回调
 *
 */
public abstract interface ResultCallback {

    /**
     * 成功回调
     */
    public abstract void onSuccess();

    /**
     * 失败回调
     *
     * @param errCode 错误码
     */
    public abstract void onError(int errCode);
}
