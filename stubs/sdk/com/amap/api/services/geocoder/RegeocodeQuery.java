// Stand-in for AMap's RegeocodeQuery: a point and the radius in metres to look for an address in (coordinates are taken as given).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /**
     * latLonType is ignored in this stub; AMap's RegeocodeQuery keeps it.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
