/*
 * Paging numbers and the rows of one page, read by Gson. All three ints read 0 when their key is
 * absent. For example, if both pageNum and pages are missing, they are 0 and equal, so the rule
 * that stops paging on equality stops at once; an answer with pageNum 2 and pages 5 keeps paging.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of cargo orders. pageNum echoes the page asked for; the app stops paging when it
 * equals pages, and shows the empty view when totalPages is 0.
 */
public class ResCargoList {
    /**
     * 页数 (0 = no orders)
     */
    @SerializedName("totalPages")
    private int totalPages;
    /**
     * 当前页, from 1
     */
    @SerializedName("pageNum")
    private int pageNum;
    /**
     * 页数
     */
    @SerializedName("pages")
    private int pages;
    /**
     * list is null, not empty, when the key is missing; only an explicit empty array gives an
     * empty list.
     */
    @SerializedName("list")
    private List<Item> list;

    /**
     * totalPages and pages are separate keys that both hold a count: the empty-view check reads
     * totalPages and the stop check reads pages, so each must be taken from its own getter.
     */
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * pageNum is 1-based like ReqCargoList.current, so the last page has pageNum equal to pages:
     * with pages 4, the final answer carries pageNum 4.
     */
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One order row.
     */
    public static class Item {
        /**
         * 订单id
         */
        @SerializedName("id")
        private long id;
        /**
         * 货物名称
         */
        @SerializedName("cargoName")
        private String cargoName;
        /**
         * 收货联系人
         */
        @SerializedName("sender")
        private String sender;
        /**
         * 收货电话
         */
        @SerializedName("sendPhone")
        private String sendPhone;
        /**
         * 收货地址
         */
        @SerializedName("sendAddress")
        private String sendAddress;
        /**
         * 运费
         */
        @SerializedName("money")
        private double money;

        /**
         * The row id is a long; a missing key gives 0.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
