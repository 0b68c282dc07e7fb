/*
 * Int codes 1 to 3 for fill level: free, full or partly occupied.
 */
package cn.lorvinia.lessee.constant;

public class OccupyStatus {

    /**
     * 空闲
     */
    public static final int FREE = 1;

    /**
     * 已满
     */
    public static final int FILL = 2;

    /**
     * 部分占用
     */
    public static final int PART = 3;
}
