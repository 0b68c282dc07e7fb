package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to insertAddress: the new entry's id.
 */
public class ResCreateAddr {
    /**
     * 地址id
     */
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
