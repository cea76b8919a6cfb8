// Stand-in for the QQ SDK's sign-in token (com.tencent.connect.auth.QQToken).
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;

    /** appId: the stand-in checks none. */
    public QQToken(String appId) {
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * expiresIn is ignored in this stub; the real token keeps the expiry.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
