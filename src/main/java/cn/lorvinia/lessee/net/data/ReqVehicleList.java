/*
 * Query parameters for a paged vehicle list. pageNum and pageSize select the page, and type,
 * vehicleNo, clientNo, isAuthorization, enterEvent and passavantId narrow the results. Gson names
 * each annotated field by its @SerializedName key.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqVehicleList {
    @SerializedName("type")
    private int type;
    /**
     * Both paging values are ints, so a request built without calling their setters sends 0 for
     * each.
     */
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("vehicleNo")
    private String vehicleNo;
    @SerializedName("clientNo")
    private String clientNo;
    /**
     * Gson reads and writes this through the field, so the JSON key is isAuthorization even though
     * the accessors are named isAuthorization() and setAuthorization().
     */
    @SerializedName("isAuthorization")
    private boolean isAuthorization;//是否授权放行：true--授权放行，false--禁止放行
    @SerializedName("enterEvent")
    private String enterEvent;//进厂事由
    @SerializedName("passavantId")
    private String passavantId;
    /**
     * The key keeps the spelling lastRequstTime, and renaming it would change what the server
     * receives. The value is free text and is not parsed.
     */
    @SerializedName("lastRequstTime")
    private String lastRequstTime;

    /**
     * uid and parkcode are public and have no annotation, so under Gson's default naming they go
     * out under their field names, with parkcode in lower case.
     */
    public String uid;
    public String parkcode;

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

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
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

    public boolean isAuthorization() {
        return isAuthorization;
    }

    public void setAuthorization(boolean authorization) {
        isAuthorization = authorization;
    }

    public String getLastRequstTime() {
        return lastRequstTime;
    }

    public void setLastRequstTime(String lastRequstTime) {
        this.lastRequstTime = lastRequstTime;
    }
}
