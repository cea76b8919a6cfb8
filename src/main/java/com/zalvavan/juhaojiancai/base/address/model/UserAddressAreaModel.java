package com.zalvavan.juhaojiancai.base.address.model;

/**
 * One region (province, city or district) under a parent region.
 */
public class UserAddressAreaModel {
    private String region_id;
    private String region_name;
    /**
     * A count kept as a string; parse it before comparing it with a number.
     */
    private String child_count;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getChild_count() {
        return child_count;
    }
}
