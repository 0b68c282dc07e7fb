/*
 * Converts between date strings, epoch milliseconds, Date and Calendar, using shared fixed-pattern
 * formatters. Parsing goes through str2Long, which turns empty input and parse errors into 0, so
 * callers that build a Date or Calendar from it get the epoch instead of an exception. Only
 * getTime(String, Date) pins the Asia/Shanghai zone; the shared formatters and Calendar lookups
 * use the device's default zone and locale.
 */
package cn.lorvinia.lessee.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    private final static String TAG = TimeUtils.class.getName();

    /**
     * These formatters are single instances shared by every caller, so a change to one, such as
     * its time zone, affects all later uses.
     */
    public static final SimpleDateFormat SDF_MDHM = new SimpleDateFormat("MM.dd HH:mm");
    //北京时区
    public static final String TIMEZONE_ASIA_SHANGHAI = "Asia/Shanghai";
    //时间戳解析格式
    public static final String TIME_STAMP_PARSE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    //时间戳解析格式
    public static final SimpleDateFormat FORMAT_ALL = new SimpleDateFormat(TIME_STAMP_PARSE_FORMAT);
    public static final SimpleDateFormat SDF_YMD = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat SDF_HMS = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat SDF_YM = new SimpleDateFormat("yyyy-MM");
    //MM月DD日
    public static final SimpleDateFormat SDF_MD = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat SDF_MD_D = new SimpleDateFormat("M.dd");
    public static final SimpleDateFormat SDF_HM = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat SDF_H = new SimpleDateFormat("HH");

    public static final SimpleDateFormat SDF_D = new SimpleDateFormat("dd");
    public static final SimpleDateFormat SDF_YM_CN = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat SDF_MDHM_CN = new SimpleDateFormat("MM月dd日 HH:mm");
    public static final SimpleDateFormat SDF_MD_CN = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat SDF_YMDHM_CN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");


    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" in the Shanghai zone, since a null date falls back to
     * now.
     */
    public static String getTime() {
        return getTime(TIME_STAMP_PARSE_FORMAT, null);
    }

    public static String getTime(Date date) {
        return getTime(TIME_STAMP_PARSE_FORMAT, date);
    }

    /**
     * A new formatter is built on each call, so the zone set on it does not touch the shared
     * instances; a null date means the current instant.
     */
    public static String getTime(String format, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        dateFormat.setTimeZone(TimeZone.getTimeZone(TIMEZONE_ASIA_SHANGHAI));
        return dateFormat.format(calendar.getTime());
    }

    public static long getTime2Long() {
        return new Date().getTime();
    }

    /**
     * Null or empty input returns 0 without parsing, and a ParseException is logged and also
     * returns 0.
     */
    public static long str2Long(String date) {
        try {
            Date time = TextUtils.isEmpty(date) ? null : FORMAT_ALL.parse(date);
            return time == null ? 0 : time.getTime();
        } catch (ParseException e) {
            LogUtil.e(TAG, e.toString());
            return 0;
        }
    }

    /**
     * Unlike the one-argument overload, this one has no empty-string check; only ParseException is
     * caught.
     */
    public static long str2Long(SimpleDateFormat sdf, String date) {
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            LogUtil.e(TAG, e.toString());
            return 0;
        }
    }

    /**
     * Never returns null; a failed parse yields Date(0), the epoch.
     */
    public static Date str2Date(String date) {
        return new Date(str2Long(date));
    }

    public static Date str2Date(SimpleDateFormat format, String date) {
        return new Date(str2Long(format, date));
    }

    public static int getMonth(String date) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(str2Long(date));
        // Calendar.MONTH is zero-based, so January is 0 and December is 11.
        return time.get(Calendar.MONTH);
    }

    public static int getYear(String date) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(str2Long(date));
        return time.get(Calendar.YEAR);
    }

    public static int getMonth(long date) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(date);
        return time.get(Calendar.MONTH);
    }

    public static int getYear(long date) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(date);
        return time.get(Calendar.YEAR);
    }

    public static String getDate(SimpleDateFormat format, long date) {
        // 0 is treated as "no value" and gives an empty string rather than the epoch formatted.
        if (date == 0) return "";
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(date);
        return format.format(time.getTime());
    }

    /**
     * Unlike the long overload, an unparsable or empty string is not blanked; the epoch is
     * formatted instead.
     */
    public static String getDate(SimpleDateFormat format, String date) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(str2Long(date));
        return format.format(time.getTime());
    }

    public static String getTime(Calendar calendar) {
        return FORMAT_ALL.format(calendar.getTime());
    }

    public static String getTime(SimpleDateFormat format, String date) {
        // DateFormat.format(Object) accepts the boxed Long as milliseconds since the epoch.
        return format.format(str2Long(date));
    }


}
