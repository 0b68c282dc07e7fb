/*
 * Zero-based tab indices, each one less than the matching ParkingSpaceOccupyType value, e.g.
 * TAB_EXCEPTION 3 against EXCEPTION 4.
 */
package cn.lorvinia.lessee.constant;

public class ParkingSpaceTabType {

    /**
     * 空闲
     */
    public static final int TAB_FREE = 0;

    /**
     * 已分配
     */
    public static final int TAB_ALLOCATED = 1;

    /**
     * 占用车位
     */
    public static final int TAB_OCCUPY = 2;

    /**
     * 异常车位
     */
    public static final int TAB_EXCEPTION = 3;
}
