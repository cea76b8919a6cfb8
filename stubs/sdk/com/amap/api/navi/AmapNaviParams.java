// Stand-in for AMap's AmapNaviParams: where the route page navigates to.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

public class AmapNaviParams {
    final Poi end;

    public AmapNaviParams(Poi end) {
        this.end = end;
    }
}
