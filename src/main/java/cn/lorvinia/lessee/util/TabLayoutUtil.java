/*
 * Shrinks each tab of a TabLayout to the width of its own text and spaces the tabs with equal side
 * margins. It reaches the layout's private tab strip and each tab's text view through reflection.
 * A first pass sums the text widths, and the leftover layout width caps the requested margin. A
 * second pass then writes each tab's width and margins. All of the work runs after the next layout
 * pass.
 */
package cn.lorvinia.lessee.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * @描述: TabLayout工具类.
 */
public class TabLayoutUtil {


    /**
     * 调整底部索引的指示器（横线）的宽度
     *
     * @param itemMarginDp 左右边距
     */
    public static void setIndicatorWidth(final TabLayout tabLayout, final int itemMarginDp) {
        // Posting to the view queue defers the work until the layout has been measured; run
        // earlier, getWidth() would return 0.
        tabLayout.post(new Runnable() {

            @Override
            public void run() {
                try {
                    //拿到tabLayout的slidingTabIndicator属性
                    int tabLayoutWidth = tabLayout.getWidth();
                    // The field is looked up on the runtime class of the layout, and every
                    // reflection failure lands in the catch at the end.
                    Field slidingTabIndicatorField = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    slidingTabIndicatorField.setAccessible(true);

                    LinearLayout slidingTabIndicator = (LinearLayout) slidingTabIndicatorField.get(tabLayout);
                    if (slidingTabIndicator == null) {
                        return;
                    }

                    // First pass: total text width of all tabs, used to bound the margin below.
                    int childCount = slidingTabIndicator.getChildCount();
                    int tabsAllTextWidth = 0;
                    for (int i = 0; i < childCount; i++) {
                        Field textViewField = slidingTabIndicator.getChildAt(i).getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) (textViewField.get(slidingTabIndicator.getChildAt(i)));
                        // Clearing the padding makes the tab's own width equal its text width.
                        slidingTabIndicator.getChildAt(i).setPadding(0, 0, 0, 0);
                        // A missing text view stops everything; tabs already visited keep their
                        // cleared padding, but no width or margin is applied.
                        if (textView == null) {
                            return;
                        }

                        int tabWidth = textView.getWidth();

                        //当返回结果为0时，主动测量一次
                        if (tabWidth == 0) {
                            // A measure spec of 0 is UNSPECIFIED with size 0, so the text view
                            // reports its natural, unconstrained width.
                            textView.measure(0, 0);
                            tabWidth = textView.getMeasuredWidth();
                        }
                        tabsAllTextWidth = tabsAllTextWidth + tabWidth;
                    }

                    int tabItemMargin = DisplayUtil.dp2px(tabLayout.getContext(), itemMarginDp);
                    // Integer division truncates at each step. For example, width 1080 and text
                    // total 600 give 480 / 8 = 60, / 4 = 15, * 3 = 45. If the text is wider than
                    // the layout, the result is negative and is treated as zero below.
                    int itemMaxMargin = (tabLayoutWidth - tabsAllTextWidth) / 8 / 4 * 3;
                    LogUtil.i("TabLayoutUtil","indicator itemMargin:" + tabItemMargin + ", itemMaxMargin:" + itemMaxMargin);
                    // Clamps the margin to the range 0..itemMaxMargin; e.g. requested 20 px with
                    // max 45 gives 20, requested 60 gives 45, and a negative max gives 0.
                    int finalMargin = Math.min(Math.max(0, itemMaxMargin), tabItemMargin);

                    // Second pass repeats the lookup and measurement, because widths from the
                    // first pass were not kept.
                    for (int i = 0; i < childCount; i++) {
                        Field textViewField = slidingTabIndicator.getChildAt(i).getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) (textViewField.get(slidingTabIndicator.getChildAt(i)));
                        slidingTabIndicator.getChildAt(i).setPadding(0, 0, 0, 0);
                        if (textView == null) {
                            return;
                        }

                        int tabWidth = textView.getWidth();

                        //当返回结果为0时，主动测量一次
                        if (tabWidth == 0) {
                            textView.measure(0, 0);
                            tabWidth = textView.getMeasuredWidth();
                        }

                        //设置tab宽度为文字宽度，并设置左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slidingTabIndicator.getChildAt(i).getLayoutParams();
                        params.width = tabWidth;
                        params.leftMargin = finalMargin;
                        params.rightMargin = finalMargin;

                        slidingTabIndicator.getChildAt(i).setLayoutParams(params);

                        slidingTabIndicator.getChildAt(i).invalidate();
                    }
                } catch (Exception e) {
                    // Any failure is only printed; tabs changed before it keep their new settings.
                    e.printStackTrace();
                }
            }
        });
    }
}
