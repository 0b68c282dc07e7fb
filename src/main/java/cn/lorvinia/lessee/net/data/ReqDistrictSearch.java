package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Children of a district: a null id (omitted from the JSON) asks for the provinces.
 */
public class ReqDistrictSearch {
    /**
     * 上级区域id, null = 省级
     */
    @SerializedName("id")
    private String id;

    public ReqDistrictSearch(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
