package com.zalvavan.juhaojiancai.model.merchant;

/**
 * The store's customer-service user, the peer of a chat with the store.
 */
public class ShopsMerchantCustomerInfoModel {
    /**
     * No setters, so these values can't be changed in code once the object is built.
     */
    private String user_id;
    private String nick_name;
    private String head_img;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_img() {
        return head_img;
    }
}
