package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A parking area (loading address) a queued car may be sent to.
 */
public class ResParkingArea {
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("sysWholeName")
    private String sysWholeName;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getSysWholeName() {
        return sysWholeName;
    }

    public void setSysWholeName(String sysWholeName) {
        this.sysWholeName = sysWholeName;
    }
}
