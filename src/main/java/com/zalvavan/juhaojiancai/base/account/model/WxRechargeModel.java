/*
 * Read-only holder of the seven string fields of a WeChat payment request. Each field has a getter
 * and nothing in the class sets it, so each keeps the value the object was parsed with.
 */
package com.zalvavan.juhaojiancai.base.account.model;

/**
 * The WeChat pay request the server prepares (packageValue stands for WeChat's "package").
 */
public class WxRechargeModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    /**
     * Kept as text, like every other field.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
