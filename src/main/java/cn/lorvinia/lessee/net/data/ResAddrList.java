/*
 * Response of the address-book call, read by Gson into a list of Item rows. Each Item is
 * Serializable so it can travel inside an event. Its keys such as districtId and pickAddress
 * differ from the matching ExtAddr names (areaId, addr), so moving a row into an ExtAddr means
 * copying each part across by hand.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The tenant's address book.
 */
public class ResAddrList {
    /**
     * When the server omits "list", Gson leaves this field null rather than empty, so a caller has
     * to check it before iterating.
     */
    @SerializedName("list")
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One stored address. Serializable because the address-book events carry it.
     */
    public static class Item implements Serializable {
        /**
         * 地址id
         */
        @SerializedName("id")
        private long id;
        /**
         * 联系人
         */
        @SerializedName("contactName")
        private String contactName;
        /**
         * 联系电话
         */
        @SerializedName("contactPhone")
        private String contactPhone;
        /**
         * 省
         */
        @SerializedName("provinceName")
        private String provinceName;
        /**
         * 市
         */
        @SerializedName("cityName")
        private String cityName;
        /**
         * 区县
         */
        @SerializedName("countyName")
        private String countyName;
        /**
         * 区县id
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
         * id is the value ReqDeleteAddr takes; a row without it reads back as 0, the same value
         * ExtAddr uses for an address the server has not stored.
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

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        /**
         * districtId is kept as text, and Gson accepts either a JSON number or a string here, so a
         * numeric id 42 arrives as "42", matching the String areaId in ExtAddr and the String area
         * codes in ReqPrice.
         */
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

        /**
         * Latitude and longitude default to 0 when their keys are missing, so a row with no stored
         * point reads as 0,0.
         */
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
}
