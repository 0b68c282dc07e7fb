package cn.lorvinia.common.util;

import android.view.View;

/**
 * View helpers of the common module.
 */
public class UiHelper {

    /**
     * Sets one click listener on every given view; null views are skipped.
     */
    public static void addClickWithView(View.OnClickListener click, View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
    }
}
