/*
 * Feature flags and one counter read from a reply. Three public booleans use their own field names
 * as keys, and the private fields map snake_case keys such as show_inout to camelCase fields. Any
 * key the reply lacks leaves its field false or 0.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ResIndex {
    public boolean scheduIsOpen;
    public boolean tempParkSettingOpen;
    @SerializedName("show_inout")
    private boolean showInout;
    @SerializedName("show_delivery")
    private boolean showDelivery;
    @SerializedName("show_queue")
    private boolean showQueue;
    @SerializedName("show_query_price")
    private boolean showQueryPrice;
    /**
     * A missing new_out_apply_count yields 0, the same as a real count of zero, so the two cases
     * cannot be told apart here.
     */
    @SerializedName("new_out_apply_count")
    private int newOutApplyCount;
    public boolean stationOpen;

    public boolean isShowQueryPrice() {
        return showQueryPrice;
    }

    public void setShowQueryPrice(boolean showQueryPrice) {
        this.showQueryPrice = showQueryPrice;
    }

    public boolean isShowQueue() {
        return showQueue;
    }

    public void setShowQueue(boolean showQueue) {
        this.showQueue = showQueue;
    }

    public boolean isShowDelivery() {
        return showDelivery;
    }

    public void setShowDelivery(boolean showDelivery) {
        this.showDelivery = showDelivery;
    }

    public boolean isShowInout() {
        return showInout;
    }

    public void setShowInout(boolean showInout) {
        this.showInout = showInout;
    }

    public int getNewOutApplyCount() {
        return newOutApplyCount;
    }

    public void setNewOutApplyCount(int newOutApplyCount) {
        this.newOutApplyCount = newOutApplyCount;
    }

    @Override
    public String toString() {
        // The text includes scheduIsOpen but not tempParkSettingOpen or stationOpen. It quotes
        // some booleans and the count, e.g. newOutApplyCount='3'.
        return "ResIndex{" +
                "showQueryPrice=" + showQueryPrice +
                ", showQueue=" + showQueue +
                ", showDelivery='" + showDelivery + '\'' +
                ", showInout='" + showInout + '\'' +
                ", scheduIsOpen='" + scheduIsOpen + '\'' +
                ", newOutApplyCount='" + newOutApplyCount + '\'' +
                '}';
    }
}
