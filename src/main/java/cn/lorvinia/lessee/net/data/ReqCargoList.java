/*
 * Request body for one page of the tenant's cargo orders: two paging ints plus the same four
 * identity keys that ReqAddrList carries, declared here again rather than inherited. Gson writes
 * each field under its @SerializedName key.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the tenant's cargo orders. current is 1-based; the ints always go out (0 when unset).
 */
public class ReqCargoList {
    /**
     * 页码, from 1
     */
    @SerializedName("current")
    private int current;
    /**
     * 每页条数
     */
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * 登录用户名
     */
    @SerializedName("name")
    private String name;
    /**
     * 联系人名称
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

    /**
     * current is 1-based, so a caller building the first page sets 1; left unset, the field goes
     * out as 0, which is no valid page.
     */
    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * pageSize is also a primitive, so an unset page size is sent as 0 rather than left out of the
     * body.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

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
