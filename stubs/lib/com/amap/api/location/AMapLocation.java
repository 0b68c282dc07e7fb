// Stand-in for AMap's location SDK (com.amap.api:location): not served here, and it needs AMap's servers and a device's radios.
package com.amap.api.location;

import android.location.Location;

/**
 * A location result: the position (from Android's LocationManager) with the province it lies in,
 * or an error code when no position could be had.
 */
public class AMapLocation extends Location {
    /** Error code of a good result. */
    public static final int LOCATION_SUCCESS = 0;
    /** No position known: no provider has a last known location. */
    public static final int ERROR_CODE_NO_LOCATION = 4;
    /** The app may not read the location (no location permission). */
    public static final int ERROR_CODE_NO_PERMISSION = 12;

    String province = "";
    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Full province name, e.g. "北京市"; empty when unknown. */
    public String getProvince() {
        return province;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
