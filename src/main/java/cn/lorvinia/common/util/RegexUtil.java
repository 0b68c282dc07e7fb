package cn.lorvinia.common.util;

import java.util.regex.Pattern;

/**
 * Format checks.
 */
public class RegexUtil {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

    /** Letters used on plates: A-Z without I and O. */
    private static final String LETTERS = "A-HJ-NP-Z";

    /** Ordinary plate: province, issuing-office letter, 5 characters (the last may be 挂/学/警/港/澳). */
    private static final Pattern ORDINARY = Pattern.compile(
            "^[" + PROVINCES + "][" + LETTERS + "][" + LETTERS + "0-9]{4}[" + LETTERS + "0-9挂学警港澳]$");

    /**
     * New-energy plate (8 characters): small cars D/F + letter or digit + 4 digits,
     * large cars 5 digits + D/F.
     */
    private static final Pattern NEW_ENERGY = Pattern.compile(
            "^[" + PROVINCES + "][" + LETTERS + "](([DF][" + LETTERS + "0-9][0-9]{4})|([0-9]{5}[DF]))$");

    /**
     * True for a Chinese vehicle plate number, ordinary or new-energy (upper-case letters).
     */
    public static boolean isCarNum(String carNum) {
        if (carNum == null) {
            return false;
        }
        return ORDINARY.matcher(carNum).matches() || NEW_ENERGY.matcher(carNum).matches();
    }
}
