/*
 * Shows a date, time or date-time picker as an overlay added to the given decor view, and answers
 * through OnTimeSelectCallback. show checks the pattern and preselected value, and picks which of
 * six wheels appear from the mode and the letters in the pattern. It then hands the starting
 * Calendar to a Picker. The Picker builds the views and keeps the day wheel matched to the chosen
 * month. On confirm or cancel it removes itself and calls the callback once. A static weak
 * reference tracks the picker on screen, so opening another cancels it first.
 */
package com.bigkoo.pickerview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.lorvinia.common.databinding.ComnPickerviewBaseBinding;
import cn.lorvinia.common.databinding.ComnPickerviewTopbarBinding;
import cn.lorvinia.common.databinding.ComnPikvPickerviewTimeBinding;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.lang.ref.WeakReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date / time / date-time pickers shown at the bottom of a page (comn_pickerview_base holding the top bar
 * and the wheels of comn_pikv_pickerview_time).
 * <p>
 * format is a SimpleDateFormat pattern: it decides which wheels show (only those of the picker's kind that the
 * pattern contains) and how the result is written; empty means yyyy-MM-dd, HH:mm or yyyy-MM-dd HH:mm.
 * value is the preselected time written in that format; empty means now. A pattern that is not valid, a value
 * that does not match it, or a year out of range goes to onError; so does cancelling the picker.
 */
public final class DateTimePickerUtil {

    /**
     * Per show call the caller gets onTimeSelect with the text formatted in the picker's pattern
     * and the Calendar, or onError for a rejected request or a cancel; nothing is called when
     * callback is null.
     */
    public interface OnTimeSelectCallback {
        void onTimeSelect(String time, Calendar calendar);

        void onError(String msg);
    }

    /**
     * Mode values double as indexes into DEFAULT_FORMATS, TITLES and MODE_COLUMNS.
     */
    private static final int MODE_DATE = 0;
    private static final int MODE_TIME = 1;
    private static final int MODE_DATETIME = 2;
    private static final String[] DEFAULT_FORMATS = {"yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm"};
    /**
     * Top bar title for each mode, in mode order.
     */
    private static final String[] TITLES = {"选择日期", "选择时间", "选择日期时间"};

    /**
     * Inclusive year range of the year wheel; wheel index is year - START_YEAR, so 2024 is index
     * 124.
     */
    static final int START_YEAR = 1900;
    static final int END_YEAR = 2100;

    // Column order: year, month, day, hour, minute, second.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Columns each mode may show, in FIELDS order; the pattern narrows them further, so a
     * date-time picker with yyyy-MM shows only year and month.
     */
    private static final boolean[][] MODE_COLUMNS = {
            {true, true, true, false, false, false},
            {false, false, false, true, true, true},
            {true, true, true, true, true, true}};

    /** The picker on screen; a new one cancels it first, so every call gets exactly one answer. */
    private static WeakReference<Picker> showing;

    private DateTimePickerUtil() {
    }

    public static void showDatePicker(FragmentActivity activity, ViewGroup decorView, String format, String value,
                                      OnTimeSelectCallback callback) {
        show(activity, decorView, format, value, MODE_DATE, callback);
    }

    public static void showTimePicker(FragmentActivity activity, ViewGroup decorView, String format, String value,
                                      OnTimeSelectCallback callback) {
        show(activity, decorView, format, value, MODE_TIME, callback);
    }

    public static void showDateTimePicker(FragmentActivity activity, ViewGroup decorView, String format, String value,
                                          OnTimeSelectCallback callback) {
        show(activity, decorView, format, value, MODE_DATETIME, callback);
    }

    private static void show(FragmentActivity activity, ViewGroup decorView, String format, String value, int mode,
                             OnTimeSelectCallback callback) {
        // Without a callback there is nobody to answer, so nothing is shown.
        if (callback == null) {
            return;
        }
        // A finishing activity or missing decor view is reported rather than shown.
        if (activity == null || activity.isFinishing() || decorView == null) {
            callback.onError("页面已关闭");
            return;
        }
        String pattern = TextUtils.isEmpty(format) ? DEFAULT_FORMATS[mode] : format;
        SimpleDateFormat dateFormat;
        try {
            // SimpleDateFormat throws IllegalArgumentException for an invalid pattern, which
            // becomes an onError.
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            callback.onError("日期格式错误：" + pattern);
            return;
        }
        // Strict parsing: a value with month 13 is rejected instead of rolling into the next year.
        dateFormat.setLenient(false);

        boolean[] inPattern = columnsOf(pattern);
        boolean[] shown = new boolean[FIELDS.length];
        boolean any = false;
        for (int i = 0; i < FIELDS.length; i++) {
            // A wheel shows only if the mode allows it and the pattern writes it; a time picker
            // with yyyy-MM-dd gets no wheels and ends in the error below.
            shown[i] = MODE_COLUMNS[mode][i] && inPattern[i];
            any |= shown[i];
        }
        if (!any) {
            callback.onError("日期格式不含可选择的字段：" + pattern);
            return;
        }

        Calendar initial = Calendar.getInstance();
        // Seconds and milliseconds start at zero, and the date picker also starts at midnight, so
        // fields the pattern lacks carry no leftover clock time into the result.
        initial.set(Calendar.MILLISECOND, 0);
        initial.set(Calendar.SECOND, 0);
        if (mode == MODE_DATE) {
            initial.set(Calendar.HOUR_OF_DAY, 0);
            initial.set(Calendar.MINUTE, 0);
        }
        if (!TextUtils.isEmpty(value)) {
            String text = value.trim();
            ParsePosition position = new ParsePosition(0);
            // The ParsePosition form returns null instead of throwing; the index check then
            // rejects trailing text, so 2024-01-05x fails against yyyy-MM-dd.
            Date date = dateFormat.parse(text, position);
            if (date == null || position.getIndex() != text.length()) {
                callback.onError("默认值与日期格式不符：" + value);
                return;
            }
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(date);
            // Only the fields the pattern holds come from the value; the others keep today / midnight.
            for (int i = 0; i < FIELDS.length; i++) {
                // Uses inPattern, not shown. A time picker with pattern yyyy-MM-dd HH:mm keeps the
                // date from value and carries it into the result, though its wheels stay hidden.
                // With pattern MM-dd and value 03-15 the year stays the current one.
                if (inPattern[i]) {
                    initial.set(FIELDS[i], parsed.get(FIELDS[i]));
                }
            }
        }
        // Checked after merging, so an empty value is judged by the current year, and an
        // out-of-range parsed year is caught before any wheel is built.
        int year = initial.get(Calendar.YEAR);
        if (year < START_YEAR || year > END_YEAR) {
            callback.onError("默认值超出可选范围：" + value);
            return;
        }
        new Picker(activity, decorView, dateFormat, initial, shown, TITLES[mode], callback).show();
    }

    /** Which of year, month, day, hour, minute, second a SimpleDateFormat pattern holds (quoted text skipped). */
    static boolean[] columnsOf(String pattern) {
        boolean[] result = new boolean[FIELDS.length];
        // quoted flips on each apostrophe, so letters inside quotes are skipped: in HH'd'mm the
        // quoted d does not mark the day column, and a doubled apostrophe flips twice and changes
        // nothing.
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
                continue;
            }
            if (quoted) {
                continue;
            }
            switch (c) {
                case 'y':
                case 'Y':
                case 'u':
                    result[0] = true;
                    break;
                case 'M':
                case 'L':
                    result[1] = true;
                    break;
                case 'd':
                    result[2] = true;
                    break;
                // All four hour letters map to the same hour wheel, which always runs 0 to 23.
                case 'H':
                case 'k':
                case 'K':
                case 'h':
                    result[3] = true;
                    break;
                case 'm':
                    result[4] = true;
                    break;
                case 's':
                    result[5] = true;
                    break;
                // Other letters, such as a or E, add no wheel.
                default:
                    break;
            }
        }
        return result;
    }

    /** Whole numbers from min to max, two digits below 100 except for years. */
    private static final class NumberAdapter implements WheelAdapter<String> {
        private final int min;
        private final int max;
        private final boolean padded;

        NumberAdapter(int min, int max, boolean padded) {
            this.min = min;
            this.max = max;
            this.padded = padded;
        }

        @Override
        public int getItemsCount() {
            // Both ends inclusive: 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int v = min + index;
            // Locale.US keeps ASCII digits whatever the default locale; month index 0 shows 01,
            // while years stay unpadded.
            return padded ? String.format(Locale.US, "%02d", v) : String.valueOf(v);
        }
    }

    /**
     * One on-screen picker: it reads the wheels and answers the callback, and done lets only the
     * first of submit or cancel have any effect.
     */
    private static final class Picker {
        private final FragmentActivity activity;
        private final ViewGroup decorView;
        private final SimpleDateFormat dateFormat;
        private final Calendar initial;
        private final boolean[] shown;
        private final String title;
        private final OnTimeSelectCallback callback;
        /**
         * Set by show; dismiss reads it, so dismiss may only run after show.
         */
        private ComnPickerviewBaseBinding base;
        /**
         * Same order as FIELDS and the shown flags.
         */
        private WheelView[] wheels;
        private boolean done;

        Picker(FragmentActivity activity, ViewGroup decorView, SimpleDateFormat dateFormat, Calendar initial,
               boolean[] shown, String title, OnTimeSelectCallback callback) {
            this.activity = activity;
            this.decorView = decorView;
            this.dateFormat = dateFormat;
            this.initial = initial;
            this.shown = shown;
            this.title = title;
            this.callback = callback;
        }

        void show() {
            // The previous picker's cancel sends onError to its own callback and removes its
            // overlay.
            Picker old = showing == null ? null : showing.get();
            if (old != null) {
                old.cancel();
            }
            // Weak, so the static field alone does not keep a removed picker, and the activity it
            // holds, in memory.
            showing = new WeakReference<>(this);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated attached to decorView, so the overlay covers the whole page.
            base = ComnPickerviewBaseBinding.inflate(inflater, decorView, true);

            LinearLayout panel = new LinearLayout(activity);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackgroundColor(0xFFFFFFFF);
            // A clickable panel takes taps itself, so taps on the panel do not reach
            // outmostContainer's cancel listener.
            panel.setClickable(true);
            ComnPickerviewTopbarBinding topBar = ComnPickerviewTopbarBinding.inflate(inflater, panel, true);
            ComnPikvPickerviewTimeBinding time = ComnPikvPickerviewTimeBinding.inflate(inflater, panel, true);
            base.contentContainer.addView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            topBar.tvTitle.setText(title);
            topBar.btnCancel.setText("取消");
            topBar.btnSubmit.setText("确定");
            topBar.btnCancel.setOnClickListener(v -> cancel());
            topBar.btnSubmit.setOnClickListener(v -> submit());
            // A tap on the dimmed area outside the panel cancels, as in the picker library.
            base.outmostContainer.setOnClickListener(v -> cancel());

            wheels = new WheelView[]{time.year, time.month, time.day, time.hour, time.min, time.second};
            String[] labels = {"年", "月", "日", "时", "分", "秒"};
            for (int i = 0; i < wheels.length; i++) {
                WheelView wheel = wheels[i];
                wheel.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
                wheel.setLabel(labels[i]);
                wheel.setTextSize(18);
                // Every wheel but year wraps around; the year wheel stops at 1900 and 2100.
                wheel.setCyclic(i != 0);
            }
            // The day wheel gets its adapter in updateDays, which needs the month length.
            wheels[0].setAdapter(new NumberAdapter(START_YEAR, END_YEAR, false));
            wheels[1].setAdapter(new NumberAdapter(1, 12, true));
            wheels[3].setAdapter(new NumberAdapter(0, 23, true));
            wheels[4].setAdapter(new NumberAdapter(0, 59, true));
            wheels[5].setAdapter(new NumberAdapter(0, 59, true));
            wheels[0].setCurrentItem(initial.get(Calendar.YEAR) - START_YEAR);
            // Calendar.MONTH is 0-based like the wheel index, so January is index 0, shown as 01.
            wheels[1].setCurrentItem(initial.get(Calendar.MONTH));
            // Must follow the year and month wheels, whose current items updateDays reads.
            updateDays(initial.get(Calendar.DAY_OF_MONTH));
            wheels[3].setCurrentItem(initial.get(Calendar.HOUR_OF_DAY));
            wheels[4].setCurrentItem(initial.get(Calendar.MINUTE));
            wheels[5].setCurrentItem(initial.get(Calendar.SECOND));

            // Month lengths follow the chosen year and month.
            OnItemSelectedListener dayUpdater = index -> updateDays(wheels[2].getCurrentItem() + 1);
            wheels[0].setOnItemSelectedListener(dayUpdater);
            wheels[1].setOnItemSelectedListener(dayUpdater);
        }

        private void updateDays(int day) {
            Calendar c = Calendar.getInstance();
            // clear, then set(year, month, 1), makes the month length depend only on the wheels:
            // February 2024 gives 29 days.
            c.clear();
            c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
            int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            wheels[2].setAdapter(new NumberAdapter(1, max, true));
            wheels[2].setCurrentItem(Math.min(day, max) - 1);
        }

        private Calendar selected() {
            Calendar c = (Calendar) initial.clone();
            // Day 1 first, so setting a shorter month cannot roll a day such as 31 into the next
            // month before the clamp below.
            c.set(Calendar.DAY_OF_MONTH, 1);
            if (shown[0]) {
                c.set(Calendar.YEAR, START_YEAR + wheels[0].getCurrentItem());
            }
            if (shown[1]) {
                c.set(Calendar.MONTH, wheels[1].getCurrentItem());
            }
            // A hidden day wheel keeps the initial day, still clamped: initial day 31 with
            // February 2023 chosen gives 28.
            int day = shown[2] ? wheels[2].getCurrentItem() + 1 : initial.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (shown[3]) {
                c.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
            }
            if (shown[4]) {
                c.set(Calendar.MINUTE, wheels[4].getCurrentItem());
            }
            if (shown[5]) {
                c.set(Calendar.SECOND, wheels[5].getCurrentItem());
            }
            return c;
        }

        private void submit() {
            if (done) {
                return;
            }
            // done is set before anything else, so a second tap, or a cancel during the callback,
            // is ignored.
            done = true;
            Calendar c = selected();
            // Runs before the callback, so this overlay is already gone and a picker opened from
            // inside the callback becomes the only one tracked.
            dismiss();
            callback.onTimeSelect(dateFormat.format(c.getTime()), c);
        }

        private void cancel() {
            if (done) {
                return;
            }
            done = true;
            dismiss();
            callback.onError("已取消");
        }

        private void dismiss() {
            // Clears the reference only if it still points here, so a newer picker stays tracked.
            if (showing != null && showing.get() == this) {
                showing = null;
            }
            // Removes the overlay from decorView if it is still attached.
            if (base.getRoot().getParent() instanceof ViewGroup) {
                ((ViewGroup) base.getRoot().getParent()).removeView(base.getRoot());
            }
        }
    }
}
