package cn.lorvinia.lessee.net.data;

/**
 * A car standing in a temporary parking zone.
 */
public class TempParkingCar {
    public String vehicleNo;
    /**
     * CarStatus code: "1" in the park, anything else waiting to enter.
     */
    public String status;
    public String carrier;
    /**
     * Length in metres as plain text.
     */
    public String vehicleLength;
    public String functionTypeName;
    public String reserveStartTime;
    public String reserveEndTime;
}
