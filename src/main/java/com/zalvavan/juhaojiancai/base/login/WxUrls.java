/*
 * Builds the two WeChat OAuth web API URLs: one exchanges an authorization code for an access
 * token, and one fetches the user's profile with that token and openid. The values are
 * concatenated into the query as given and passed through UrlUtils.format.
 */
package com.zalvavan.juhaojiancai.base.login;

import com.albetia.hhbaseutils.UrlUtils;

public class WxUrls {

    public static String getAccessTokenUrl(String code){
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code";
        return UrlUtils.format(path);
    }

    public static String getUserInfoUrl(String accessToken, String openId){
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openId;
        return UrlUtils.format(path);
    }

}
