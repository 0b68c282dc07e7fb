/*
 * One shared request body: callers fill only the fields an endpoint uses, leaving the rest at null
 * or 0.
 */
package cn.lorvinia.lessee.net.data;

import java.util.List;

public class ReqCommon {
    public String keyword;
    public String deviceNo;
    public int occupy;
    public String sonareaNo;
    public String sonareaId;
    public String functionAreaCode;
    public String passavantId;
    public int loadUnloadType;//"装卸货类型 0，卸货；1，装货；2，装卸货"

    public String parkcode;
    public String uid;
    public String vehicleNo;
    /**
     * parkCode is a separate field from parkcode, so each is sent under its own key.
     */
    public String parkCode;
    public String lastInoutId;
    public String inoutId;
    public List<String> inoutIdList;//多个装卸完毕
    public int pageSize;
    public int pageNum;
    public List<String> accessCardIdList;//多个车证
    public String customerCode;//获取承运商信息
    public int callModel;

}
