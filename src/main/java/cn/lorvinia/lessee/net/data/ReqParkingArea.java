/*
 * Request body with a card code and a vehicle category, both kept as strings and sent under the
 * keys passavantId and vehicleCategory; no value is checked here.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqParkingArea {

    @SerializedName("passavantId")
    private String passavantId;
    @SerializedName("vehicleCategory")
    private String vehicleCategory;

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
}
