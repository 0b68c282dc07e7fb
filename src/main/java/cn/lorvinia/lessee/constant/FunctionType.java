/*
 * Sequential int codes 1 to 7 name area kinds; they are single values compared with ==, not flags
 * to combine.
 */
package cn.lorvinia.lessee.constant;

public class FunctionType {

    /**
     * 生活区
     */
    public static final int LIVING = 1;

    /**
     * 仓储区
     */
    public static final int STORAGE = 2;

    /**
     * 办公区
     */
    public static final int OFFICE = 3;

    /**
     * 餐饮区
     */
    public static final int DINING_HALL = 4;

    /**
     * 充电桩区
     */
    public static final int CHARGING = 5;

    /**
     * 公共区
     */
    public static final int PUBLIC = 6;

    /**
     * 临时车辆区
     */
    public static final int TEMP_PARKING = 7;
}
