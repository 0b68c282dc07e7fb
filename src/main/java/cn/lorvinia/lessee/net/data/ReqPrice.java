/*
 * Body of the freight price query, filled through setters; Gson writes each field under its
 * annotated key. Coordinates are doubles and amounts are floats, so every numeric key is always
 * present in the JSON.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Freight price query: both ends' county ids and points, and the volume (m³) or weight (kg). The
 * numbers are primitives, so unset ones go out as 0.
 */
public class ReqPrice {
    /**
     * 提货区域id
     */
    @SerializedName("startAreaCode")
    private String startAreaCode;
    /**
     * 提货纬度
     */
    @SerializedName("pickLat")
    private double pickLat;
    /**
     * 提货经度
     */
    @SerializedName("pickLng")
    private double pickLng;
    /**
     * 收货区域id
     */
    @SerializedName("endAreaCode")
    private String endAreaCode;
    /**
     * 收货纬度
     */
    @SerializedName("sendLat")
    private double sendLat;
    /**
     * 收货经度
     */
    @SerializedName("sendLng")
    private double sendLng;
    /**
     * 体积 m³
     */
    @SerializedName("volume")
    private float volume;
    /**
     * 重量 kg
     */
    @SerializedName("weight")
    private float weight;

    /**
     * The two area codes are Strings, unlike every other field, so an unset code is null rather
     * than 0.
     */
    public String getStartAreaCode() {
        return startAreaCode;
    }

    public void setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
    }

    public double getPickLat() {
        return pickLat;
    }

    /**
     * Setters store values without any range check, so a 0 latitude, which ExtAddr uses to mean no
     * located tip was picked, is sent to the server as is.
     */
    public void setPickLat(double pickLat) {
        this.pickLat = pickLat;
    }

    public double getPickLng() {
        return pickLng;
    }

    public void setPickLng(double pickLng) {
        this.pickLng = pickLng;
    }

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public void setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
    }

    public double getSendLat() {
        return sendLat;
    }

    public void setSendLat(double sendLat) {
        this.sendLat = sendLat;
    }

    public double getSendLng() {
        return sendLng;
    }

    public void setSendLng(double sendLng) {
        this.sendLng = sendLng;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Volume is in m³ and weight in kg; both are floats set on their own, and neither setter
     * rejects a negative or zero amount.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
