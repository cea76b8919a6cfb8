/*
 * A mutable bean for one delivery address with a getter and a setter for each field. None of the
 * setters checks its input, so nulls pass straight through. It is Serializable, so a whole address
 * can travel as one Intent extra or Bundle value between pages. Region data comes in id and name
 * pairs at three levels: province, city and district.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

/**
 * A delivery address as the order pages show it; id and address_id both name it.
 */
public class ShopsDefaultAddressInfoModel implements Serializable {
    /**
     * id and address_id are stored separately and setting one never fills the other, so code that
     * builds or copies an address must set both.
     */
    private String id;
    private String address_id;
    private String consignee;
    private String telphone;
    /**
     * Each region level keeps its id beside its display name, and the setters do not keep a pair
     * in step: changing an id leaves the old name in place.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    /**
     * address and address_detail are two independent strings; nothing in this class joins or
     * checks them.
     */
    private String address;
    private String address_detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }
}
