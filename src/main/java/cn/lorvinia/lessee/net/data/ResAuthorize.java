/*
 * One vehicle entry record as returned by the server, holding entry, authorization, driver and
 * exit details; Gson fills each annotated field from its key. Every time value stays as the
 * server's string and is never parsed here. The extra checked flag holds a row's selection state,
 * and Serializable lets the whole record go through Java serialization.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResAuthorize implements Serializable {
    /**
     * inoutId and id are separate keys, the first for the entry record and the second for the
     * vehicle order, so a lookup must use the right one.
     */
    @SerializedName("inoutId")
    private String inoutId;//进场ID
    @SerializedName("id")
    private String id;//车辆订单ID
    @SerializedName("parkCode")
    private String parkCode;//场地编号
    @SerializedName("cardName")
    private String cardName;//卡名称
    @SerializedName("cardId")
    private String cardId;//卡号ID
    @SerializedName("vehicleNo")
    private String vehicleNo;//车牌
    @SerializedName("enterEvent")
    private String enterEvent;//进场事件
    @SerializedName("reserveTime")
    private String reserveTime;//预约时间
    @SerializedName("registerTime")
    private String registerTime;//登记时间
    @SerializedName("trackerId")
    private String trackerId;//登记人ID
    @SerializedName("enterTime")
    private String enterTime;//进场时间
    /**
     * outLabel, inLabel and outStatus are ints, so a reply missing one of these keys leaves it at
     * 0. By the field comments, 0 means not left, not entered, or not allowed to leave.
     */
    @SerializedName("outLabel")
    private int outLabel;//出场标识（0未出场1已出场）
    @SerializedName("inLabel")
    private int inLabel;//进场标识（0未进场1已进场）
    @SerializedName("passavantId")
    private String passavantId;//授权人ID
    @SerializedName("passavantName")
    private String passavantName;//授权人名称
    @SerializedName("authorizedTime")
    private String authorizedTime;//授权时间
    @SerializedName("applyOutTime")
    private String applyOutTime;//出场申请时间
    @SerializedName("clientNo")
    private String clientNo;//客户编号
    @SerializedName("driverName")
    private String driverName;//司机名称
    @SerializedName("parkName")
    private String parkName;//作业场地名称
    @SerializedName("carrier")
    private String carrier;//承运人
    @SerializedName("driverPhone")
    private String driverPhone;//司机电话
    @SerializedName("outStatus")
    private int outStatus;//0不可离场，1表示正常离场
    /**
     * This field is not annotated, yet Gson with default settings still reads and writes it under
     * the key checked. It starts false on each object Gson builds from a reply that lacks that
     * key.
     */
    private boolean checked;//单选框是否选中

    /**
     * isChecked and setChecked touch only this local flag, and no other method in the class reads
     * it.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }


    /**
     * cardId and cardName arrive as separate keys and are kept as text, with no link between them
     * checked.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }


    public int getOutLabel() {
        return outLabel;
    }

    public void setOutLabel(int outLabel) {
        this.outLabel = outLabel;
    }

    public int getInLabel() {
        return inLabel;
    }

    public void setInLabel(int inLabel) {
        this.inLabel = inLabel;
    }

    /**
     * enterTime, reserveTime, registerTime, authorizedTime and applyOutTime are all raw strings,
     * so any ordering by time must parse them first.
     */
    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getInoutId() {
        return inoutId;
    }

    public void setInoutId(String inoutId) {
        this.inoutId = inoutId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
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

    public String getEnterEvent() {
        return enterEvent;
    }

    public void setEnterEvent(String enterEvent) {
        this.enterEvent = enterEvent;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    public String getPassavantName() {
        return passavantName;
    }

    public void setPassavantName(String passavantName) {
        this.passavantName = passavantName;
    }

    public String getAuthorizedTime() {
        return authorizedTime;
    }

    public void setAuthorizedTime(String authorizedTime) {
        this.authorizedTime = authorizedTime;
    }

    public String getApplyOutTime() {
        return applyOutTime;
    }

    public void setApplyOutTime(String applyOutTime) {
        this.applyOutTime = applyOutTime;
    }

    /**
     * passavantId and passavantName are independent values; setting one does not update the other.
     */
    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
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

    /**
     * Returns the raw int without mapping it to the two meanings named on the field, so values
     * other than 0 or 1 pass through unchanged.
     */
    public int getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(int outStatus) {
        this.outStatus = outStatus;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Lists every server field, with parkName placed after parkCode, but leaves out checked.
     * outStatus is quoted like the text fields, e.g. outStatus='1'. An unset record prints text
     * fields as 'null' and the int flags as 0.
     */
    @Override
    public String toString() {
        return "ResAuthorize{" +
                "inoutId='" + inoutId + '\'' +
                ", id='" + id + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", parkName='" + parkName + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardId='" + cardId + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", enterEvent='" + enterEvent + '\'' +
                ", reserveTime='" + reserveTime + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", trackerId='" + trackerId + '\'' +
                ", enterTime='" + enterTime + '\'' +
                ", outLabel=" + outLabel +
                ", inLabel=" + inLabel +
                ", passavantId='" + passavantId + '\'' +
                ", passavantName='" + passavantName + '\'' +
                ", authorizedTime='" + authorizedTime + '\'' +
                ", applyOutTime='" + applyOutTime + '\'' +
                ", clientNo='" + clientNo + '\'' +
                ", driverName='" + driverName + '\'' +
                ", carrier='" + carrier + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", outStatus='" + outStatus + '\'' +
                '}';
    }
}
