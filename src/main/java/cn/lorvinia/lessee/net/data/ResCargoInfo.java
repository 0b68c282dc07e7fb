/*
 * Detail of one cargo order as Gson reads it: the cargo's own figures, then the contact, phone,
 * address and time of the pickup end and of the delivery end. Numbers are doubles, so a key the
 * server omits reads as 0.0, and a missing string reads as null.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One cargo order in detail. picker/pick* come from the pickup address, sender/send* from the
 * delivery address.
 */
public class ResCargoInfo {
    /**
     * 货物名称
     */
    @SerializedName("cargoName")
    private String cargoName;
    /**
     * 订单号
     */
    @SerializedName("orderCode")
    private String orderCode;
    /**
     * 货物类型名称
     */
    @SerializedName("cargoTypeText")
    private String cargoTypeText;
    /**
     * 重量 kg
     */
    @SerializedName("weight")
    private double weight;
    /**
     * 体积 m³
     */
    @SerializedName("volume")
    private double volume;
    /**
     * 数量 (shown cast to int)
     */
    @SerializedName("quantity")
    private double quantity;
    /**
     * 运费
     */
    @SerializedName("money")
    private double money;
    /**
     * 提货联系人
     */
    @SerializedName("picker")
    private String picker;
    /**
     * 提货电话
     */
    @SerializedName("pickPhone")
    private String pickPhone;
    /**
     * 提货地址
     */
    @SerializedName("pickAddress")
    private String pickAddress;
    /**
     * 要求提货时间
     */
    @SerializedName("pickTime")
    private String pickTime;
    /**
     * 收货联系人
     */
    @SerializedName("sender")
    private String sender;
    /**
     * 收货电话
     */
    @SerializedName("sendPhone")
    private String sendPhone;
    /**
     * 收货地址
     */
    @SerializedName("sendAddress")
    private String sendAddress;
    /**
     * 最晚到货时间
     */
    @SerializedName("lastArriveTime")
    private String lastArriveTime;

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * cargoTypeText is the display label, not the type code; the label-to-code pairs come from
     * ResCargoTypeList, whose code is an int.
     */
    public String getCargoTypeText() {
        return cargoTypeText;
    }

    public void setCargoTypeText(String cargoTypeText) {
        this.cargoTypeText = cargoTypeText;
    }

    /**
     * Weight and volume are independent doubles; a key the server leaves out reads as 0.0, which
     * cannot be told apart from a real zero.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * A Java cast to int drops the fraction toward zero, so a quantity of 2.9 displays as 2 and
     * 0.5 as 0.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * money is a double; printed with plain toString, 12.5 shows as "12.5" but 12 shows as "12.0",
     * so a fixed number format is needed for a steady display.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public String getPickPhone() {
        return pickPhone;
    }

    public void setPickPhone(String pickPhone) {
        this.pickPhone = pickPhone;
    }

    public String getPickAddress() {
        return pickAddress;
    }

    public void setPickAddress(String pickAddress) {
        this.pickAddress = pickAddress;
    }

    /**
     * pickTime and lastArriveTime stay as the server's text; no date parsing happens here, so
     * whatever format the server sends passes through unchanged.
     */
    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getLastArriveTime() {
        return lastArriveTime;
    }

    public void setLastArriveTime(String lastArriveTime) {
        this.lastArriveTime = lastArriveTime;
    }
}
