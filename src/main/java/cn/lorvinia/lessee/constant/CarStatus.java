/*
 * Vehicle park-state codes are the strings "1", "2" and "4", so compare them with equals.
 */
package cn.lorvinia.lessee.constant;

public class CarStatus {

    /**
     * 已入园
     */
    public static final String ALREADY_IN_PARK = "1";

    /**
     * 已出园
     */
    public static final String ALREADY_OUT_PARK = "2";

    /**
     * 待入园
     */
    public static final String WAIT_ENTRY_PARK = "4";

}
