// Stand-in for AMap's Poi: a named point, e.g. a navigation end.
package com.amap.api.maps.model;

public final class Poi {
    private final String name;
    private final LatLng coordinate;

    /**
     * poiId is ignored in this stub; AMap's Poi keeps it.
     */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
