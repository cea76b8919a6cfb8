// Stand-in for AMap's AMapLocation: a fix with its regions, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final int locationType;
    /**
     * Keeps only three regions; AMap's class also has address, street and POI name.
     */
    private final String province, city, district;

    AMapLocation(int errorCode, int locationType, String province, String city, String district) {
        super("lbs");
        this.errorCode = errorCode;
        this.locationType = locationType;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
