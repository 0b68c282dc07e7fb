/*
 * Cargo-type dictionary read by Gson: each Item pairs a display label with an int code, and list
 * stays null if the key is absent.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cargo-type dictionary (getAllValueByType?type=cargoType).
 */
public class ResCargoTypeList {
    @SerializedName("list")
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One type: its label and code.
     */
    public static class Item {
        /**
         * 类型名称
         */
        @SerializedName("text")
        private String text;
        /**
         * 类型编码
         */
        @SerializedName("value")
        private int value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * value is the int code; a missing or null value reads as 0, which cannot be told apart
         * from a real code 0.
         */
        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
