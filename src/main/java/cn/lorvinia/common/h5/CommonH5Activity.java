/*
 * Hosts a web page whose URL comes from the launching intent's data and exposes a JavaScript
 * bridge named "android" to it. When the page asks for a file, the WebView's callback is stored
 * and takePicture runs: it requests permissions and then shows CameraPhotoChooseDialog. The camera
 * or gallery activity started from there returns to onActivityResult. That method compresses the
 * image and answers the stored callback through takePhotoCallback, then cancelFileChooser answers
 * any callback still pending with null. Contact-picker and QR-scan results are forwarded to the
 * bridge instead. The back button asks the page's back() function whether to close the activity.
 */
package cn.lorvinia.common.h5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import cn.lorvinia.common.R;
import cn.lorvinia.common.base.BaseActivity;
import cn.lorvinia.common.ui.dialog.CameraPhotoChooseDialog;
import cn.lorvinia.common.ui.dialog.CustomAlertDialog;
import cn.lorvinia.common.util.ImageUtil;
import cn.lorvinia.common.util.LogUtil;
import cn.lorvinia.common.util.ToastUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CommonH5Activity extends BaseActivity implements ITakePicture, CameraPhotoChooseDialog.Callback {

    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request codes dispatched in onActivityResult; camera and gallery results also end any
     * pending file request.
     */
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_GALLERY = 102;
    public static final int REQUEST_CODE_CHOOSE_CONTACTS = 201;
    public static final int REQUEST_CODE_QRSCAN = 301;
    private boolean isRead;
    private CustomAlertDialog customAlertDialog;
    private WebView mWebView;
    private JSBridge mJsBridge;
    private RxPermissions rxPermissions;

    //上传照片
    private Uri imageUri;
    /**
     * Set by the openFileChooser overloads, while mUploadCallbackAboveL is set by
     * onShowFileChooser. Each is nulled once answered, so the WebView gets one value per request.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Camera output URI set in openCamera: a FileProvider content URI on API 24 and above, a file
     * URI below. It is used for the media-scan broadcast and, on older APIs, as the photo path.
     */
    private Uri fileUri;
    /**
     * Absolute path of the camera output file, needed on API 24+ because a content URI's path is
     * not a filesystem path.
     */
    private String mTempPhotoPath;

    private String loadUrl;


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);

        setContentView(R.layout.comn_activity_webview);

        mWebView = findViewById(R.id.web);
        WebSettings settings = mWebView.getSettings();

        //api 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages instead of loading them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Every load goes to the network and skips the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportMultipleWindows(true);
        //去掉放大缩小按钮
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);

        String userAgent = settings.getUserAgentString();
        // Page scripts can detect this host by the marker appended to the stock user agent string.
        userAgent += "AMS_Android";
        settings.setUserAgentString(userAgent);

        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // An added JavaScript interface is visible only to pages loaded after it is registered, so
        // the bridge is set up before any URL loads.
        mJsBridge = initJsBridge(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LogUtil.i("headers: " + request.getRequestHeaders().toString());
                }
                // Headers are only logged; returning the default lets the WebView fetch the
                // resource itself.
                return super.shouldInterceptRequest(view, request);
            }
        });

        //设置从webview中调用相机拍照并上传图片的方法
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits the activity to calling this callback exactly once later,
                // either with the photo or with null from cancelFileChooser.
                mUploadCallbackAboveL = filePathCallback;
                takePicture();
                return true;
            }

            // These overloads are not overrides; older WebView versions locate them by name, so
            // their signatures must stay as they are.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mFilePathCallback = valueCallback;
                takePicture();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                mFilePathCallback = valueCallback;
                takePicture();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mFilePathCallback = valueCallback;
                takePicture();
            }

        });
    }


    @Override
    protected void initData() {
        loadUrl = getIntent().getDataString();
        // With no data URI, nothing is loaded and the WebView stays blank.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }

        LogUtil.i("loadUrl==" + loadUrl);

        HashMap<String, String> map = new HashMap<>();

        // The map is empty, so no extra request headers are sent.
        mWebView.loadUrl(loadUrl, map);
    }

    /**
     * Drops all session cookies, then sets an accessToken cookie for loadUrl, so it must run after
     * initData has set loadUrl. On API 21+ removal is asynchronous with no callback, and flush
     * persists the store; older APIs use the synced legacy calls.
     */
    void setCookie() {
        String webloginname = "accessToken=" + "";
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }

        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(loadUrl, webloginname);// 设置要使用的cookie
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results skip dispatch but still reach the file-chooser cleanup below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    // On API 24+ the stored absolute path is used, because fileUri is a content
                    // URI; below that, the file URI's path is the file itself.
                    String path = Build.VERSION.SDK_INT >= 24 ? mTempPhotoPath : fileUri.getEncodedPath();
                    takePhotoCallback(path);
                }
                break;
                case REQUEST_CODE_GALLERY: {
                    // The picker can return no data, in which case no photo is delivered and the
                    // cleanup below answers null.
                    Uri uri = data == null ? null : data.getData();
                    if (uri != null) {
                        String realPathFromUri = ImageUtil.getRealPathFromUri(this, uri);
                        takePhotoCallback(realPathFromUri);
                    }
                }

                break;
                case REQUEST_CODE_CHOOSE_CONTACTS: {
                    //请求码和返回码无误
                    String[] PHONES_PROJECTION = new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER};
                    Cursor cursor = null;
                    // Queries the returned contact URI for only the display name and number
                    // columns.
                    if (data != null && data.getData() != null)
                        cursor = mContext.getContentResolver().query(data.getData(), PHONES_PROJECTION, null, null, null);

                    String name = "";
                    String number = "";
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        if (number != null) {
                            // Removes spaces only, so "138 0013 8000" becomes "13800138000", while
                            // dashes or other separators remain.
                            number = number.replaceAll(" ", "");
                        }

                        cursor.close();

                        // The bridge is called only when the query returns a row; with no row it
                        // is not called at all.
                        mJsBridge.onContactsSelect(name, number);
                    } else if (cursor != null) {
                        cursor.close();
                    }

                }
                break;
                case REQUEST_CODE_QRSCAN: {
                    if (data != null && data.getData() != null)
                        mJsBridge.onScanResult(data.getDataString());
                }
                break;
                default:

            }
        }

        // Runs for every result code. After takePhotoCallback has answered and nulled the callback
        // this does nothing; otherwise it answers null, so the WebView's pending request never
        // stays open.
        if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_GALLERY) {
            cancelFileChooser();
        }
    }

    @Override
    public void cancelFileChooser() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    /**
     * 拍照
     */
    @Override
    public void takePicture() {
        // Camera and storage are requested together, and the subscriber sees a single granted
        // flag. Denial answers the pending file request with null so the page is not left waiting.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The dialog only offers the choice; openCamera and openAlbum start the
                        // activities whose results come back in onActivityResult.
                        CameraPhotoChooseDialog.newInstance()
                                .show(getSupportFragmentManager(), "cameraPhotoChooseDialog");
                    } else {
                        ToastUtil.showMessage(mContext, "拒绝相机权限以后无法拍照");
                        cancelFileChooser();
                    }
                });
    }

    private void takePhotoCallback(String path) {
        // An empty path delivers nothing and leaves the callback for cancelFileChooser to answer
        // with null.
        if (!TextUtils.isEmpty(path)) {

            Uri uri = Uri.fromFile(ImageUtil.compressImageUpload(path, 300));

            // The array callback takes priority, so at most one callback receives the compressed
            // file's URI.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                mUploadCallbackAboveL = null;
            } else if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(uri);
                mFilePathCallback = null;
            }


        }
    }

    /**
     * 打开照相机
     */
    @Override
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The photo goes into DCIM/Camera on external storage, named from the current time to the
        // second.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM, "Camera");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeStamp = format.format(new Date());
        File out = new File(path, "IMG_" + timeStamp + ".jpg");
        mTempPhotoPath = out.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a raw file URI cannot be shared with the camera app, so a FileProvider
            // URI is used; this requires a provider registered under the package name plus
            // ".provider".
            fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", out);
        } else {
            fileUri = Uri.fromFile(out);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 打开相册
     */
    @Override
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from external image media; the chosen item's URI is resolved to a file path in
        // onActivityResult.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpg");
        startActivityForResult(intent, CommonH5Activity.REQUEST_CODE_GALLERY);
    }

    protected JSBridge initJsBridge(WebView webView) {
        JSBridge jsBridge = new JSBridge(this, webView);
        // Page scripts reach the bridge as window.android.
        webView.addJavascriptInterface(jsBridge, "android");
        return jsBridge;
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:back()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The result is the JSON form of back()'s return value. The activity closes on
                    // true, or on "null" when back() returns nothing or is missing; any other
                    // value such as "false" leaves navigation to the page.
                    if (TextUtils.equals(value, "true") || TextUtils.equals(value, "null")) {
                        finish();
                    }

                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
