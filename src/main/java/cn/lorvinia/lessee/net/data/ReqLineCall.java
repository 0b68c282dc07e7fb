/*
 * Request body with a customer code, vehicle number, carrier name, card code and a type code. It
 * is Serializable, and each key is pinned with @SerializedName.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReqLineCall implements Serializable {

    /**
     * customerCode : string
     * vehicleNo : string
     * carrierName : string
     * passavantId : string
     */

    @SerializedName("customerCode")
    private String customerCode;
    @SerializedName("vehicleNo")
    private String vehicleNo;
    @SerializedName("carrierName")
    private String carrierName;
    @SerializedName("passavantId")
    private String passavantId;
    /**
     * 0-人工叫号
     * 1-计划维护的车位
     */
    @SerializedName("type")
    private int type;


    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }

    /**
     * vehicleNo is passed on as given; no format or case normalization happens here.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * type defaults to 0 when setType is never called, which matches the first value listed on the
     * field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
