// Stand-in for the WeChat SDK's answer base (com.tencent.mm.sdk.modelbase.BaseResp).
package com.tencent.mm.sdk.modelbase;

import java.io.Serializable;

public class BaseResp implements Serializable {
    public int errCode;
    public String transaction;

    /**
     * Only two codes here; the SDK defines more, such as ERR_AUTH_DENIED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
