/*
 * Holds the array found under the JSON key list as AccCardItem objects; when that key is missing,
 * getList returns null.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResAccCardList {
    @SerializedName("list")
    private List<AccCardItem> list;

    public List<AccCardItem> getList() {
        return list;
    }

    public void setList(List<AccCardItem> list) {
        this.list = list;
    }
}
