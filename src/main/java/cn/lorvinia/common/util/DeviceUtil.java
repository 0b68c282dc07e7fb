package cn.lorvinia.common.util;

import android.os.Build;

/**
 * Device facts for the H5 pages (getPhoneInfo).
 */
public class DeviceUtil {

    /** Brand, e.g. "HUAWEI". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** Model, e.g. "ELE-AL00". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** Android version name, e.g. "10". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
