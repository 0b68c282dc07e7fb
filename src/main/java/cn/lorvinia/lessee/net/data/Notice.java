package cn.lorvinia.lessee.net.data;

public class Notice {

    /**
     * carrierName : string
     * content : string
     * createTime : string
     * registerId : string
     * status : 0
     * statusDesc : string
     * vehicleNo : string
     */

    public String carrierName;
    public String content;
    public String createTime;
    public String registerId;
    /**
     * A status missing from the response stays 0, the int default.
     */
    public int status;
    public String statusDesc;
    public String vehicleNo;

}
