/*
 * Holds the answer to placing an order as three read-only strings: the order's id, its serial
 * number and the amount still to pay.
 */
package com.zalvavan.juhaojiancai.model.shops;

/**
 * What placing an order returns.
 */
public class ShopsAddOrderResultModel {
    private String order_id;
    private String order_sn;
    private String need_pay_price;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getNeed_pay_price() {
        return need_pay_price;
    }
}
