// Stand-in for AMap's search SDK (com.amap.api:search): not served here, and its input tips need AMap's own servers.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * One input tip: a place's name, its street address and its point (null for tips without a
 * position, such as a transit line).
 */
public class Tip {
    private final String name;
    private final String address;
    private final LatLonPoint point;
    final String province;
    final String city;
    final String district;

    Tip(String name, String address, LatLonPoint point, String province, String city, String district) {
        this.name = name;
        this.address = address;
        this.point = point;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
