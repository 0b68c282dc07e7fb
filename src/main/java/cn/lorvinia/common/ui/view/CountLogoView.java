/*
 * Plain AppCompatTextView subclass that adds no behaviour; the three constructors pass straight
 * through, so it can be created in code or inflated from XML with a style.
 */
package cn.lorvinia.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountLogoView extends AppCompatTextView {


    public CountLogoView(Context context) {
        super(context);
    }

    public CountLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
