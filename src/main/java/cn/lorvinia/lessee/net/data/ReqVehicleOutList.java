/*
 * Query parameters for a paged vehicle list, shaped like ReqVehicleList but without clientNo,
 * isAuthorization, uid or the lower-case parkcode; it has a public parkCode field instead.
 * toString builds a one-line text from most of the fields.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqVehicleOutList {
    @SerializedName("type")
    private int type;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("enterEvent")
    private String enterEvent;//进厂事由
    @SerializedName("vehicleNo")
    private String vehicleNo;
    @SerializedName("passavantId")
    private String passavantId;
    /**
     * The key is spelled lastRequstTime, as in ReqVehicleList, and the value is passed as plain
     * text.
     */
    @SerializedName("lastRequstTime")
    private String lastRequstTime;

    /**
     * This field is public and unannotated, so Gson with default naming uses the key parkCode for
     * it.
     */
    public String parkCode;

    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEnterEvent() {
        return enterEvent;
    }

    public void setEnterEvent(String enterEvent) {
        this.enterEvent = enterEvent;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getLastRequstTime() {
        return lastRequstTime;
    }

    public void setLastRequstTime(String lastRequstTime) {
        this.lastRequstTime = lastRequstTime;
    }

    @Override
    public String toString() {
        // The text lists type, enterEvent, the paging values, vehicleNo and lastRequstTime but
        // leaves out passavantId and parkCode. A fresh object prints pageNum=0 and
        // vehicleNo='null'.
        return "ReqVehicleOutList{" +
                "type=" + type +
                ", enterEvent='" + enterEvent + '\'' +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", lastRequstTime='" + lastRequstTime + '\'' +
                '}';
    }
}
