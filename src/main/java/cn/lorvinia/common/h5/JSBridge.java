/*
 * Exposes native Android features to page script running in a WebView. Each @JavascriptInterface
 * method receives a JSON string, parses it with FuncParams and, in most cases, does its work on
 * the UI thread through mWebView.post. It answers by loading a javascript: URL that calls a named
 * function on g2JsBridgeCalbck. The success and error function names come from the parsed
 * parameters, so each reply goes back to the caller's own callbacks. Scanning and contact picking
 * take two steps: the request stores its parameters in mCurFuncParams, and the hosting activity
 * later calls onScanResult or onContactsSelect. Recording keeps the file path from startRecord so
 * that stopRecord and play can use it.
 */
package cn.lorvinia.common.h5;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.lorvinia.common.R;
import cn.lorvinia.common.ui.activity.ImagePreviewActivity;
import cn.lorvinia.common.ui.dialog.CustomAlertDialog;
import cn.lorvinia.common.util.AudioHelper;
import cn.lorvinia.common.util.CalendarPickerUtil;
import cn.lorvinia.common.util.DeviceUtil;
import cn.lorvinia.common.util.DisplayUtil;
import cn.lorvinia.common.util.FuncParams;
import cn.lorvinia.common.util.GsonUtil;
import cn.lorvinia.common.util.NetworkUtil;
import cn.lorvinia.common.util.PreferenceUtil;
import cn.lorvinia.common.util.ToastUtil;

import com.bigkoo.pickerview.DateTimePickerUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 和JS交互的bridge类
 */
public class JSBridge {

    /**
     * Every posted task and every javascript: reply goes through this view. Script calls reach the
     * bridge on a WebView background thread, so the methods post their work here to run it on the
     * UI thread.
     */
    WebView mWebView;
    /**
     * 当前JsBridge所属的Activity
     */
    private FragmentActivity mActivity;

    /**
     * Set only when the hosting activity implements ITakePicture; otherwise takePicture calls do
     * nothing.
     */
    private ITakePicture iTakePicture;

    /**
     * Bound to the activity in the constructor, so the permission requests in getInterface and
     * startRecord go through it.
     */
    private RxPermissions rxPermissions;

    /**
     * 当前JS调用的参数
     */
    private FuncParams mCurFuncParams;

    /**
     * 最外层内容视图
     */
    private ViewGroup mContentView;

    //录音文件路径
    private String mRecordFilePath;

    public JSBridge(FragmentActivity activity, WebView webView) {
        this.mActivity = activity;
        if (activity instanceof ITakePicture) {
            this.iTakePicture = (ITakePicture) activity;
        }
        this.mWebView = webView;
        // The window's android.R.id.content view is kept as the parent view passed to the date and
        // time pickers.
        mContentView = this.mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        rxPermissions = new RxPermissions(mActivity);
    }

    /**
     * 显示toast
     * @param msg
     */
    @JavascriptInterface
    public void showToast(String msg){
        // The call arrives off the UI thread, so the toast is posted to run on it.
        mWebView.post(() -> ToastUtil.showMessage(mActivity,msg));
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closePage(){
        mWebView.post(() -> {
            mActivity.finish();
        });
    }

    /**
     * 是否联网
     * @return
     */
    @JavascriptInterface
    public boolean isConnect(){
        // Answers synchronously, without posting. Script receives the boolean as the call's return
        // value rather than through a callback.
        return NetworkUtil.isConnected(mActivity);
    }

    /**
     * 调用系统拍照
     * @param json
     */
    @JavascriptInterface
    public void takePicture(String json){
        mWebView.post(() -> {
            // The parameters are parsed but not used: the ITakePicture method takes no arguments,
            // and no JS callback is made here.
            FuncParams params = FuncParams.createFromJson(json);
            if (iTakePicture != null) {
                iTakePicture.takePicture();
            }
        });
    }

    /**
     * 时间格式化选择器
     *
     * @param json
     */
    @JavascriptInterface
    public void datepicker(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // format and value go straight to the picker. A chosen time string s is sent to the
            // success callback as {"value":'s'}, and a picker error goes to the error callback as
            // errMsg.
            DateTimePickerUtil.showDatePicker(mActivity, mContentView, params.getString("format"), params.getString("value"), new DateTimePickerUtil.OnTimeSelectCallback() {
                @Override
                public void onTimeSelect(String time, Calendar calendar) {
                    callJsSuccessFuncWithValue(params.getFucSuccess(), time);
                }

                @Override
                public void onError(String msg) {
                    callJsErrorFunc(params.getFuncError(), msg);
                }
            });
        });
    }

    /**
     * 时间格式化选择器
     *
     * @param json
     */
    @JavascriptInterface
    public void timepicker(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Same flow as datepicker, but it opens the time-only picker.
            DateTimePickerUtil.showTimePicker(mActivity, mContentView, params.getString("format"), params.getString("value"), new DateTimePickerUtil.OnTimeSelectCallback() {
                @Override
                public void onTimeSelect(String time, Calendar calendar) {
                    callJsSuccessFuncWithValue(params.getFucSuccess(), time);
                }

                @Override
                public void onError(String msg) {
                    callJsErrorFunc(params.getFuncError(), msg);
                }
            });
        });
    }

    /**
     * 时间日期格式化选择器
     *
     * @param json
     */
    @JavascriptInterface
    public void datetimepicker(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Same flow as datepicker, using the combined date and time picker.
            DateTimePickerUtil.showDateTimePicker(mActivity, mContentView, params.getString("format"), params.getString("value"), new DateTimePickerUtil.OnTimeSelectCallback() {
                @Override
                public void onTimeSelect(String time, Calendar calendar) {
                    callJsSuccessFuncWithValue(params.getFucSuccess(), time);
                }

                @Override
                public void onError(String msg) {
                    callJsErrorFunc(params.getFuncError(), msg);
                }
            });
        });
    }

    /**
     * 选择开始日期或结束日期或订货日期
     *
     * @param json
     */
    @JavascriptInterface
    public void chooseOneDay(String json){
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // default is read as a long, and the selection is returned as a number, not a string.
            // A pick of 1500 reaches script as {"value":1500}, unquoted.
            CalendarPickerUtil.showDatePickerDialog(mActivity, params.getLong("default"), new CalendarPickerUtil.CalendarSelectCallback() {
                @Override
                public void onTimeSelect(long time, Calendar calendar) {
                    callJsSuccessFuncWithValue(params.getFucSuccess(), time);
                }

                @Override
                public void onError(String errMsg) {
                    callJsErrorFunc(params.getFuncError(), errMsg);
                }
            });
        });
    }

    /**
     * 选择开始和结束时间（上下半天）
     *
     * @param json
     */
    @JavascriptInterface
    public void chooseDateTime(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Uses the calendar time-picker dialog and replies with a long, in the same way as
            // chooseOneDay.
            CalendarPickerUtil.showTimePickerDialog(mActivity, params.getLong("default"), new CalendarPickerUtil.CalendarSelectCallback() {
                @Override
                public void onTimeSelect(long time, Calendar calendar) {
                    callJsSuccessFuncWithValue(params.getFucSuccess(), time);
                }

                @Override
                public void onError(String errMsg) {
                    callJsErrorFunc(params.getFuncError(), errMsg);
                }
            });
        });
    }

    /**
     *  选择上半天或下半天
     *
     * @param json
     */
    @JavascriptInterface
    public void chooseHalfDay(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // This call matches chooseDateTime exactly: default is the initial value and the
            // result is a long.
            CalendarPickerUtil.showTimePickerDialog(mActivity, params.getLong("default"), new CalendarPickerUtil.CalendarSelectCallback() {
                @Override
                public void onTimeSelect(long time, Calendar calendar) {
                    callJsSuccessFuncWithValue(params.getFucSuccess(), time);
                }

                @Override
                public void onError(String errMsg) {
                    callJsErrorFunc(params.getFuncError(), errMsg);
                }
            });
        });
    }

    /**
     * 显示通用alert框
     *
     * @param json
     */
    @JavascriptInterface
    public void alert(String json) {

        // The number chooses the layout in showCommonDialog: 1 gives a single button and a success
        // call with no arguments.
        showCommonDialog(json, 1);
    }

    /**
     * 显示通用confirm框
     *
     * @param json
     */
    @JavascriptInterface
    public void confirm(String json) {
        // Type 2 gives two buttons, which report index 0 or 1 to the success callback.
        showCommonDialog(json, 2);
    }

    /**
     * 显示通用prompt框
     *
     * @param json
     */
    @JavascriptInterface
    public void prompt(String json) {
        // Type 3 adds an input box, and its text is returned together with the button index.
        showCommonDialog(json, 3);
    }

    /**
     * 获取toast
     *
     * @param param
     */
    @JavascriptInterface
    public void toast(String param) {
        // Parsed before posting because delay is needed to schedule the task. delay is in seconds,
        // so a delay of 2 waits 2000 ms.
        FuncParams params = FuncParams.createFromJson(param);
        mWebView.postDelayed(() -> {
            String icon = params.getString("icon");
            String text = params.getString("text");
            // Without an icon, duration chooses the toast length: only values above 2 give the
            // long toast. So 3 is long, and 2 or less is short.
            if (TextUtils.isEmpty(icon)) {
                if (params.getInt("duration") > 2){
                    ToastUtil.showMessageLong(text);
                }else {
                    ToastUtil.showMessage(text);
                }
            } else {
                // Starts with the success drawable, so any icon other than success or error also
                // shows the success image.
                int icon_resoureId = R.drawable.comn_ic_toast_success;
                if (TextUtils.equals(icon, "success")) {
                    icon_resoureId = R.drawable.comn_ic_toast_success;
                } else if (TextUtils.equals(icon, "error")) {
                    icon_resoureId = R.drawable.comn_ic_toast_failure;
                }
                // When an icon is given, duration is passed to the custom toast unchanged.
                ToastUtil.showCustomMessage(mActivity, icon_resoureId,text, params.getInt("duration"));
            }
        }, params.getInt("delay") * 1000);
    }

    /**
     * 保存本地存储数据
     *
     * @param json
     */
    @JavascriptInterface
    public void setItem(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Keys get the prefix h5_, so the name token is stored as h5_token. Names chosen by
            // the page can never equal the unprefixed common_uuid key that getUUID uses.
            PreferenceUtil.saveString("h5_" + params.getString("name"), params.getString("value"));
            // The reply is always this fixed confirmation string, not the stored value.
            callJsSuccessFuncWithValue(params.getFucSuccess(), "set item success");
        });
    }

    /**
     * 获取本地存储数据
     *
     * @param json
     */
    @JavascriptInterface
    public void getItem(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // A missing key yields null, which reaches script as {"value":null} rather than as a
            // quoted string.
            String value = PreferenceUtil.getString("h5_" + params.getString("name"), null);
            callJsSuccessFuncWithValue(params.getFucSuccess(), value);
        });
    }

    /**
     * 删除本地存储数据
     *
     * @param json
     */
    @JavascriptInterface
    public void removeItem(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // The same h5_ prefix as setItem is used, so only keys written through the bridge can
            // be removed.
            PreferenceUtil.remove("h5_" + params.getString("name"));
            callJsSuccessFuncWithValue(params.getFucSuccess(), "remove item success");
        });
    }

    /**
     * 扫描二维码/条形码
     *
     * @param json
     */
    @JavascriptInterface
    public final void scan(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Kept so that onScanResult can answer the right callback once the scan returns. A
            // second scan before the first one finishes replaces these parameters.
            mCurFuncParams = params;
            String type = params.getString("type");
            scanZbar(type);
        });
    }

    /**
     * 扫描界面返回二维码内容
     *
     * @param value
     */
    public void onScanResult(String value) {
        // Does nothing when no scan is pending. Clearing the field afterwards means each request
        // gets at most one reply, and a repeated result is dropped.
        if (mCurFuncParams != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("value", value);
            callJsSuccessFuncWithResult(mCurFuncParams.getFucSuccess(), map);
            mCurFuncParams = null;
        }
    }

    /**
     * 切换屏幕显示方向
     *
     * @param json 0:横屏  其他:竖屏
     */
    @JavascriptInterface
    public void isScreen(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            int type = params.getInt("type");
            // type 0 selects landscape and any other value selects portrait, so 1 and 2 both lock
            // the screen to portrait.
            int screenType = type == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mActivity.setRequestedOrientation(screenType);
        });
    }

    /*
       当前界面跳转
     */
    @JavascriptInterface
    public final void open(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            openPage(params);
        });
    }

    public void openPage(FuncParams params) {
        Intent intent = new Intent();
        // name is used as the activity class name with this activity as the context. The nested
        // params map is serialized to JSON and passed as the json extra.
        intent.setClassName(mActivity, params.getString("name"));
        String nativePage = GsonUtil.objectTojson(params.getMap("params"));
        intent.putExtra("json", nativePage);
        mActivity.startActivity(intent);
    }


    /**
     * 通过链接跳转界面传参
     *
     * @param json
     */
    @JavascriptInterface
    public void openLink(String json){
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Launches another instance of this same activity class and passes the URL as the
            // intent's data.
            Intent intent = new Intent(mActivity,mActivity.getClass());
            intent.setData(Uri.parse(params.getString("url")));
            mActivity.startActivity(intent);
        });
    }

    /**
     * 调取通讯录
     *
     * @param json
     */
    @JavascriptInterface
    public void contactUI(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Stored before the picker is launched, because onContactsSelect replies through these
            // callbacks.
            mCurFuncParams = params;
            try {
                Intent mintent = new Intent(Intent.ACTION_PICK);
                // The phone_v2 directory type asks the picker for phone-number entries. The result
                // comes back to the activity under CommonH5Activity.REQUEST_CODE_CHOOSE_CONTACTS.
                mintent.setType("vnd.android.cursor.dir/phone_v2");
                mActivity.startActivityForResult(mintent, CommonH5Activity.REQUEST_CODE_CHOOSE_CONTACTS);
            } catch (Exception e) {
                e.printStackTrace();
                // If launching throws, for example when no app handles the pick intent, script
                // gets the exception message through its error callback.
                callJsErrorFunc(params.getFuncError(), e.getMessage());
            }
        });

    }

    public void onContactsSelect(String name, String phone) {
        // Joins name and phone with a comma, so name A and phone 123 become 'A,123'. It uses the
        // mCurFuncParams stored by the most recent contactUI call.
        callJsSuccessFuncWithValue(mCurFuncParams.getFucSuccess(), name + "," + phone);
    }

    /**
     * 预览图片
     *
     * @param json
     */
    @JavascriptInterface
    public void previewImage(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // The urls list is copied into a new ArrayList before it is passed to previewPic.
            ArrayList<String> previewArr = new ArrayList<>(params.getStringList("urls"));
            ImagePreviewActivity.previewPic(mActivity, previewArr,params.getString("current"), false, 0);
        });
    }

    /**
     * 获取手机信息
     *
     * @param json
     */
    @JavascriptInterface
    public void getPhoneInfo(String json) {
        // Parsed before posting; the lambda captures the parsed parameters to get the callback
        // name.
        FuncParams params = FuncParams.createFromJson(json);
        mWebView.post(() -> {
            Map<String, Object> map = new HashMap<>();
            // All values are gathered on the UI thread and returned together as one JSON object
            // with these seven keys.
            map.put("screenWidth", DisplayUtil.getScreenWidth(mActivity));
            map.put("screenHeight", DisplayUtil.getScreenHeight(mActivity));
            map.put("brand", DeviceUtil.getDeviceBrand());
            map.put("model", DeviceUtil.getSystemModel());
            map.put("version", DeviceUtil.getOsVersion());
            map.put("netInfo", NetworkUtil.getNetInfo(mActivity));
            map.put("operatorType", NetworkUtil.getOperatorName(mActivity));
            callJsSuccessFuncWithResult(params.getFucSuccess(), map);
        });
    }

    /**
     * 获取UUID
     *
     * @param json
     */
    @JavascriptInterface
    public void getUUID(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            String uuid = PreferenceUtil.getString("common_uuid", null);
            // A UUID is generated once and saved under common_uuid, so later calls return the same
            // value while that preference holds it. An empty stored string also causes a new UUID
            // to be made.
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                PreferenceUtil.saveString("common_uuid", uuid);
            }

            Map<String, Object> map = new HashMap<>();
            map.put("uuid", uuid);
            callJsSuccessFuncWithResult(params.getFucSuccess(), map);
        });
    }

    /**
     * 获取WI-FI信息
     *
     * @param json
     */
    @JavascriptInterface
    public void getInterface(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // On API 26 and above, fine location must be granted before the Wi-Fi details are
            // read, and a refusal reaches the error callback as 'permission denied'. Older
            // versions read the details directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                getWifiInfo(params);
                            } else {
                                callJsErrorFunc(params.getFuncError(), "permission denied");
                            }
                        });
            } else {
                getWifiInfo(params);
            }

        });

    }

    /**
     * Used by both branches of getInterface; it returns ssid and macIp together in one object.
     */
    private void getWifiInfo(FuncParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("ssid", NetworkUtil.getWifiSSID());
        map.put("macIp", NetworkUtil.getWifiMacAddress());
        callJsSuccessFuncWithResult(params.getFucSuccess(), map);
    }


    /**
     * 获取WIFI状态信息
     *
     * @param json
     */
    @JavascriptInterface
    public void getWifiStatus(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // The integer from NetworkUtil.getWifiState is returned as status without any mapping.
            int wifiStatus = NetworkUtil.getWifiState(mActivity);
            Map<String, Object> map = new HashMap<>();
            map.put("status", wifiStatus);
            callJsSuccessFuncWithResult(params.getFucSuccess(), map);
        });

    }

    /**
     * 获取网络类型
     *
     * @param json
     */
    @JavascriptInterface
    public void getNetworkType(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Same source as netInfo in getPhoneInfo, but returned here under the key result.
            String networkType = NetworkUtil.getNetInfo(mActivity);
            Map<String, Object> map = new HashMap<>();
            map.put("result", networkType);
            callJsSuccessFuncWithResult(params.getFucSuccess(), map);
        });
    }

    /**
     * 开始录音
     *
     * @param json
     */
    @JavascriptInterface
    public void startRecord(String json) {
        mWebView.post(() -> {
            // Both permissions must be granted; only then is a recording started and its path
            // stored. No JS callback is sent in either case.
            rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            mRecordFilePath = AudioHelper.INSTANCE.startRecord();
                        }
                    });
        });
    }

    /**
     * 停止录音并保存文件
     *
     * @param json
     */
    @JavascriptInterface
    public void stopRecord(String json) {
        mWebView.post(() -> {
            // The parsed parameters are not used. stopRecord acts on the path left by the last
            // granted startRecord, which is null until one has run.
            FuncParams params = FuncParams.createFromJson(json);
            //结束录音，音频文件地址
            AudioHelper.INSTANCE.stopRecord(mRecordFilePath);
        });
    }

    /**
     * 播放当前文件
     * @param json
     */
    @JavascriptInterface
    public void play(String json) {
        mWebView.post(() -> {
            // Plays the same stored path, so the result depends on what the last startRecord
            // recorded.
            FuncParams params = FuncParams.createFromJson(json);
            //播放音频文件
            AudioHelper.INSTANCE.play(mRecordFilePath);
        });
    }

    /**
     * 保存的临时文件
     * @param json
     */
    @JavascriptInterface
    public void saveRecord(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
        });
    }

    /**
     * 分享到微信
     *
     * @param json
     */
    @JavascriptInterface
    public final void shareToWx(String json) {
        mWebView.post(() -> {
            FuncParams params = FuncParams.createFromJson(json);
            // Hands the parsed parameters to the FuncParams overload. That overload is public and
            // not final, so a subclass may override it.
            shareToWx(params);
        });
    }

    /**
     * 执行分享微信操作
     *
     * @param params
     */
    public void shareToWx(FuncParams params) {
    }

    /**
     * 调用Js的成功回调函数
     *
     * @param callback
     */
    private void callJsSuccessFunc(String callback) {
        // Calls the named function with no arguments. For example, the callback done becomes
        // javascript:g2JsBridgeCalbck.done().
        mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s()", callback));
    }

    /**
     * 调用Js的成功回调函数(value为String)
     *
     * @param callback
     */
    private void callJsSuccessFuncWithValue(String callback, String value) {
        // A string value is escaped and wrapped in single quotes, so it's becomes
        // {"value":'it\'s'}. A null value is sent as a JSON null.
        String json = value == null ? "{\"value\":null}" : String.format("{\"value\":'%s'}", escapeJs(value));
        mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(%s)", callback, json));
    }

    /**
     * 调用Js的成功回调函数
     *
     * @param callback
     * @param result
     */
    private void callJsSuccessFuncWithResult(String callback, Map<String, Object> result) {
        // Gson turns the map into an object literal that is inserted as the argument, for example
        // g2JsBridgeCalbck.ok({"status":1}).
        String json = GsonUtil.objectTojson(result);
        mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(%s)", callback, json));
    }

    /**
     * 调用Js的成功回调函数(value为long)
     *
     * @param callback
     */
    private void callJsSuccessFuncWithValue(String callback, long value) {
        // A number needs no quotes, so 42 becomes {"value":42}.
        String json = String.format("{\"value\":%s}", value);
        mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(%s)", callback, json));
    }

    /**
     * 调用Js的失败回调函数
     *
     * @param callback
     */
    final void callJsErrorFunc(String callback, String msg) {
        // errMsg is quoted and escaped like a string value. A null message stays null through
        // escapeJs, and String.format prints it as the text 'null'.
        String json = String.format("{\"errMsg\":'%s'}", escapeJs(msg));
        mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(%s)", callback, json));
    }

    /**
     * 转义放入JS单引号字符串中的内容
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. In the other order, a' would become a\\' and the quote would end the
        // string. Raw line breaks are escaped because they cannot appear inside a single-quoted JS
        // string.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 显示通用的对话框（alert,confirm,prompt）
     *
     * @param params
     * @param type   1:alert 2:confirm 3:prompt
     */
    private void showCommonDialog(String params, final int type) {
        // Parsed on the calling thread; only building and showing the dialog runs on the UI
        // thread.
        final FuncParams funcParams = FuncParams.createFromJson(params);
        mWebView.post(() -> {
            final CustomAlertDialog alertDialog = new CustomAlertDialog(mActivity);
            alertDialog.setTitle(funcParams.getString("title"))
                    .setMessage(funcParams.getString("message"));
            if (type == 1) {
                // 确认按钮
                alertDialog.setConform(funcParams.getString("buttonName"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The alert dismisses itself first and then calls the success callback
                        // with no arguments.
                        alertDialog.dismissDialog();
                        mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s()", funcParams.getFucSuccess()));
                    }
                });
            } else {
                // 确认和取消按钮
                List<String> btns = funcParams.getStringList("buttonLabels");
                // Buttons are set only when buttonLabels has at least two entries. With fewer
                // entries, neither setConform nor setCancel is called, but the dialog is still
                // shown.
                if (btns != null && btns.size() > 1) {
                    // The first label becomes the confirm button, which reports index 0.
                    alertDialog.setConform(btns.get(0), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 2) {
                                mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(0)", funcParams.getFucSuccess()));
                            } else if (type == 3) {
                                // The prompt text is read before dismissDialog runs and is sent
                                // with the index, for example {"buttonIndex":0,"value":'abc'}.
                                String json = String.format("{\"buttonIndex\":0,\"value\":'%s'}", escapeJs(alertDialog.getInputValue()));
                                mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(%s)", funcParams.getFucSuccess(), json));

                            }
                            alertDialog.dismissDialog();
                        }
                    });

                    // The second label becomes the cancel button, which reports index 1 in the
                    // same formats as the confirm button.
                    alertDialog.setCancel(btns.get(1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 2) {
                                mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(1)", funcParams.getFucSuccess()));
                            } else if (type == 3) {
                                String json = String.format("{\"buttonIndex\":1,\"value\":'%s'}", escapeJs(alertDialog.getInputValue()));
                                mWebView.loadUrl(String.format("javascript:g2JsBridgeCalbck.%s(%s)", funcParams.getFucSuccess(), json));
                            }
                            alertDialog.dismissDialog();
                        }
                    });
                }

                // The input box is added for prompt whether or not the buttons were set.
                if (type == 3) {
                    //prompt携带输入框
                    alertDialog.setInput(funcParams.getString("defaultText"));
                }

            }
            alertDialog.showDialog();
        });
    }

    public void scanZbar(String type) {

    }
}
