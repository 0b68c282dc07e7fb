/*
 * Request body with parkcode and uid plus customer code, card code and carrier name; the last
 * three are private and are read or written through accessors.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqCarrier {
    /**
     * parkcode : string
     * uid : string
     * customerCode : string
     * passavantId : string
     * carrierName : string
     */
    public String parkcode;
    public String uid;
    @SerializedName("customerCode")
    private String customerCode;
    @SerializedName("passavantId")
    private String passavantId;
    @SerializedName("carrierName")
    private String carrierName;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
