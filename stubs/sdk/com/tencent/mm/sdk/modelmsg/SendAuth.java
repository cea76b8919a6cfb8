// Stand-in for the WeChat SDK's sign-in request and answer (com.tencent.mm.sdk.modelmsg.SendAuth).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /**
     * openId, nickName and headImgUrl stand in for the user info the app would fetch from WeChat's
     * web API with the code; nothing is fetched here.
     */
    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String openId;
        public String nickName;
        public String headImgUrl;
    }
}
