// Stand-in for AMap's search SDK (com.amap.api:search): not served here, and its services need AMap's own servers.
package com.amap.api.services.core;

/**
 * A latitude/longitude pair, as input tips carry it.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
