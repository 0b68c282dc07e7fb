/*
 * Request body holding only lastRequstTime, which the constructor sets and no method can change.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ReqIndex {

    public ReqIndex(String lastRequstTime) {
        this.lastRequstTime = lastRequstTime;
    }

    @SerializedName("lastRequstTime")
    private String lastRequstTime;
}
