/*
 * Consecutive int codes 0 to 3 choose one call mode; they are exclusive values, not bit flags.
 */
package cn.lorvinia.lessee.constant;

public class CallModel {
    /**
     * 0：无排队 无需启用    1：启用传统人工的启用线上叫号
     */
    public static final int CALL_NO_QUEUE = 0;
    public static final int CALL_IN_ARTIFICIAL = 1;

    /**
     * 2:启用智能叫号之车位分配通知方式
     */
    public static final int SMART_CALL_IN_PARKING_SPACE = 2;

    /**
     * 3：启用智能叫号之货在站台的通知方式
     */
    public static final int SMART_CALL_IN_PLATFORM = 3;
}
