package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The caller's identity sent with address-book and cargo calls. ReqCreateAddr and ReqInsertCargo
 * extend it, so these keys go out with them too.
 */
public class ReqAddrList {
    /**
     * 登录用户名
     */
    @SerializedName("name")
    private String name;
    /**
     * 联系人名称 (the app sends the user name)
     */
    @SerializedName("concatName")
    private String concatName;
    /**
     * 企业编码 (tenant)
     */
    @SerializedName("orgCode")
    private String orgCode;
    /**
     * 联系电话
     */
    @SerializedName("telephone")
    private String telephone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConcatName() {
        return concatName;
    }

    public void setConcatName(String concatName) {
        this.concatName = concatName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
