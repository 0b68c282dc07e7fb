package cn.lorvinia.lessee.event;

import com.amap.api.location.AMapLocation;

/**
 * Posted by LApp when a location fix arrives after startLocation().
 */
public class LocationEve {
    private AMapLocation aMapLocation;

    public LocationEve(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }
}
