/*
 * Attaches one click listener to many views, and maps parking status strings to an icon or to a
 * styled status label.
 */
package cn.lorvinia.lessee.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.CarStatus;

public class UiHelper {

    //给一堆id设置点击事件
    public static void addClickWithId(View.OnClickListener click, View rootView, @IdRes int... ids) {
        // Every id must resolve inside rootView; an id that is not found returns null and the
        // listener call then throws.
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                rootView.findViewById(id).setOnClickListener(click);
            }
        }
    }

    public static void addClickWithId(View.OnClickListener click, Activity activity, @IdRes int... ids) {
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                activity.findViewById(id).setOnClickListener(click);
            }
        }
    }


    public static void addClickWithView(View.OnClickListener click, View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                v.setOnClickListener(click);
            }
        }
    }

    /**
     * Returns 0 for any other status, including null, so callers must treat 0 as "no icon".
     */
    public static int getCarStatusResId(String carStatus) {
        if (TextUtils.equals(carStatus,CarStatus.WAIT_ENTRY_PARK)){
            return R.drawable.icon_wait_entry_park;
        }else if (TextUtils.equals(carStatus,CarStatus.ALREADY_IN_PARK)){
            return R.drawable.icon_already_in_park;
        }

        return 0;
    }

    /**
     * 设置车辆状态的样式
     */
    public static void setCarStatus(TextView tvCarStatus,String carStatus){
        // The label is always made visible, even when the status is unknown.
        tvCarStatus.setVisibility(View.VISIBLE);
        int resId;
        String textColor;
        String tip;
        // Only ALREADY_IN_PARK gets the green style; any other value, null included, falls to the
        // yellow "待入园" style.
        if (TextUtils.equals(carStatus,CarStatus.ALREADY_IN_PARK)){
            resId = R.drawable.bg_car_status_light_green;
            textColor = "#00aa4f";
            tip = "已在园";
        }else{
            resId = R.drawable.bg_car_status_light_yellow;
            textColor = "#f77b37";
            tip = "待入园";
        }
        // Color.parseColor accepts the "#rrggbb" strings chosen above.
        tvCarStatus.setTextColor(Color.parseColor(textColor));
        tvCarStatus.setBackgroundResource(resId);
        tvCarStatus.setText(tip);
    }


}
