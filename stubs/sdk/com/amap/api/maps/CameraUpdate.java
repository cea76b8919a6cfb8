// Stand-in for AMap's CameraUpdate: a change to the camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    private final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        // Zoom unclamped; AMap keeps it within map limits.
        return position != null ? position : new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
