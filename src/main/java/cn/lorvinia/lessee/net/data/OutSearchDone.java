/*
 * Describes one vehicle in the exit search results, with entry, permit, exit, driver, client and
 * carrier details, plus two flags read through isShowDriverName() and isShowCarrier(). As a
 * Visitable it reports its row type by handing itself to TypeFactory. It is also Serializable, so
 * every field it holds must be serializable too, which holds for the Strings, ints and booleans
 * declared here.
 */
package cn.lorvinia.lessee.net.data;

import cn.lorvinia.lessee.ui.adapter.search.TypeFactory;
import cn.lorvinia.lessee.ui.adapter.search.Visitable;

import java.io.Serializable;

/**
 * Holds the same fields and accessors as OutSearchUrge; the two differ only in which TypeFactory
 * overload type() reaches.
 */
public class OutSearchDone implements Visitable, Serializable {

    private String inoutId;
    private String parkCode;
    private String vehicleNo;
    private String enterTime;
    private String passavantId;
    private String passavantName;
    private String enterEvent;
    /**
     * outPermitStatus and outStatus are plain int codes and read as 0 when never set.
     */
    private int outPermitStatus;
    private String clientNo;
    private String driverName;
    private String driverPhone;
    private int outStatus;
    private String applyOutTime;
    /**
     * Both flags start false, so isShowDriverName() and isShowCarrier() return false until their
     * setters run.
     */
    private boolean isShowDriverName;
    private boolean isShowCarrier;

    public boolean isShowDriverName() {
        return isShowDriverName;
    }

    public void setShowDriverName(boolean showDriverName) {
        isShowDriverName = showDriverName;
    }

    public boolean isShowCarrier() {
        return isShowCarrier;
    }

    public void setShowCarrier(boolean showCarrier) {
        isShowCarrier = showCarrier;
    }

    private String carrier;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Passing this lets Java pick the TypeFactory.type overload for OutSearchDone at compile time;
     * moving this method into a shared base class would change which overload is chosen.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public String getInoutId() {
        return inoutId;
    }

    public void setInoutId(String inoutId) {
        this.inoutId = inoutId;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getPassavantId() {
        return passavantId;
    }

    public void setPassavantId(String passavantId) {
        this.passavantId = passavantId;
    }

    public String getPassavantName() {
        return passavantName;
    }

    public void setPassavantName(String passavantName) {
        this.passavantName = passavantName;
    }

    public String getEnterEvent() {
        return enterEvent;
    }

    public void setEnterEvent(String enterEvent) {
        this.enterEvent = enterEvent;
    }

    /**
     * Returns the raw permit status code; no mapping to text happens here.
     */
    public int getOutPermitStatus() {
        return outPermitStatus;
    }

    public void setOutPermitStatus(int outPermitStatus) {
        this.outPermitStatus = outPermitStatus;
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

    public int getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(int outStatus) {
        this.outStatus = outStatus;
    }

    public String getApplyOutTime() {
        return applyOutTime;
    }

    public void setApplyOutTime(String applyOutTime) {
        this.applyOutTime = applyOutTime;
    }
}
