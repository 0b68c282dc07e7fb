/*
 * Request body for saving an address: contact name and phone, district code, address text and
 * coordinates. It extends ReqAddrList, and Gson writes inherited fields as well, so the body also
 * carries whatever that class declares.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqCreateAddr extends ReqAddrList {
    /**
     * 主键，修改必传
     */
    @SerializedName("id")
    private long id;
    /**
     * 联系人名称
     */
    @SerializedName("contactName")
    private String contactName;
    /**
     * 联系人手机号
     */
    @SerializedName("contactPhone")
    private String contactPhone;
    /**
     * 区域code
     */
    @SerializedName("districtId")
    private String districtId;
    /**
     * 详细地址
     */
    @SerializedName("pickAddress")
    private String pickAddress;
    /**
     * 纬度
     */
    @SerializedName("pickingLat")
    private double pickingLat;
    /**
     * 经度
     */
    @SerializedName("pickingLng")
    private double pickingLng;

    /**
     * Latitude and longitude are doubles that default to 0.0 when never set; no range check is
     * made anywhere in this class.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getPickAddress() {
        return pickAddress;
    }

    public void setPickAddress(String pickAddress) {
        this.pickAddress = pickAddress;
    }

    public double getPickingLat() {
        return pickingLat;
    }

    public void setPickingLat(double pickingLat) {
        this.pickingLat = pickingLat;
    }

    public double getPickingLng() {
        return pickingLng;
    }

    public void setPickingLng(double pickingLng) {
        this.pickingLng = pickingLng;
    }
}
