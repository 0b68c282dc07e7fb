package cn.lorvinia.lessee.net.data;

import java.util.List;

/**
 * Today's vehicle counts of the tenant, with the number of today's visits per access card (lane)
 * asked for in accessCardIdList.
 */
public class ResTodayVehicleInfo {
    public int total;
    public int enterParkNum;
    public int leaveParkNum;
    public int waitVehicleNum;
    public List<AccessCardNum> accessCardNumList;

    /**
     * The count for one access card id; 0 when the server sent none for it.
     */
    public int getNumByAccessCardId(String accessCardId) {
        if (accessCardNumList != null && accessCardId != null) {
            for (AccessCardNum item : accessCardNumList) {
                if (accessCardId.equals(item.accessCardId)) {
                    return item.num;
                }
            }
        }
        return 0;
    }

    public static class AccessCardNum {
        public String accessCardId;
        public int num;
    }
}
