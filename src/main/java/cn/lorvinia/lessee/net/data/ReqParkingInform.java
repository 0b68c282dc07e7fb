/*
 * Request body tying one inoutId to a sub-area number sent as sonAreaNo; both are strings, and
 * nothing checks that either one is set.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqParkingInform {


    /**
     * inoutId : string
     * sonAreaNo : string
     */

    @SerializedName("inoutId")
    private String inoutId;
    @SerializedName("sonAreaNo")
    private String sonAreaNo;

    public String getInoutId() {
        return inoutId;
    }

    public void setInoutId(String inoutId) {
        this.inoutId = inoutId;
    }

    public String getSonAreaNo() {
        return sonAreaNo;
    }

    public void setSonAreaNo(String sonAreaNo) {
        this.sonAreaNo = sonAreaNo;
    }
}
