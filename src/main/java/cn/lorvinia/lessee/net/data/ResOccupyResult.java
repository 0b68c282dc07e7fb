/*
 * Reply holding one vehicleInfo object, which is null when the key is absent.
 */
package cn.lorvinia.lessee.net.data;

public class ResOccupyResult {
    public VehicleInfo vehicleInfo;
}
