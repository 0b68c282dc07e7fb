/*
 * Request body with card code, vehicle category, occupy and an address id, all strings read and
 * written through accessors.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqParkingSpace {
    /**
     * passavantId : string
     * vehicleCategory : string
     * occupy : 500000.59
     */

    @SerializedName("passavantId")
    private String passavantId;
    @SerializedName("vehicleCategory")
    private String vehicleCategory;
    /**
     * occupy is a String, so even a numeric value such as the sample goes out as a JSON string
     * rather than a number.
     */
    @SerializedName("occupy")
    private String occupy;
    /**
     * 装卸货地址
     */
    @SerializedName("addressId")
    private String addressId;

    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public String getOccupy() {
        return occupy;
    }

    public void setOccupy(String occupy) {
        this.occupy = occupy;
    }

    /**
     * Under Gson's default settings, which skip null fields, an unset addressId is left out of the
     * body.
     */
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
