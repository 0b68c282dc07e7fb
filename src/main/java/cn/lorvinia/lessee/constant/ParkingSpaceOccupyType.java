/*
 * Parking-space states numbered 1 to 4; ParkingSpaceTabType lists the same four states starting
 * from 0.
 */
package cn.lorvinia.lessee.constant;

public class ParkingSpaceOccupyType {

    /**
     * 空闲
     */
    public static final int FREE = 1;

    /**
     * 已分配
     */
    public static final int ALLOCATED = 2;

    /**
     * 占用
     */
    public static final int OCCUPY = 3;

    /**
     * 异常
     */
    public static final int EXCEPTION = 4;

}
