/*
 * Request body for registering a vehicle entry. Callers fill it through the setters, and Gson
 * writes each field under the key given in its @SerializedName annotation. No setter checks or
 * trims its value, so whatever is set is sent as is. With Gson's default settings, String fields
 * left null are dropped from the JSON, while the int authOrforbid is always written.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqSupplyRegister {
    @SerializedName("parkCode")
    private String parkCode;
    @SerializedName("enterReason")
    private String enterReason;
    @SerializedName("driverName")
    private String driverName;
    @SerializedName("driverPhone")
    private String driverPhone;
    @SerializedName("clientNo")
    private String clientNo;
    @SerializedName("inoutId")
    private String inoutId;
    @SerializedName("remark")
    private String remark;
    /**
     * This is a primitive int, so it has no unset state: a request built without calling
     * setAuthOrforbid sends 0.
     */
    @SerializedName("authOrforbid")
    private int authOrforbid;

    /**
     * Latitude and longitude travel as strings. Nothing here parses them or checks their range, so
     * the caller controls the format; for example "30.12" goes out as exactly that text.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * openId, vehicleNo and passavantId are plain text copied into the request without any check.
     */
    @SerializedName("openId")
    private String openId;
    @SerializedName("vehicleNo")
    private String vehicleNo;
    @SerializedName("passavantId")
    private String passavantId;
    /**
     * This is held as a String here, but ResLineCall.Item reads vehicleCategory as an int, so code
     * that moves a value between the two must convert it.
     */
    @SerializedName("vehicleCategory")
    private String vehicleCategory;//车型
    @SerializedName("carrier")
    private String carrier;//承运人
    @SerializedName("userName")
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }


    public String getEnterReason() {
        return enterReason;
    }

    public void setEnterReason(String enterReason) {
        this.enterReason = enterReason;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public String getInoutId() {
        return inoutId;
    }

    public void setInoutId(String inoutId) {
        this.inoutId = inoutId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAuthOrforbid() {
        return authOrforbid;
    }

    /**
     * Any int is accepted; no range is enforced on this side.
     */
    public void setAuthOrforbid(int authOrforbid) {
        this.authOrforbid = authOrforbid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
