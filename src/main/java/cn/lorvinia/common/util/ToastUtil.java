/*
 * Shows toasts while keeping at most one alive. Every show first cancels and forgets the toast
 * held in sToast, then creates, stores and shows the new one. Plain texts go through show, while
 * the icon form builds its own view from a binding.
 */
package cn.lorvinia.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.lorvinia.common.databinding.ComnLayoutMmIconToastBinding;

/**
 * Toasts of the common module. A new toast replaces the one still showing.
 * The forms without a context use the application context kept by CommonUtil.init.
 */
public class ToastUtil {

    /**
     * The last toast shown, kept only so the next call can cancel it; it is always built on the
     * application context.
     */
    private static Toast sToast;

    public static void showMessage(String msg) {
        show(CommonUtil.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(String msg) {
        show(CommonUtil.getAppContext(), msg, Toast.LENGTH_LONG);
    }

    /**
     * A centred toast with an icon above the text; durationSec above 2 shows it long.
     */
    public static void showCustomMessage(Context context, int iconResId, String msg, int durationSec) {
        if (context == null) {
            return;
        }
        // The toast is created on the application context, while the view is inflated from the
        // caller's context, so it resolves that context's theme.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ComnLayoutMmIconToastBinding binding = ComnLayoutMmIconToastBinding.inflate(LayoutInflater.from(context));
        binding.iconImage.setImageResource(iconResId);
        binding.mTvToastText.setText(msg);
        cancel();
        sToast = new Toast(app);
        // durationSec is only compared with 2: a value of 3 or more gives LENGTH_LONG, and 2 or
        // less gives LENGTH_SHORT.
        sToast.setDuration(durationSec > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setView(binding.getRoot());
        sToast.show();
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or text shows nothing and leaves the current toast showing.
        if (context == null || msg == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        cancel();
        sToast = Toast.makeText(app, msg, duration);
        sToast.show();
    }

    private static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            // Cleared so that a second cancel does nothing.
            sToast = null;
        }
    }
}
