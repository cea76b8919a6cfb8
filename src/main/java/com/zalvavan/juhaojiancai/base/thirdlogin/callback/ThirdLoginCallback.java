/*
 * Reports a third-party login's outcome: cancelled, succeeded with a model, or failed with text.
 */
package com.zalvavan.juhaojiancai.base.thirdlogin.callback;

import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;

public interface ThirdLoginCallback {
    void onCancel();
    void onSuccess(OtherLoginModel loginModel);
    void onError(String error);
}
