/*
 * Answers the H5 pages' network questions from Android's connectivity, telephony and Wi-Fi
 * services. The connection checks go through activeNetwork with the caller's context. The Wi-Fi
 * SSID and MAC calls go through wifiInfo instead, which uses the application context kept by
 * CommonUtil and so returns nothing before that context is set. Each service call catches
 * SecurityException and turns it, like a missing service, into the plain answer.
 */
package cn.lorvinia.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Network facts for the H5 pages. Every call answers something plain ("none", "", 0, false)
 * when the system service is missing or a permission is not granted.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        // A null from activeNetwork (no context, no service, a refused permission or no active
        // network) makes this false.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Kind of the current connection: "wifi", "2g", "3g", "4g", "5g", "ethernet",
     * "unknown" (other mobile/other kinds) or "none".
     */
    public static String getNetInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Checked before the type, so a network that exists but is not yet connected reports
        // "none" rather than its kind.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile is refined by the radio subtype; a subtype not listed in mobileGeneration
                // gives "unknown".
                return mobileGeneration(info.getSubtype());
            default:
                return "unknown";
        }
    }

    /**
     * Maps a TelephonyManager radio type to a generation label, with several radio types sharing
     * one label; any value not listed, including NETWORK_TYPE_UNKNOWN, falls to "unknown".
     */
    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // NETWORK_TYPE_LTE_CA (hidden constant)
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    /**
     * The SIM's operator: 中国移动 / 中国联通 / 中国电信 by its MCC+MNC, else the SIM's own
     * operator name, else "".
     */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            // getSimOperator gives the SIM's MCC+MNC digits; an empty value or a code not in the
            // table below falls through to the SIM's own operator name.
            String op = tm.getSimOperator();
            if (!TextUtils.isEmpty(op)) {
                switch (op) {
                    case "46000":
                    case "46002":
                    case "46004":
                    case "46007":
                    case "46008":
                        return "中国移动";
                    case "46001":
                    case "46006":
                    case "46009":
                        return "中国联通";
                    case "46003":
                    case "46005":
                    case "46011":
                        return "中国电信";
                    default:
                        break;
                }
            }
            String name = tm.getSimOperatorName();
            // The name may itself be empty; null is turned into "" so callers never receive null.
            return name == null ? "" : name;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * SSID of the connected Wi-Fi without quotes; "" when not on Wi-Fi or hidden by the
     * system (no location permission).
     */
    public static String getWifiSSID() {
        WifiInfo info = wifiInfo();
        // Null info comes from wifiInfo when CommonUtil has no context, the service is missing or
        // the permission is refused.
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        // The system returns UNKNOWN_SSID in place of the name when no network is connected or the
        // caller lacks the needed permission.
        if (WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // A name the system could decode comes wrapped in double quotes, so "\"Home\"" becomes
        // Home; the length check keeps a lone quote, which both starts and ends with a quote, from
        // reaching substring(1, 0), which would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * MAC address of this device's Wi-Fi interface (wlan0), e.g. "a4:50:46:12:34:56";
     * the system's answer when the interface does not show it; "" when unknown.
     */
    public static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0, compared without case, is read; every other
                // interface is skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // A missing or empty address stops the search, and the WifiInfo answer below
                    // is used, as it is when no wlan0 exists.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // The mask turns the byte into an int from 0 to 255 before formatting, e.g.
                    // 164 prints as a4, and %02x pads small values, so 10 prints as 0a.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is only logged, and the code falls back to
            // WifiInfo.
            LogUtil.i("getWifiMacAddress: " + e);
        }
        WifiInfo info = wifiInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * WifiManager's state: 0 disabling, 1 disabled, 2 enabling, 3 enabled, 4 unknown.
     */
    public static int getWifiState(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return WifiManager.WIFI_STATE_UNKNOWN;
        }
        try {
            return wm.getWifiState();
        } catch (SecurityException e) {
            return WifiManager.WIFI_STATE_UNKNOWN;
        }
    }

    /**
     * Shared by isConnected and getNetInfo; null stands for every failure: no context, no service,
     * a refused permission or no active network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static WifiInfo wifiInfo() {
        // Uses CommonUtil's application context rather than a caller's, so getWifiSSID and
        // getWifiMacAddress take no argument but answer "" until CommonUtil has a context.
        Context context = CommonUtil.getAppContext();
        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        try {
            return wm.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
