/*
 * Request body naming one inoutId, plus public parkcode and uid fields that callers set directly.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqAuthOut {

    @SerializedName("inoutId")
    private String inoutId;

    public String getInoutId() {
        return inoutId;
    }

    public void setInoutId(String inoutId) {
        this.inoutId = inoutId;
    }

    public String parkcode;
    public String uid;

}
