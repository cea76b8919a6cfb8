/*
 * Pairs a login_name with a red_price, both kept as text, so any arithmetic on the amount needs
 * parsing outside this model.
 */
package com.zalvavan.juhaojiancai.model.redpan;

public class PumpNoticeModel {
    private String login_name, red_price;

    public String getLogin_name() {
        return login_name;
    }

    public String getRed_price() {
        return red_price;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setRed_price(String red_price) {
        this.red_price = red_price;
    }
}
