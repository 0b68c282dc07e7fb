/*
 * Carries a refresh flag and an out-type int. needRefresh is public and also exposed through
 * accessors, while outType can be reached only through getOutType and setOutType.
 */
package cn.lorvinia.lessee.event;

public class GoTopEve {
    public boolean needRefresh;
    private int outType;

    public GoTopEve(boolean needRefresh, int outType) {
        this.needRefresh = needRefresh;
        this.outType = outType;
    }

    public int getOutType() {
        return outType;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    //刷新数据
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
