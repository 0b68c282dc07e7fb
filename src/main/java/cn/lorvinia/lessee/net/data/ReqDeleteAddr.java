/*
 * Delete-request body carrying only the address id, a primitive that is always written, 0 when
 * unset.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Deletes one address-book entry by id.
 */
public class ReqDeleteAddr {
    /**
     * 地址id
     */
    @SerializedName("id")
    private long id;

    public ReqDeleteAddr(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
