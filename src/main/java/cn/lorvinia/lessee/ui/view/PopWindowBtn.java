/*
 * Custom button that inflates its own layout and shows a checked state. When checked it shows a
 * background view and uses the red_f55802 text colour; when unchecked it hides that view and uses
 * black_33. In the XML constructor, the text and initial look come from the pwb_text and
 * pwb_checked attributes.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.R;

/**
 * 弹出框按钮
 *
 */
public class PopWindowBtn extends RelativeLayout {
    private boolean isChecked = false;
    private int mWidth;
    private TextView mTxt;
    private View mSelectedBg;

    public PopWindowBtn(Context context) {
        super(context);
        initView(context);
    }

    public PopWindowBtn(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
        // Attributes are read only in the XML constructor, and only after the layout is inflated,
        // so mTxt and mSelectedBg already exist.
        initData(context, attrs);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.popwindow_btn, this);
        mSelectedBg = findViewById(R.id.selected_bg);
        mTxt = findViewById(R.id.event_txt);
    }

    private void initData(Context context, AttributeSet attrs){
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.PopWindowBtn);
        String text = typedArray.getString(R.styleable.PopWindowBtn_pwb_text);
        mTxt.setText(text);
        // pwb_checked sets only the look here; isChecked() keeps returning false until setChecked
        // is called.
        boolean checked = typedArray.getBoolean(R.styleable.PopWindowBtn_pwb_checked, false);
        typedArray.recycle();
        if(checked){
            mSelectedBg.setVisibility(View.VISIBLE);
            mTxt.setTextColor(getResources().getColor(R.color.red_f55802));
        }else{
            // INVISIBLE keeps the background's layout space, so toggling the state does not shift
            // the text.
            mSelectedBg.setVisibility(View.INVISIBLE);
            mTxt.setTextColor(getResources().getColor(R.color.black_33));
        }
    }

    public String getTxt(){
        return mTxt.getText().toString();
    }

    public void setTxt(String txt){
        mTxt.setText(txt);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        if(checked){
            mSelectedBg.setVisibility(View.VISIBLE);
            mTxt.setTextColor(getResources().getColor(R.color.red_f55802));
        }else{
            mSelectedBg.setVisibility(View.INVISIBLE);
            mTxt.setTextColor(getResources().getColor(R.color.black_33));
        }
    }

}
