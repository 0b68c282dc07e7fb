/*
 * Drives the sign-in screen. Text and focus listeners keep the clear and show-password controls
 * visible only when they apply. They also enable the login button only while both fields hold
 * text. On start it restores the last user's name and, when auto login is on and the last login is
 * under seven days old, the saved password. A login response is accepted only if its business type
 * carries one of two user-type flags. Then the user is set on the application, written to the user
 * table and preferences, and the main screen opens. mIsLoading, set by login and cleared by
 * dismissDialog, blocks further clicks while a request runs.
 */
package cn.lorvinia.lessee.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.database.UserTable;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqLogin;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.util.GsonUtils;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.UmengUtils;
import cn.lorvinia.lessee.util.Utility;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements TextWatcher, View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private View mMainLay;
    private EditText mUserNameEditText;
    private EditText mUserPasswordEditText;
    private View mNameDelete;
    private View mPwDelete;
    private ImageView mPwShow;
    private LinearLayout mPwLay;
    private CheckBox mAutoLogin;
    private TextView mHello;
    private TextView tvForgetPwd;
    private View mUserDivide;
    private View mPwdDivide;
    private Button mLoginBtn;
    private TextView tvUserAgreement;
    private TextView tvPrivacy;
    /**
     * Both limits are applied as LengthFilters in initView, so typing past 20 characters has no
     * effect.
     */
    private static final int MAX_USER_NAME_SIZE = 20;
    private static final int MAX_PWD_SIZE = 20;
    private String mUserId;
    private String mUserName;
    private String mUserPassword;
    /**
     * While true, onClick ignores every button, including the clear buttons and the links, until
     * dismissDialog resets it.
     */
    private boolean mIsLoading = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the greeting follows the current time of day.
        showHello();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the loading flag and button label. No dialog object is involved.
        dismissDialog();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    /**
     * Shared by both fields, so each edit re-evaluates both. A clear control hides whenever its
     * field is empty but only appears while that field has focus. The button is enabled only when
     * neither field is empty.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        if (mUserPasswordEditText != null && mUserNameEditText != null) {
            String name = mUserNameEditText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                mNameDelete.setVisibility(View.GONE);
            } else {
                if (mUserNameEditText.isFocused()) {
                    mNameDelete.setVisibility(View.VISIBLE);
                }
            }

            String pwd = mUserPasswordEditText.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                mPwLay.setVisibility(View.GONE);
            } else {
                if (mUserPasswordEditText.isFocused()) {
                    mPwLay.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                mLoginBtn.setEnabled(true);
            } else {
                mLoginBtn.setEnabled(false);
            }
        } else {
            mLoginBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(final View v) {
        if (mIsLoading) {
            return;
        }
        switch (v.getId()) {
            case R.id.name_delete://用户名删除
                mUserNameEditText.setText("");
                break;
            case R.id.pwd_delete://密码删除
                mUserPasswordEditText.setText("");
                break;
            case R.id.pwd_show://显示隐藏密码
                pwShowClick();
                break;
            case R.id.auto_login://自动登录
                autoLoginClick();
                break;
            case R.id.login_bt:
                checkLoginInput();
                break;
            case R.id.forget_pwd://忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_user_agreement:
                argumentClick();
                break;
            case R.id.tv_privacy:
                privacyClick();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The id of the last signed-in user. saveUserData uses it to choose between inserting and
        // updating the user row.
        mUserId = PrefUtils.getIns().getStringPreferences("where_prefs", "cur_user_id", null);
        // The name is prefilled only when a stored id exists and the application already holds a
        // current user.
        if (mUserId != null && LApp.getInstance().getCurrentUser() != null) {
            mUserNameEditText.setText(LApp.getInstance().getCurrentUser().getUserName());
        }
        // Disabled first because the text watcher is not yet attached. checkAutoLgin enables it
        // again itself when it fills a password.
        mLoginBtn.setEnabled(false);
        checkAutoLgin();
    }

    private void initView() {
        mMainLay = findViewById(R.id.main_layout);
        mLoginBtn = findViewById(R.id.login_bt);
        mUserNameEditText = findViewById(R.id.user_name);
        InputFilter[] filter1 = { new InputFilter.LengthFilter(MAX_USER_NAME_SIZE) };
        mUserNameEditText.setFilters(filter1);
        mUserPasswordEditText = findViewById(R.id.user_pwd);
        InputFilter[] filter2 = { new InputFilter.LengthFilter(MAX_PWD_SIZE) };
        mUserPasswordEditText.setFilters(filter2);

        mNameDelete = findViewById(R.id.name_delete);
        mPwDelete = findViewById(R.id.pwd_delete);
        mPwShow = findViewById(R.id.pwd_show);
        mPwLay = findViewById(R.id.pwd_lay);
        mAutoLogin = findViewById(R.id.auto_login);
        mHello = findViewById(R.id.hello);
        tvForgetPwd = findViewById(R.id.forget_pwd);
        mUserDivide = findViewById(R.id.user_divide);
        mPwdDivide = findViewById(R.id.pwd_divide);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvPrivacy = findViewById(R.id.tv_privacy);
    }

    private void setListener() {
        mNameDelete.setOnClickListener(this);
        mPwDelete.setOnClickListener(this);
        mPwShow.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mAutoLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        mUserNameEditText.addTextChangedListener(this);
        mUserPasswordEditText.addTextChangedListener(this);

        // Focus switches the divider between grey and red. The clear icon reappears on focus only
        // if text is present.
        mUserNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (!hasFocus) {
                    mNameDelete.setVisibility(View.GONE);
                    mUserDivide.setBackgroundResource(R.color.grey_d8);
                } else {
                    if (mUserNameEditText.getText().length() > 0) {
                        mNameDelete.setVisibility(View.VISIBLE);
                    }
                    mUserDivide.setBackgroundResource(R.color.red_f55802);
                }
            }
        });

        mUserPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // The greeting is hidden while the password field has focus and returns when focus
                // leaves.
                if (!hasFocus) {
                    mHello.setVisibility(View.VISIBLE);
                    mPwLay.setVisibility(View.GONE);
                    mPwdDivide.setBackgroundResource(R.color.grey_d8);
                } else {
                    mHello.setVisibility(View.GONE);
                    mPwdDivide.setBackgroundResource(R.color.red_f55802);
                    if (mUserPasswordEditText.getText().length() > 0) {
                        mPwLay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // A tap on the background layout closes the soft keyboard.
        mMainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utility.hiddenInput(LoginActivity.this);
            }
        });
    }

    private void checkAutoLgin() {
        final boolean isAutoLogin = PrefUtils.getIns().getBooleanPreferences(
            "where_prefs", "auto_login", true);
        mAutoLogin.setChecked(isAutoLogin);

        // A stored time of 0 means no recorded login and counts as within the window.
        // 1000*60*60*24*7 is 604,800,000 ms, which fits in an int. A login 8 days ago (691,200,000
        // ms) is over the limit, so the password is left blank.
        final long time = PrefUtils.getIns().getLongPreferences("where_prefs", "login_time_out", 0);
        final long curTime = System.currentTimeMillis();
        //7天未登录则不再自动填入密码
        if (isAutoLogin && !(time != 0 && curTime - time > 1000 * 60 * 60 * 24 * 7)) {
            final String pwd = PrefUtils.getIns().getStringPreferences("where_prefs", "pwd_login", null);
            if (!TextUtils.isEmpty(pwd)) {
                mUserPasswordEditText.setText(pwd);
                // Enabled directly because onCreate runs initData before setListener adds the text
                // watcher, so setText triggers no afterTextChanged here.
                mLoginBtn.setEnabled(true);
            }
        }
    }

    private void showHello() {
        final java.util.Date date = new Date();
        final int hour = Integer.parseInt(TimeUtils.getTime("HH", date));
        // Hours 6 to 11 give the morning text and 12 to 17 the afternoon text. All others, 0 to 5
        // and 18 to 23, give the evening text, so hour 5 shows the evening greeting.
        if (hour < 12 && hour > 5) {
            mHello.setText("上午好, 请登录");
        } else if (hour >= 12 && hour < 18) {
            mHello.setText("下午好, 请登录");
        } else {
            mHello.setText("晚上好, 请登录");
        }
    }

    /**
     * 校验账号和密码输入,合法且网络可用时登录,否则显示提示信息
     */
    public void checkLoginInput() {
        getInputData();
        if (checkDataIsOk()) {
            if (NetworkUtils.isNetworkConnected(this)) {
                login();
            } else {
                showLoginNetErrorToast();
            }
        }
    }

    /**
     * 获取用户输入的账号和密码
     */
    private void getInputData() {
        mUserName = mUserNameEditText.getText().toString();
        mUserPassword = mUserPasswordEditText.getText().toString();
    }

    /**
     * The name is checked before the password, so at most one toast is shown per attempt.
     */
    private boolean checkDataIsOk() {
        if (TextUtils.isEmpty(mUserName)) {
            ToastUtil.showCustomerToast(this, R.string.username_nut_null);
            return false;
        }
        if (TextUtils.isEmpty(mUserPassword)) {
            ToastUtil.showCustomerToast(this, R.string.pwd_nut_null);
            return false;
        }
        return true;
    }

    /**
     * 使用账号和密码请求登录
     */
    private void login() {
        // A second guard in case login is reached while a request is already running.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        Utility.hiddenInput(this);
        mLoginBtn.setText("登录中...");

        final ReqLogin reqLogin = new ReqLogin();
        reqLogin.setUsername(mUserName);
        reqLogin.setPassword(mUserPassword);
        LogUtil.d(TAG, "login request username: " + mUserName);
        ApiManager.INSTANCE.login(reqLogin, new SimpleCallback<ResUser>() {
            @Override
            public void onSuccess(final ResUser resUser) {
                // If the activity is finishing when the response arrives, nothing is updated.
                if (isFinishing()) {
                    return;
                }
                if (resUser != null) {
                    resolveUserData(resUser);
                } else {
                    dismissDialog();
                    showErrorToast();
                }
            }

            @Override
            public void onFail(final String message) {
                LogUtil.i(TAG, "login-onFail =" + message);
                dismissDialog();
                // An empty server message falls back to the generic failure string.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showCustomerToast(LoginActivity.this, message);
                } else {
                    ToastUtil.showCustomerToast(LoginActivity.this, R.string.login_fail_content);
                }
            }
        });
    }

    private void resolveUserData(final ResUser data) {
        // Masking with a flag and comparing the result with that flag means every bit of the flag
        // must be set in the business type. A user that holds neither flag is refused and the
        // loading state is reset.
        if ((data.getBusinessType() & Constants.USER_TYPE_园区物业公司) == Constants.USER_TYPE_园区物业公司 || (data.getBusinessType() & Constants.USER_TYPE_园区租户) == Constants.USER_TYPE_园区租户) {
            // The typed password is stored on the user object before it is handed to the
            // application.
            data.setPassword(mUserPassword);
            LApp.getInstance().setUser(data);
            //统计--登录
            UmengUtils.onProfileSignIn(data.getId());
            // Saved before navigating. startMainActivity checks the current user again and shows
            // the network error if it is missing.
            saveUserData(data);
            startMainActivity();
        } else {
            dismissDialog();
            ToastUtil.showCustomerToast(LoginActivity.this, "只允许租户或物业登录");
        }
    }

    private void saveUserData(final ResUser data) {
        ContentValues values = new ContentValues();
        values.put("uid", data.getId());
        values.put("user_name", mUserName);
        values.put("secret", data.getToken());
        values.put("org_code", data.getOrgCode());
        values.put("org_name", data.getOrgName());
        values.put("park_code", data.getParkCode());
        values.put("park_name", data.getParkName());
        values.put("openParkCall", data.getOpenParkCall());
        values.put("phone", data.getMobile());
        values.put("email", data.getEmail());

        // A new row is inserted when there is no stored id or a different user signed in.
        // Otherwise the row whose uid matches the stored id is updated.
        if (TextUtils.isEmpty(mUserId) || (!data.getId().equals(mUserId))) {
            getContentResolver().insert(UserTable.CONTENT_URI, values);
        } else {
            final String where = "uid='" + mUserId + "'";
            getContentResolver().update(UserTable.CONTENT_URI, values, where, null);
        }

        //记录当前用户
        PrefUtils.getIns().setStringPreferences("where_prefs", "cur_user_id", data.getId());
        final long time = System.currentTimeMillis();
        // The timestamp that checkAutoLgin measures the seven-day window from.
        PrefUtils.getIns().setLongPreferences("where_prefs", "login_time_out", time);
        //保存登录密码
        if (mAutoLogin.isChecked()) {
            PrefUtils.getIns().setStringPreferences("where_prefs", "pwd_login", mUserPassword);
        } else {
            // An empty string, which the isEmpty check in checkAutoLgin treats as no saved
            // password.
            PrefUtils.getIns().setStringPreferences("where_prefs", "pwd_login", "");
        }
        // Builds a name-to-id map from the card list. It skips entries with no name key, a null
        // name or no id key. A repeated name keeps the id of the last entry.
        if (data.accessCardList != null && data.accessCardList.size() > 0) {
            data.accessCardIdMap = new HashMap<>();
            for (Map item : data.accessCardList
                    ) {
                if (item.containsKey("name")) {
                    if (item.get("name") != null) {
                        if (item.containsKey("id")) {
                            ((Map) data.accessCardIdMap).put(item.get("name"), item.get("id"));
                        }
                    }
                }
            }
        }
        // Runs even when the list is null or empty. In that case accessCardIdMap is not rebuilt
        // and whatever it already holds is serialized.
        PrefUtils.getIns().setStringPreferences("where_prefs", "accessCardIdMap",
                GsonUtils.objectTojson(data.accessCardIdMap));
    }

    /**
     * Clears the loading flag and restores the button label. Every success and failure path leaves
     * the login flow through here.
     */
    private void dismissDialog() {
        mIsLoading = false;
        mLoginBtn.setText(R.string.login);
    }

    private void startMainActivity() {
        if (LApp.getInstance().getCurrentUser() != null) {
            dismissDialog();
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            showLoginNetErrorToast();
        }
    }

    private void showLoginNetErrorToast() {
        dismissDialog();
        ToastUtil.showCustomerToast(this, R.string.net_error);
    }

    private void showErrorToast() {
        dismissDialog();
        ToastUtil.showParseDataErrorToast(LoginActivity.this);
    }

    private void pwShowClick() {
        // Each click toggles between the visible-password input type and the hidden type, and
        // swaps the eye icon to match.
        if (this.mUserPasswordEditText.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            mUserPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPwShow.setImageResource(R.mipmap.icons_enter_showpassword);
        } else {
            mUserPasswordEditText.setInputType(129);
            mPwShow.setImageResource(R.mipmap.icons_enter_hidepassword);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        mUserPasswordEditText.setSelection(this.mUserPasswordEditText.getText().length());
    }

    /**
     * The preference is written on click rather than at login, and checkAutoLgin reads it on the
     * next start.
     */
    private void autoLoginClick() {
        if (mAutoLogin.isChecked()) {
            PrefUtils.getIns().setBooleanPreferences("where_prefs", "auto_login", true);
        } else {
            PrefUtils.getIns().setBooleanPreferences("where_prefs", "auto_login", false);
        }
    }

    private void argumentClick() {
        // Opens the user agreement page in WebViewActivity with a fixed title.
        WebViewActivity.actionStart(this,"用户协议","http://docs.example/user-agreement/static/templates/user-agreement.html");
    }

    private void privacyClick() {
        WebViewActivity.actionStart(this,"隐私政策","http://docs.example/privacy/static/templates/user-agreement.html");
    }
}
