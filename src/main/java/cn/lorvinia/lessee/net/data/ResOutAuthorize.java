package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of exit applications. pageNum and pageSize echo the request; the client stops loading
 * when pageNum * pageSize reaches total. The two flags say which optional row lines to show.
 */
public class ResOutAuthorize {
    @SerializedName("total")
    private int total;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("showDriverName")
    private boolean showDriverName;
    @SerializedName("showCarrier")
    private boolean showCarrier;
    @SerializedName("list")
    private List<ResAuthorize> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isShowDriverName() {
        return showDriverName;
    }

    public void setShowDriverName(boolean showDriverName) {
        this.showDriverName = showDriverName;
    }

    public boolean isShowCarrier() {
        return showCarrier;
    }

    public void setShowCarrier(boolean showCarrier) {
        this.showCarrier = showCarrier;
    }

    public List<ResAuthorize> getList() {
        return list;
    }

    public void setList(List<ResAuthorize> list) {
        this.list = list;
    }
}
