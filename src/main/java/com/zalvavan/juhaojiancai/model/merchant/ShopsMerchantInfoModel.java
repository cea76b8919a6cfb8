/*
 * Holds one merchant's profile as plain String fields, each read and written through a matching
 * getter and setter with no checks or conversions. Nothing is derived or validated, so a field
 * stays null until its setter runs.
 */
package com.zalvavan.juhaojiancai.model.merchant;

public class ShopsMerchantInfoModel {
    /**
     * Every value is kept as text, including latitude, longitude and sale_num, so callers that
     * need numbers must parse them and handle null or non-numeric text themselves.
     */
    private String is_collect, latitude, longitude, merchant_back_img, merchant_id, merchant_logo,
            merchant_name, merchant_qrcode, merchant_tel, sale_num,vr_url;

    /**
     * is_collect is a String rather than a boolean, and the model does not interpret it, so the
     * meaning of its values is left to the code that reads it.
     */
    public String getIs_collect() {
        return is_collect;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMerchant_back_img() {
        return merchant_back_img;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_qrcode() {
        return merchant_qrcode;
    }

    public String getMerchant_tel() {
        return merchant_tel;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getVr_url() {
        return vr_url;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchant_back_img(String merchant_back_img) {
        this.merchant_back_img = merchant_back_img;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_logo(String merchant_logo) {
        this.merchant_logo = merchant_logo;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMerchant_qrcode(String merchant_qrcode) {
        this.merchant_qrcode = merchant_qrcode;
    }

    public void setMerchant_tel(String merchant_tel) {
        this.merchant_tel = merchant_tel;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }
}
