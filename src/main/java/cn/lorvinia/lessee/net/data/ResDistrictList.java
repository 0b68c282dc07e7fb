package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Children of one district (or the provinces).
 */
public class ResDistrictList {
    @SerializedName("list")
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One district.
     */
    public static class Item {
        /**
         * 区域id
         */
        @SerializedName("id")
        private String id;
        /**
         * 区域全称
         */
        @SerializedName("fullName")
        private String fullName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
