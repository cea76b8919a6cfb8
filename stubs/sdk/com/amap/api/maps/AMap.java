// Stand-in for AMap's map controller: keeps markers, camera and listeners; my-location comes from AMapStandIn.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMapClickListener clickListener;
    private OnMyLocationChangeListener myLocationListener;
    private MyLocationStyle myLocationStyle;

    AMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** When enabled, the camera moves to the device's location (AMapStandIn) and the fix is reported. */
    public void setMyLocationEnabled(boolean enabled) {
        AMapStandIn.Place here = AMapStandIn.location();
        if (!enabled || here == null) {
            return;
        }
        // The camera moves whatever the style's myLocationType is, while in AMap
        // LOCATION_TYPE_SHOW shows the dot without moving the camera.
        new Handler(Looper.getMainLooper()).post(() -> {
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(here.latitude, here.longitude), camera.zoom, camera.tilt, camera.bearing)));
            if (myLocationListener != null) {
                Location location = new Location("amap");
                location.setLatitude(here.latitude);
                location.setLongitude(here.longitude);
                myLocationListener.onMyLocationChange(location);
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Applied at once, where AMap animates the move over time.
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        // Every added marker, not only those on the visible screen as in AMap.
        return new ArrayList<>(markers);
    }

    boolean click(LatLng point) {
        if (clickListener == null) {
            return false;
        }
        clickListener.onMapClick(point);
        return true;
    }
}
