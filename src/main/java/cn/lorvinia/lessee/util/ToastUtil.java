/*
 * Shows short messages in a custom centered toast layout and keeps at most one toast alive. The
 * single static toast is cancelled before a new one is built, so a rapid series of messages
 * replaces one another rather than queuing.
 */
package cn.lorvinia.lessee.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvinia.lessee.R;

/**
 * 自定义Toast工具类
 */
public class ToastUtil {

    /**
     * The toast most recently shown, or null after cancelToast(); it is shared across all callers.
     */
    private static Toast sToast;


    public static void showCustomerToast(Context context, String shwoMsg) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.toast, null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(shwoMsg);
        // Cancelling the previous toast first stops a backlog of queued messages.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        sToast = new Toast(context);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setView(view);
        sToast.show();
    }

    public static void showCustomerToast(Context context, int sourseId) {
        // The context must be non-null here, because it is read before the null check in the
        // String overload runs.
        showCustomerToast(context, context.getResources().getString(sourseId));
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void showParseDataErrorToast(Context context) {
        ToastUtil.showCustomerToast(context, context.getResources().getString(R.string.parse_data_error));
    }
}
