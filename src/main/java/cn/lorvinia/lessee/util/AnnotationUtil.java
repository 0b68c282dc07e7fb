/*
 * Assigns views to annotated fields by reflection. Each field of the object's own class that is
 * marked with InjectView receives the view whose id is the annotation value, found under a root
 * view. The Activity overload searches from the window's decor view, so it must run after the
 * content view is set.
 */
package cn.lorvinia.lessee.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 运行时注解辅助类
 */
public class AnnotationUtil {


    /**
     * 注射activity内所有注解
     *
     * @param obj       所属类
     * @param activity
     */
    public static void injectViews(Object obj, Activity activity) {
        injectViews(obj, activity
                .getWindow().getDecorView());
    }

    /**
     * 注入对象所属类自身声明的所有带注解变量
     */
    public static void injectViews(Object obj, View view) {
        // getDeclaredFields skips inherited fields, so annotated fields in superclasses stay
        // unset.
        for (Field f : obj.getClass().getDeclaredFields()) {
            InjectView injectView = f.getAnnotation(InjectView.class);
            if (injectView != null) {
                int viewId = injectView.value();
                if (viewId != -1) {
                    try {
                        View promptView = view.findViewById(viewId);
                        f.setAccessible(true);
                        f.set(obj, promptView);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

}
