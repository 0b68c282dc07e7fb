package cn.lorvinia.common.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

/**
 * Date and time pickers on Android's own dialogs, answering in epoch milliseconds.
 * <p>
 * defaultTime is the preselected time in epoch milliseconds; 0 (not given) means now, a negative value is
 * refused through onError. The date picker answers the chosen day at 00:00; the time picker answers the
 * default's day at the chosen hour and minute. Cancelling answers onError as well, so the caller always
 * hears back.
 */
public final class CalendarPickerUtil {

    public interface CalendarSelectCallback {
        void onTimeSelect(long time, Calendar calendar);

        void onError(String errMsg);
    }

    private CalendarPickerUtil() {
    }

    public static void showDatePickerDialog(FragmentActivity activity, long defaultTime, CalendarSelectCallback callback) {
        Calendar initial = initialCalendar(activity, defaultTime, callback);
        if (initial == null) {
            return;
        }
        final boolean[] answered = {false};
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            answered[0] = true;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, dayOfMonth, 0, 0, 0);
            callback.onTimeSelect(c.getTimeInMillis(), c);
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog.setOnCancelListener(cancelListener(answered, callback));
        dialog.show();
    }

    public static void showTimePickerDialog(FragmentActivity activity, long defaultTime, CalendarSelectCallback callback) {
        Calendar initial = initialCalendar(activity, defaultTime, callback);
        if (initial == null) {
            return;
        }
        final boolean[] answered = {false};
        TimePickerDialog dialog = new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            answered[0] = true;
            Calendar c = (Calendar) initial.clone();
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            callback.onTimeSelect(c.getTimeInMillis(), c);
        }, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), true);
        dialog.setOnCancelListener(cancelListener(answered, callback));
        dialog.show();
    }

    private static Calendar initialCalendar(FragmentActivity activity, long defaultTime, CalendarSelectCallback callback) {
        if (callback == null) {
            return null;
        }
        if (activity == null || activity.isFinishing()) {
            callback.onError("页面已关闭");
            return null;
        }
        if (defaultTime < 0) {
            callback.onError("默认时间无效：" + defaultTime);
            return null;
        }
        Calendar c = Calendar.getInstance();
        if (defaultTime > 0) {
            c.setTimeInMillis(defaultTime);
        }
        return c;
    }

    private static DialogInterface.OnCancelListener cancelListener(boolean[] answered, CalendarSelectCallback callback) {
        return dialog -> {
            if (!answered[0]) {
                answered[0] = true;
                callback.onError("已取消");
            }
        };
    }
}
