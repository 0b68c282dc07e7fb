/*
 * Shows the forgot-password screen, where tapping the phone number opens the dialer with the
 * official_tel string resource filled in.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.lorvinia.lessee.R;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTel;

    public void onClick(View v) {
    }

    protected void initView() {
        setContentView(R.layout.activity_forget_pwd);
        this.tvTel = findViewById(R.id.tv_tel);
        this.tvTel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer; the user still places the
                // call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ForgetPwdActivity.this.getString(R.string.official_tel)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ForgetPwdActivity.this.startActivity(intent);
            }
        });
    }

    protected void initData() {
        this.mTitleBar.setCenterTextVText(R.string.forget_pwd_title);
    }
}
