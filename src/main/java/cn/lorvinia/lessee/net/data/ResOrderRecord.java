/*
 * Order tracking reply. orderCode names the order, and the JSON array under the key data becomes
 * the list of Item scan records, whose upper-case keys such as SCAN_DATE and TRACK_INFO are kept
 * as text.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResOrderRecord implements Serializable {
    /**
     * The field is called list but its key is data, so the JSON must use data for Gson to fill it.
     */
    @SerializedName("data")
    private List<Item> list;

    @SerializedName("orderCode")
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list2) {
        this.list = list2;
    }

    /**
     * Item is an inner class, so each instance holds a reference to its ResOrderRecord, and Java
     * serialization of an Item also writes that outer record.
     */
    public class Item implements Serializable {
        @SerializedName("BILL_CODE")
        private String BILL_CODE;
        @SerializedName("SCAN_ID")
        private String SCAN_ID;
        @SerializedName("SCAN_DATE")
        private String SCAN_DATE;
        @SerializedName("SCAN_TYPE_NAME")
        private String SCAN_TYPE_NAME;
        @SerializedName("TRACK_INFO")
        private String TRACK_INFO;

        public String getSCAN_ID() {
            return SCAN_ID;
        }

        public void setSCAN_ID(String SCAN_ID) {
            this.SCAN_ID = SCAN_ID;
        }

        public String getBILL_CODE() {
            return BILL_CODE;
        }

        public void setBILL_CODE(String BILL_CODE) {
            this.BILL_CODE = BILL_CODE;
        }

        public String getSCAN_TYPE_NAME() {
            return SCAN_TYPE_NAME;
        }

        public void setSCAN_TYPE_NAME(String SCAN_TYPE_NAME) {
            this.SCAN_TYPE_NAME = SCAN_TYPE_NAME;
        }

        public String getTRACK_INFO() {
            return TRACK_INFO;
        }

        public void setTRACK_INFO(String TRACK_INFO) {
            this.TRACK_INFO = TRACK_INFO;
        }

        public String getSCAN_DATE() {
            return SCAN_DATE;
        }

        public void setSCAN_DATE(String SCAN_DATE) {
            this.SCAN_DATE = SCAN_DATE;
        }
    }
}
