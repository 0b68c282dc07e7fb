package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One pass (通行证) of a customer. id is the passavantId used by the other calls.
 */
public class AccCardItem {
    @SerializedName("id")
    private String id;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("customerCode")
    private String customerCode;

    public AccCardItem() {
    }

    /**
     * An item for a whole customer rather than one pass (the "all passes" entry): it has no id,
     * so callers filter by the customer code instead.
     */
    public AccCardItem(String customerCode, String cardName) {
        this.customerCode = customerCode;
        this.cardName = cardName;
    }

    public static AccCardItem createItemWithIdAndCardName(String id, String cardName) {
        AccCardItem item = new AccCardItem();
        item.id = id;
        item.cardName = cardName;
        return item;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
