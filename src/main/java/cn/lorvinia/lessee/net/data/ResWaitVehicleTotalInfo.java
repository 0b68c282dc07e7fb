package cn.lorvinia.lessee.net.data;

/**
 * Counts of the cars waiting for a space: in all, already in the park, still to enter.
 */
public class ResWaitVehicleTotalInfo {
    public int waitVehicleNum;
    public int enterParkNum;
    public int waitEnterParkNum;
}
