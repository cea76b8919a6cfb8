/*
 * Carries the five per-status order counts for the merchant side of the user center, each held as
 * a string with plain accessors and no computation.
 */
package com.zalvavan.juhaojiancai.model.user;

/**
 * 类 描 述 : 用户中心商家订单各个状态数量
 */

public class MerchantOrderCountModel {
    /**
     * aftersale_num : 售后件数
     * evaluate_num : 待评价
     * pending_num : 待发货
     * received_num : 待收货
     * unpaid_num : 待付款
     */

    private String aftersale_num;
    /**
     * The counts are strings, so showing a badge or testing for zero means parsing them and
     * deciding how to treat null or non-numeric text. Unlike the order list model, this class is
     * not Serializable.
     */
    private String evaluate_num;
    private String pending_num;
    private String received_num;
    private String unpaid_num;

    public String getAftersale_num() {
        return aftersale_num;
    }

    public String getEvaluate_num() {
        return evaluate_num;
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

    public void setAftersale_num(String aftersale_num) {
        this.aftersale_num = aftersale_num;
    }

    public void setEvaluate_num(String evaluate_num) {
        this.evaluate_num = evaluate_num;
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
}
