package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The freight price. It sits under a key named data inside the envelope's data; it is a text with
 * two decimals and maybe thousands commas, empty when no price can be computed.
 */
public class ResPrice {
    /**
     * 运费
     */
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
