package cn.lorvinia.lessee.net.data;

import java.io.Serializable;

/**
 * One vehicle visit (entry record) as the scheduling screens show it: waiting lists, search,
 * assign screens and the occupy result. Passed between screens as an Intent extra.
 */
public class VehicleInfo implements Serializable {
    public String inoutId;
    public String vehicleNo;
    public String passavantId;
    public String passavantName;
    /**
     * CarStatus code: "1" in the park, anything else waiting to enter.
     */
    public String status;
    public String sendDepartment;
    /**
     * Length in metres as plain text, e.g. "9.6"; empty when unknown.
     */
    public String vehicleLength;
    /**
     * Queue number of the visit, e.g. "Q20240501007".
     */
    public String queueOrder;
    public String carrier;
    public String functionAreaName;
    /**
     * "临停区" when the car stands in a temporary parking zone.
     */
    public String functionTypeName;
    public String parkingSpaceCode;
    public String reserveStartTime;
    public String reserveEndTime;

    /**
     * The length with its unit, "9.6" gives "9.6米"; empty when unknown.
     */
    public String getVehicleLength() {
        return vehicleLength == null || vehicleLength.length() == 0 ? "" : vehicleLength + "米";
    }

    /**
     * The last three characters of the queue number ("Q20240501007" gives "007").
     */
    public String getQueueOrderShort() {
        if (queueOrder == null) {
            return "";
        }
        return queueOrder.length() > 3 ? queueOrder.substring(queueOrder.length() - 3) : queueOrder;
    }

    public boolean isTempParkingArea() {
        return "临停区".equals(functionTypeName);
    }
}
