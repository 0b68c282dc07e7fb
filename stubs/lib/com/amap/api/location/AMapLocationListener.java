// Stand-in for AMap's location SDK (com.amap.api:location): not served here, and it needs AMap's servers and a device's radios.
package com.amap.api.location;

/**
 * Receives each location result (or error) of an AMapLocationClient, on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
