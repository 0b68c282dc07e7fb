package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Pass list query. Callers put the park code in orgCode (and sometimes parkCode) and the
 * customer's org code in customerId and customerCode.
 */
public class ReqCardList {
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("customerId")
    private String customerId;
    public String customerCode;
    public String parkCode;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
