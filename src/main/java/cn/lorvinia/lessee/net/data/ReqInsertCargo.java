/*
 * Request body describing one cargo to add: pickup and delivery address ids, name, type, quantity,
 * volume, weight, money, required pickup and arrival times, and a remark. It extends ReqAddrList,
 * and Gson includes inherited fields in its output, so those go out with the fields declared here.
 * Every field is private and reached through a plain getter and setter pair.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqInsertCargo extends ReqAddrList {
    /**
     * pickAddressId : 1010238453536785467
     * sendAddressId : 1010238453536785468
     * cargoName : 货物测试
     * cargoType : 0
     * quantity : 10
     * money : 110000.2
     * pickTime : 2017-11-28 02:30:59
     * lastArriveTime : 2017-11-29 02:30:59
     * remark : 填写备注
     */
    /**
     * 提货地址id
     */
    @SerializedName("pickAddressId")
    private long pickAddressId;
    /**
     * 送货地址id
     */
    @SerializedName("sendAddressId")
    private long sendAddressId;
    /**
     * 货物名称
     */
    @SerializedName("cargoName")
    private String cargoName;
    /**
     * 货物类型
     */
    @SerializedName("cargoType")
    private int cargoType;
    /**
     * 货物数量
     */
    @SerializedName("quantity")
    private double quantity;
    /**
     * 体积
     */
    @SerializedName("volume")
    private double volume;
    /**
     * 重量
     */
    @SerializedName("weight")
    private double weight;
    /**
     * 货物费用
     */
    @SerializedName("money")
    private double money;
    /**
     * 要求提货时间
     */
    @SerializedName("pickTime")
    private String pickTime;
    /**
     * 要求到货时间
     */
    @SerializedName("lastArriveTime")
    private String lastArriveTime;
    /**
     * 备注
     */
    @SerializedName("remark")
    private String remark;

    /**
     * Address ids are long, so an unset id reads and is sent as 0 instead of being left out.
     */
    public long getPickAddressId() {
        return pickAddressId;
    }

    public void setPickAddressId(long pickAddressId) {
        this.pickAddressId = pickAddressId;
    }

    public long getSendAddressId() {
        return sendAddressId;
    }

    public void setSendAddressId(long sendAddressId) {
        this.sendAddressId = sendAddressId;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    /**
     * cargoType is a bare int code; this class gives no meaning to its values.
     */
    public int getCargoType() {
        return cargoType;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    /**
     * quantity is a double, so fractional amounts pass through unchanged and an unset quantity is
     * 0.0.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * money is a double, so amounts are held in binary floating point and no rounding is done
     * here.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * pickTime and lastArriveTime are free text; this class does no parsing and no check on their
     * order.
     */
    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getLastArriveTime() {
        return lastArriveTime;
    }

    public void setLastArriveTime(String lastArriveTime) {
        this.lastArriveTime = lastArriveTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
