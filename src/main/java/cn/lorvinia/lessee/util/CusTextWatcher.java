/*
 * Keeps a decimal EditText within a number of fraction digits (2 by default) and a maximum (999.99
 * by default), rewriting the field from onTextChanged. setDigits and setMax return this, so they
 * chain after the constructor. Every check reads temp, the text as it was when the callback fired,
 * so later checks do not see earlier rewrites.
 */
package cn.lorvinia.lessee.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制小数输入的TextWatcher：限制小数位数、处理开头的"."和"0"，并限制最大值
 */

public class CusTextWatcher implements TextWatcher {
    private EditText mEditText;
    private int mDigits;//小数点后位数
    private float mMax;//输入最大值
    public CusTextWatcher(EditText editText){
        mDigits=2;
        mMax=999.99f;
        mEditText=editText;
    }
    public CusTextWatcher setDigits(int digits){
        mDigits=digits;
        return this;
    }
    public CusTextWatcher setMax(float max){
        mMax=max;
        return this;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String temp = s.toString();

        // 如果小数点后的位数大于mDigits，去掉多余的
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            // Fraction digits equal length - 1 - dot index. For 12.345 with 2 digits this gives 6
            // - 1 - 2 = 3 > 2, so the text is cut to 12.34 and the cursor moves to the end.
            if (s.length() - 1 - posDot > mDigits) {
                s = temp.subSequence(0, posDot + mDigits + 1);
                mEditText.setText(s);
                mEditText.setSelection(s.length());
            }
        }
        // 如果只输入了"."，变成"0."
        if (temp.trim().substring(0).equals(".")) {
            s = "0" + s;
            mEditText.setText(s);

            mEditText.setSelection(2);
        }
        // 如果第一个是"0",第二个不是"."
        if (temp.startsWith("0") && temp.trim().length() > 1
                && !temp.substring(1, 2).equals(".")) {
            // For 05 only the leading 0 is kept, with the cursor after it; 0.5 is left alone.
            mEditText.setText(s.subSequence(0, 1));

            mEditText.setSelection(1);

        }

        // For 1000 against the default max, the field is set to String.valueOf(999.99f) and the
        // cursor moves to its end.
        float v=Utility.str2float(temp);
        if(v> mMax){
            String maxText=String.valueOf(mMax);
              mEditText.setText(maxText);
              mEditText.setSelection(maxText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
