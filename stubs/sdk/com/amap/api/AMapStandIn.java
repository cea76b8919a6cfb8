// Stand-in for what AMap's GPS and cloud know: the device's fixed location and the places its services find.
package com.amap.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The control entry point of the AMap stand-ins: the device or a test sets the location the location
 * client, the map's my-location and navigation report, and registers the places that POI search and
 * reverse geocoding answer from.
 */
public final class AMapStandIn {
    /** A point with its regions; for a POI also a title and a street address. */
    public static final class Place {
        public final String title, address, province, city, district;
        public final double latitude, longitude;

        Place(String title, String address, double latitude, double longitude, String province, String city,
                String district) {
            this.title = text(title);
            this.address = text(address);
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = text(province);
            this.city = text(city);
            this.district = text(district);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static volatile Place location;
    private static final List<Place> pois = new CopyOnWriteArrayList<>();

    private AMapStandIn() {
    }

    /** Where the device is; until it is set, location requests fail. */
    public static void setLocation(double latitude, double longitude, String province, String city, String district) {
        location = new Place("", "", latitude, longitude, province, city, district);
    }

    public static void addPoi(String title, String address, double latitude, double longitude, String province,
            String city, String district) {
        pois.add(new Place(title, address, latitude, longitude, province, city, district));
    }

    /** Forgets the location and every POI. */
    public static void reset() {
        location = null;
        pois.clear();
    }

    public static Place location() {
        return location;
    }

    public static List<Place> pois() {
        return new ArrayList<>(pois);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
