/*
 * Request body for one inoutId with optional remarks; it has no setters, and the one-argument
 * constructor leaves remarks null.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqCallNumber {

    @SerializedName("inoutId")
    private String inoutId;
    private String remarks;

    public ReqCallNumber(String inoutId) {
        this.inoutId = inoutId;
    }

    public ReqCallNumber(String inoutId, String remarks) {
        this.inoutId = inoutId;
        this.remarks = remarks;
    }
}
