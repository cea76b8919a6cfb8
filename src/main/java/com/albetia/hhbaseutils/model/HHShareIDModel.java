/*
 * Plain mutable bean of four strings: qq, sina, weixin and qqName. Each is null until its setter
 * runs, and getters return the stored value unchanged, so callers must handle null for a value
 * never set.
 */
package com.albetia.hhbaseutils.model;

/**
 * 功能:第三方分享平台的账号(assets/share.json)
 */
public class HHShareIDModel {
    private String qq;
    private String sina;
    private String weixin;
    private String qqName;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }
}
