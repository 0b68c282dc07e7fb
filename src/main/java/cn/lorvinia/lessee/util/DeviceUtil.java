package cn.lorvinia.lessee.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts sent with the login request (ReqLogin.equipmentInfo).
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Phone model, e.g. "Pixel 6".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Maker brand, e.g. "google".
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Android version name, e.g. "13".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getResolution() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Linux kernel version: the third word of /proc/version ("Linux version 4.14.117 ..."),
     * else the os.version system property.
     */
    public static String getLinuxCoreVersion() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/version"), 256);
            String line = reader.readLine();
            if (line != null) {
                String[] words = line.trim().split("\\s+");
                if (words.length > 2 && "version".equals(words[1])) {
                    return words[2];
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "read /proc/version failed", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        String os = System.getProperty("os.version");
        return os == null ? "" : os;
    }

    /**
     * ROM build name shown in the phone's settings (Build.DISPLAY).
     */
    public static String getRom() {
        return Build.DISPLAY;
    }

    /**
     * Baseband (radio firmware) version, else the bootloader version.
     */
    public static String getFirmwareVersion() {
        String radio = Build.getRadioVersion();
        if (!TextUtils.isEmpty(radio)) {
            return radio;
        }
        return Build.BOOTLOADER;
    }
}
