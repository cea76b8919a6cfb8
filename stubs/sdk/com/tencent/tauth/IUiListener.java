// Stand-in for the QQ SDK's answer listener (com.tencent.tauth.IUiListener).
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
