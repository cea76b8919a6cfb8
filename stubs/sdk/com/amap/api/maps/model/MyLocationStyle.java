// Stand-in for AMap's MyLocationStyle: how the location dot looks; the stand-in map draws nothing.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;
    /**
     * Defaults to LOCATE; AMap's class defaults to LOCATION_TYPE_LOCATION_ROTATE.
     */
    private int type = LOCATION_TYPE_LOCATE;
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
