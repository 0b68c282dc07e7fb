/*
 * Remark entry dialog with an editable field and two preset phrases. Tapping a preset highlights
 * it and appends its text to whatever is already typed. A text watcher keeps an n/50 length
 * counter in step with the field and shows a warning once the length reaches 50. getRemark returns
 * the field's full text.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorvinia.lessee.R;

/**
 * 备注弹框
 *
 */
public class RemarkDialog extends CustomAlertDialog {
    private TextView mRemark1;
    private TextView mRemark2;
    private EditText mRemark3;
    private TextView mTxtSize;
    private TextView mTxtWarning;
    private int mCurTextType = 3;

    public RemarkDialog(Context context) {
        super(context);
        init(context);
        initListener();
    }

    protected void init(Context context) {
        getContentContainer().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        View view = View.inflate(context, R.layout.dialog_remarks, null);
        setMessageContentView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mRemark1 = findViewById(R.id.remark1);
        mRemark2 = findViewById(R.id.remark2);
        mRemark3 = findViewById(R.id.remark3);
        mTxtSize = findViewById(R.id.txt_size);
        mTxtWarning = findViewById(R.id.txt_warning);
    }

    private void initListener(){
        mRemark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurTxtType(1);
            }
        });

        mRemark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurTxtType(2);
            }
        });

        // Also fires when setCurTxtType rewrites the field, so the counter stays accurate after a
        // preset is added.
        mRemark3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                mTxtSize.setText(length + "/50");
                // Example: 49 characters hide the warning, and 50 or more show it. The field's
                // length itself is not limited here.
                if(length < 50){
                    mTxtWarning.setVisibility(View.GONE);
                }else{
                    mTxtWarning.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setCurTxtType(int type){
        String txt = null;
        // Any type other than 1 is handled as the second preset.
        if(type == 1){
            mRemark1.setTextColor(getContext().getResources().getColor(R.color.red_f55802));
            mRemark1.setBackgroundResource(R.drawable.square_white_line_orange);
            // Appends rather than replaces, so tapping the same preset twice adds its text twice.
            // The highlight on the other preset is left as it is.
            txt = mRemark3.getText().toString() + mRemark1.getText().toString();
        }else{
            mRemark2.setTextColor(getContext().getResources().getColor(R.color.red_f55802));
            mRemark2.setBackgroundResource(R.drawable.square_white_line_orange);
            txt = mRemark3.getText().toString() + mRemark2.getText().toString();
        }
        mRemark3.setText(txt);
    }

    public String getRemark(){
        return mRemark3.getText().toString();
    }
}
