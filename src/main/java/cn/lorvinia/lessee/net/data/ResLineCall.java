/*
 * Paged queue reply. queueList holds Group objects, each a date paired with its list of queued
 * Item entries, and totalPages, pageNum and pages carry the paging values as the server sends
 * them. Gson fills every annotated field from its key, and the nested classes are static, so Gson
 * can build them on their own. Item is Serializable while Group and the outer class are not, so an
 * Item can go through Java serialization but a Group or a whole reply cannot.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResLineCall {
    @SerializedName("queueList")
    private List<Group> queueList;
    /**
     * totalPages and pages are separate keys. This class keeps both as sent and never computes one
     * from the other, and each is 0 when absent.
     */
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pages")
    private int pages;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns null when the reply has no queueList key, unlike Group.getList, which starts
     * non-null.
     */
    public List<Group> getQueueList() {
        return queueList;
    }

    public void setQueueList(List<Group> queueList) {
        this.queueList = queueList;
    }

    /**
     * One date bucket of the queue; the date stays a raw string.
     */
    public static class Group {
        @SerializedName("date")
        private String date;
        @SerializedName("list")
        private List<Item> list;

        /**
         * Starting with an empty ArrayList means getList returns an empty list, not null, for a
         * group built by hand or read from JSON that has no list key. A list read from JSON
         * replaces this one.
         */
        public Group() {
            list = new ArrayList<>();
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Item> getList() {
            return list;
        }

        /**
         * Replaces the list object itself, so passing null removes the empty default.
         */
        public void setList(List<Item> list) {
            this.list = list;
        }
    }

    public static class Item implements Serializable {
        /**
         * addressNum and vehicleCategory are ints, so missing keys read as 0. vehicleCategoryName
         * carries the text form of the numeric category.
         */
        @SerializedName("addressNum")
        private int addressNum;
        @SerializedName("vehicleCategory")
        private int vehicleCategory;
        @SerializedName("vehicleCategoryName")
        private String vehicleCategoryName;
        @SerializedName("sonareaNo")
        private String sonareaNo;
        @SerializedName("carrierName")
        private String carrierName;
        /**
         * vehicleLength is text, so whatever unit or decimal format the server uses is kept as is.
         */
        @SerializedName("vehicleLength")
        private String vehicleLength;
        /**
         * 排队数据返回字段：
         * inoutId：进场id
         * enterReason：进场事由
         * queuingNumber：排队号
         * driverName：司机姓名
         * driverPhone：司机电话
         * callNumber：叫号次数
         * callStatus：叫号标识
         * passavantId：授权id
         * cardName：卡名称
         * vehicleNo：车牌号码
         * remark：备注
         * reserveFrame：车位区域号
         * reservePosition：车位号
         */
        @SerializedName("inoutId")
        private String inoutId;
        @SerializedName("enterReason")
        private String enterReason;// 进场事由
        /**
         * queuingNumber is a String, so comparing it as text does not give numeric order: "10"
         * sorts before "9".
         */
        @SerializedName("queuingNumber")
        private String queuingNumber;//排队号
        @SerializedName("driverName")
        private String driverName;
        @SerializedName("driverPhone")
        private String driverPhone;
        /**
         * callNumber is an int counter that reads as 0 when absent. callStatus is text, so its
         * states are compared as strings such as "1" rather than as ints.
         */
        @SerializedName("callNumber")
        private int callNumber; //叫号次数
        @SerializedName("callStatus")
        private String callStatus; // 叫号标识(【0未叫号 1已叫号，2设为过号】)
        @SerializedName("passavantId")
        private String passavantId;
        @SerializedName("cardName")
        private String cardName;
        @SerializedName("vehicleNo")
        private String vehicleNo;//车牌号码
        @SerializedName("remark")
        private String remark;//备注
        /**
         * reserveFrame and reservePosition are separate text values, the bay area and the bay
         * number, and each is null if the reply omits it.
         */
        @SerializedName("reserveFrame")
        private String reserveFrame;//车位区域号
        @SerializedName("reservePosition")
        private String reservePosition;//车位号

        public int getAddressNum() {
            return addressNum;
        }

        public void setAddressNum(int addressNum) {
            this.addressNum = addressNum;
        }

        public int getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(int vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public String getVehicleCategoryName() {
            return vehicleCategoryName;
        }

        public void setVehicleCategoryName(String vehicleCategoryName) {
            this.vehicleCategoryName = vehicleCategoryName;
        }

        public String getSonareaNo() {
            return sonareaNo;
        }

        public void setSonareaNo(String sonareaNo) {
            this.sonareaNo = sonareaNo;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        public String getReservePosition() {
            return reservePosition;
        }

        public void setReservePosition(String reservePosition) {
            this.reservePosition = reservePosition;
        }

        public String getReserveFrame() {
            return reserveFrame;
        }

        public void setReserveFrame(String reserveFrame) {
            this.reserveFrame = reserveFrame;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPassavantId() {
            return passavantId;
        }

        public void setPassavantId(String passavantId) {
            this.passavantId = passavantId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getInoutId() {
            return inoutId;
        }

        public void setInoutId(String inoutId) {
            this.inoutId = inoutId;
        }

        public String getEnterReason() {
            return enterReason;
        }

        public void setEnterReason(String enterReason) {
            this.enterReason = enterReason;
        }

        public String getQueuingNumber() {
            return queuingNumber;
        }

        public void setQueuingNumber(String queuingNumber) {
            this.queuingNumber = queuingNumber;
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

        public int getCallNumber() {
            return callNumber;
        }

        public void setCallNumber(int callNumber) {
            this.callNumber = callNumber;
        }

        /**
         * Returns null when the key is missing, which matches none of the states listed on the
         * field.
         */
        public String getCallStatus() {
            return callStatus;
        }

        /**
         * Stores any string; nothing limits it to the three states listed on the field.
         */
        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }
    }
}
