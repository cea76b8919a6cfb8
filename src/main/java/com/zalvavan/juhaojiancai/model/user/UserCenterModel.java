/*
 * Holds the user center summary: profile basics, sign-in and type flags, points, and five
 * per-status order counts. Every value is a string passed straight through its getter and setter.
 * The five count fields use the same names as in MerchantOrderCountModel, but the two classes
 * share no code, so each is filled on its own. The class is not Serializable.
 */
package com.zalvavan.juhaojiancai.model.user;

/**
 * 类 描 述 : 用户中心实体类
 */

public class UserCenterModel {
    /**
     * aftersale_num : 售后件数
     * evaluate_num : 待评价
     * head_img : 头像
     * is_sign : 是否已签到
     * merchant_id : 商铺ID
     * nick_name : 会员昵称
     * pending_num : 待发货
     * received_num : 待收货
     * unpaid_num : 待付款
     * user_id : 用户ID
     * user_points : 积分数量
     * user_type : 会员类型
     */

    private String aftersale_num;
    private String evaluate_num;
    /**
     * explain_content and is_identity are only stored and returned here; no method in this class
     * reads them.
     */
    private String explain_content;
    private String head_img;
    private String is_identity;
    /**
     * A string flag; changing it locally requires an explicit setIs_sign call, because nothing
     * here updates it.
     */
    private String is_sign;
    private String merchant_id;
    private String nick_name;
    private String pending_num;
    private String received_num;
    private String unpaid_num;
    private String user_id;
    /**
     * Points are held as text, so adding or subtracting them requires parsing and writing back
     * through setUser_points.
     */
    private String user_points;
    /**
     * The member type is kept as a raw string, and this class never maps it to any behaviour.
     */
    private String user_type;

    public String getAftersale_num() {
        return aftersale_num;
    }

    public String getEvaluate_num() {
        return evaluate_num;
    }

    public String getExplain_content() {
        return explain_content;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIs_identity() {
        return is_identity;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPending_num() {
        return pending_num;
    }

    public String getReceived_num() {
        return received_num;
    }

    public String getUnpaid_num() {
        return unpaid_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_points() {
        return user_points;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setAftersale_num(String aftersale_num) {
        this.aftersale_num = aftersale_num;
    }

    public void setEvaluate_num(String evaluate_num) {
        this.evaluate_num = evaluate_num;
    }

    public void setExplain_content(String explain_content) {
        this.explain_content = explain_content;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_identity(String is_identity) {
        this.is_identity = is_identity;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPending_num(String pending_num) {
        this.pending_num = pending_num;
    }

    public void setReceived_num(String received_num) {
        this.received_num = received_num;
    }

    public void setUnpaid_num(String unpaid_num) {
        this.unpaid_num = unpaid_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_points(String user_points) {
        this.user_points = user_points;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
