/*
 * Turns two server time texts into the short period label shown on reservation cards.
 * getTimePeriod2 parses each given text with parse and falls back to the raw texts if either one
 * fails. Otherwise it formats both as MM-dd HH:mm, and isSameDay chooses between the "-" and "~"
 * forms.
 */
package cn.lorvinia.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for lists and cards.
 */
public class TimeUtil {

    /**
     * A reservation period from two times "yyyy-MM-dd HH:mm:ss" (seconds optional):
     * same day "06-01 08:00-10:00", different days "06-01 22:00~06-02 02:00",
     * only one time "06-01 08:00", none "". A time that can't be read is shown as it is.
     */
    public static String getTimePeriod2(String startTime, String endTime) {
        // An empty or null text counts as absent, so a period with only one end is allowed.
        boolean hasStart = !TextUtils.isEmpty(startTime);
        boolean hasEnd = !TextUtils.isEmpty(endTime);
        if (!hasStart && !hasEnd) {
            return "";
        }
        Date start = hasStart ? parse(startTime) : null;
        Date end = hasEnd ? parse(endTime) : null;
        // Only a text that was given but could not be read selects the raw form; e.g. a start of
        // "soon" with a readable end gives "soon-" followed by the end text unchanged.
        if ((hasStart && start == null) || (hasEnd && end == null)) {
            // Unreadable: show the raw texts.
            if (hasStart && hasEnd) {
                return startTime + "-" + endTime;
            }
            return hasStart ? startTime : endTime;
        }
        SimpleDateFormat dayTime = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (start == null) {
            return dayTime.format(end);
        }
        if (end == null) {
            return dayTime.format(start);
        }
        if (isSameDay(start, end)) {
            // On the same day the date is shown once, and the end shows only HH:mm.
            return dayTime.format(start) + "-" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(end);
        }
        return dayTime.format(start) + "~" + dayTime.format(end);
    }

    private static Date parse(String time) {
        String t = time.trim();
        // Longest pattern first: DateFormat.parse(String) may stop before the end of the text, so
        // trying yyyy-MM-dd first would accept a full time and drop its hours.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 or minute 61 instead of
            // rolling them over into the next unit.
            format.setLenient(false);
            try {
                return format.parse(t);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // The year is compared as well, because the same day of year in two different years would
        // otherwise match; both values are taken in the default time zone.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
