/*
 * Robolectric tests that play the part of the H5 page: each test calls the JSBridge object
 * directly, then reads the reply from the WebView shadow's last loaded URL. The @Before method
 * runs before every test. It launches CommonH5Activity on a fixed page and takes the bridge
 * registered under "android". Replies are posted rather than loaded at once, so answer() idles the
 * looper before reading. Pickers, dialogs, toasts, started activities and activity results are
 * reached through Robolectric shadows. Shared state that outlives a single call includes
 * PreferenceUtil entries and the recorder held by the AudioHelper singleton.
 */
package cn.lorvinia.common.h5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

import cn.lorvinia.common.util.AudioHelper;
import cn.lorvinia.common.util.PreferenceUtil;
import cn.lorvinia.lessee.AppDriver;
import cn.lorvinia.lessee.R;

/**
 * An H5 page in CommonH5Activity calls window.android (JSBridge); every answer comes back as
 * javascript:g2JsBridgeCalbck.&lt;callback&gt;(json), which the WebView shadow records as the last loaded URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {

    /**
     * Opened by every test, and checked by the first test as the very first URL the WebView loads.
     */
    private static final String PAGE = "https://mobile.portal.example/tenantApp/home/carFlowAnalyze";

    private final AppDriver app = new AppDriver();
    private CommonH5Activity h5;
    private WebView web;
    private JSBridge js;

    @Before
    public void openPage() {
        // The page address travels as the intent's data URI; app.start returns the launched
        // activity.
        h5 = app.start(new Intent(AppDriver.context(), CommonH5Activity.class).setData(Uri.parse(PAGE)));
        web = h5.findViewById(R.id.web);
        // The tests call the bridge's Java methods themselves instead of going through JavaScript,
        // so each JSON argument here is exactly what the page would pass.
        js = (JSBridge) shadowOf(web).getJavascriptInterface("android");
        app.idle(100); // the first frame attaches the WebView, so that its posts run
    }

    /** The callback the page received last. */
    private String answer() {
        // Replies are posted, so without idling the shadow could still hold an earlier URL or the
        // page URL itself.
        app.idle(100);
        // The shadow keeps only the newest URL, so each bridge call has to be checked before the
        // next one is made.
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Cuts away the "javascript:g2JsBridgeCalbck.<callback>(" prefix and the final ")" and parses
     * what is left. For example, "javascript:g2JsBridgeCalbck.onUuid({...})" becomes "{...}".
     */
    private JsonObject answerJson(String callback) {
        String url = answer();
        String prefix = "javascript:g2JsBridgeCalbck." + callback + "(";
        // The URL is used as the failure message, so a reply on the wrong callback shows what was
        // actually loaded.
        assertTrue(url, url.startsWith(prefix));
        // Gson's parseString is lenient, so single-quoted string values in a reply still parse.
        return JsonParser.parseString(url.substring(prefix.length(), url.length() - 1)).getAsJsonObject();
    }

    /**
     * Idles first so the dialog the bridge call posts is showing before it is taken as the latest
     * dialog. The dialog is returned so its texts can be checked after the click.
     */
    private Dialog clickDialogButton(int id) {
        app.idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        return d;
    }

    @Test
    public void pageCallsAnswerThroughTheCallback() {
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The user agent must end with this marker; only the suffix is checked, not the rest of
        // the string.
        assertTrue(web.getSettings().getUserAgentString().endsWith("AMS_Android"));

        // The value contains an apostrophe on purpose, to exercise escaping in the reply to
        // getItem.
        js.setItem("{\"name\":\"plate\",\"value\":\"沪A'12345\",\"success\":\"onSet\"}");
        assertEquals("javascript:g2JsBridgeCalbck.onSet({\"value\":'set item success'})", answer());
        // The stored preference key is the page's name with "h5_" in front.
        assertEquals("沪A'12345", PreferenceUtil.getString("h5_plate", null));
        js.getItem("{\"name\":\"plate\",\"success\":\"onGet\"}");
        // Reply values are single-quoted, so the stored apostrophe comes back escaped as \' (the
        // Java literal "\\'" is a backslash then a quote).
        assertEquals("javascript:g2JsBridgeCalbck.onGet({\"value\":'沪A\\'12345'})", answer());
        js.removeItem("{\"name\":\"plate\",\"success\":\"onRemove\"}");
        assertEquals("javascript:g2JsBridgeCalbck.onRemove({\"value\":'remove item success'})", answer());
        js.getItem("{\"name\":\"plate\",\"success\":\"onGet\"}");
        // Once the item is removed, getItem answers a bare null rather than a quoted empty string.
        assertEquals("javascript:g2JsBridgeCalbck.onGet({\"value\":null})", answer());

        // The date picker opens on the page's value; the user turns the day wheel to the 15th.
        js.datepicker("{\"format\":\"yyyy-MM-dd\",\"value\":\"2024-06-01\",\"success\":\"onDate\",\"error\":\"onErr\"}");
        app.idle(100);
        WheelView day = h5.findViewById(R.id.day);
        // The day wheel opens on the page's value, the 1st, at index 0. Index 14 therefore selects
        // the 15th, giving 2024-06-15.
        assertEquals(0, day.getCurrentItem());
        // The yyyy-MM-dd format hides the time wheels.
        assertEquals(View.GONE, h5.findViewById(R.id.hour).getVisibility());
        day.setCurrentItem(14);
        h5.findViewById(R.id.btnSubmit).performClick();
        assertEquals("javascript:g2JsBridgeCalbck.onDate({\"value\":'2024-06-15'})", answer());

        js.confirm("{\"title\":\"删除\",\"message\":\"确定删除这条记录？\",\"buttonLabels\":[\"删除\",\"取消\"],\"success\":\"onConfirm\"}");
        // The confirm button carries the first label, so the reply is index 0.
        Dialog confirm = clickDialogButton(R.id.tv_conform_dialog);
        assertEquals("确定删除这条记录？", ((TextView) confirm.findViewById(R.id.tv_message_dialog)).getText().toString());
        assertEquals("javascript:g2JsBridgeCalbck.onConfirm(0)", answer());
        // Clicking a button also dismisses the dialog.
        assertFalse(confirm.isShowing());

        // Makes the active network a connected Wi-Fi network, which getPhoneInfo reports as
        // "wifi".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) h5.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // getPhoneInfo turns this operator code into the operatorType name asserted below.
        shadowOf((TelephonyManager) h5.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        js.getPhoneInfo("{\"success\":\"onInfo\"}");
        JsonObject info = answerJson("onInfo");
        // Screen size is taken from the activity's display metrics, so the check holds whatever
        // size Robolectric gives the screen.
        assertEquals(h5.getResources().getDisplayMetrics().widthPixels, info.get("screenWidth").getAsInt());
        assertEquals(h5.getResources().getDisplayMetrics().heightPixels, info.get("screenHeight").getAsInt());
        assertEquals(Build.BRAND, info.get("brand").getAsString());
        assertEquals(Build.MODEL, info.get("model").getAsString());
        assertEquals(Build.VERSION.RELEASE, info.get("version").getAsString());
        assertEquals("wifi", info.get("netInfo").getAsString());
        assertEquals("中国移动", info.get("operatorType").getAsString());
    }

    @Test
    public void badParametersAnswerTheErrorCallback() {
        // The value uses slashes while the format uses dashes, so the error callback answers and
        // includes the bad value.
        js.datepicker("{\"format\":\"yyyy-MM-dd\",\"value\":\"2024/06/01\",\"success\":\"onDate\",\"error\":\"onErr\"}");
        assertEquals("javascript:g2JsBridgeCalbck.onErr({\"errMsg\":'默认值与日期格式不符：2024/06/01'})", answer());
        // An unusable format is rejected before any picker opens.
        js.datetimepicker("{\"format\":\"bad\",\"success\":\"onDate\",\"error\":\"onErr\"}");
        assertEquals("javascript:g2JsBridgeCalbck.onErr({\"errMsg\":'日期格式错误：bad'})", answer());
        // A negative default time is refused with the error callback.
        js.chooseOneDay("{\"default\":-5,\"success\":\"onDay\",\"error\":\"onErr\"}");
        assertEquals("javascript:g2JsBridgeCalbck.onErr({\"errMsg\":'默认时间无效：-5'})", answer());
        // No picker was left on screen; a cancelled picker answers the error callback too.
        assertNull(h5.findViewById(R.id.btnSubmit));
        // With no format or value the time picker still opens.
        js.timepicker("{\"success\":\"onTime\",\"error\":\"onErr\"}");
        app.idle(100);
        // Cancel answers the error callback rather than staying silent.
        h5.findViewById(R.id.btnCancel).performClick();
        assertEquals("javascript:g2JsBridgeCalbck.onErr({\"errMsg\":'已取消'})", answer());
    }

    @Test
    public void pickersAnswerInTheRequestedFormat() {
        // HH:mm hides the year and seconds wheels, leaving hour and minute.
        js.timepicker("{\"format\":\"HH:mm\",\"value\":\"08:30\",\"success\":\"onTime\"}");
        app.idle(100);
        assertEquals(View.GONE, h5.findViewById(R.id.year).getVisibility());
        assertEquals(View.GONE, h5.findViewById(R.id.second).getVisibility());
        ((WheelView) h5.findViewById(R.id.min)).setCurrentItem(45);
        // The minute wheel counts from 0, so index 45 turns 08:30 into 08:45.
        h5.findViewById(R.id.btnSubmit).performClick();
        assertEquals("javascript:g2JsBridgeCalbck.onTime({\"value\":'08:45'})", answer());

        // No format is given, yet the reply below comes back in the same yyyy-MM-dd HH:mm shape as
        // the value.
        js.datetimepicker("{\"value\":\"2024-02-29 23:05\",\"success\":\"onDateTime\"}");
        app.idle(100);
        ((WheelView) h5.findViewById(R.id.year)).setCurrentItem(2025 - 1900);
        // The year wheel counts from 1900, so index 2025 - 1900 = 125 selects 2025.
        h5.findViewById(R.id.btnSubmit).performClick();
        // 2025 has no 29 February: the day falls back to the month's last day.
        assertEquals("javascript:g2JsBridgeCalbck.onDateTime({\"value\":'2025-02-28 23:05'})", answer());

        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the millis compared below are exact.
        // Local time is used throughout.
        c.clear();
        c.set(2024, Calendar.JUNE, 1, 15, 20);
        // chooseOneDay takes its default as epoch milliseconds.
        js.chooseOneDay("{\"default\":" + c.getTimeInMillis() + ",\"success\":\"onDay\"}");
        app.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the day answers midnight of that day: the 15:20 from the default is dropped.
        c.set(2024, Calendar.JUNE, 1, 0, 0);
        assertEquals("javascript:g2JsBridgeCalbck.onDay({\"value\":" + c.getTimeInMillis() + "})", answer());

        // Starts from the midnight value just computed. Setting 13:30 keeps the date and changes
        // only the time.
        js.chooseDateTime("{\"default\":" + c.getTimeInMillis() + ",\"success\":\"onTime\"}");
        app.idle(100);
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        // The TimePicker has a framework id that is not public in android.R, so its id is looked
        // up by name through the dialog's root view.
        TimePicker picker = (TimePicker) time.findViewById(android.R.id.content).getRootView().findViewById(
                h5.getResources().getIdentifier("timePicker", "id", "android"));
        picker.setHour(13);
        picker.setMinute(30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        c.set(2024, Calendar.JUNE, 1, 13, 30);
        assertEquals("javascript:g2JsBridgeCalbck.onTime({\"value\":" + c.getTimeInMillis() + "})", answer());
    }

    @Test
    public void dialogsAndToasts() {
        // buttonName becomes the single button's label, as the check on the label below shows.
        js.alert("{\"title\":\"提示\",\"message\":\"已提交\",\"buttonName\":\"知道了\",\"success\":\"onOk\"}");
        Dialog alert = clickDialogButton(R.id.tv_conform_dialog);
        assertEquals("知道了", ((TextView) alert.findViewById(R.id.tv_conform_dialog)).getText().toString());
        // An alert answers with an empty argument list.
        assertEquals("javascript:g2JsBridgeCalbck.onOk()", answer());

        js.prompt("{\"title\":\"备注\",\"buttonLabels\":[\"确定\",\"取消\"],\"defaultText\":\"无\",\"success\":\"onPrompt\"}");
        app.idle(100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText input = prompt.findViewById(R.id.et_input);
        // defaultText pre-fills the input field.
        assertEquals("无", input.getText().toString());
        input.setText("下午三点到");
        prompt.findViewById(R.id.tv_conform_dialog).performClick();
        // The first label's button reports buttonIndex 0 together with the typed text.
        assertEquals("javascript:g2JsBridgeCalbck.onPrompt({\"buttonIndex\":0,\"value\":'下午三点到'})", answer());
        js.confirm("{\"buttonLabels\":[\"是\",\"否\"],\"success\":\"onConfirm\"}");
        // The cancel view carries the second label, so the reply is index 1.
        clickDialogButton(R.id.tv_cancel_dialog);
        assertEquals("javascript:g2JsBridgeCalbck.onConfirm(1)", answer());

        // showToast takes plain text, not JSON.
        js.showToast("保存成功");
        app.idle(100);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        js.toast("{\"text\":\"上传失败\",\"icon\":\"error\",\"duration\":3}");
        app.idle(100);
        // A JSON toast uses a custom view, so its text is read from mTvToastText inside that view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToastText);
        assertEquals("上传失败", text.getText().toString());
    }

    @Test
    public void deviceAndNetworkFacts() {
        // The first call creates the UUID and stores it under "common_uuid"; the second call
        // returns the same stored value.
        js.getUUID("{\"success\":\"onUuid\"}");
        String uuid = answerJson("onUuid").get("uuid").getAsString();
        assertEquals(uuid, PreferenceUtil.getString("common_uuid", null));
        js.getUUID("{\"success\":\"onUuid\"}");
        assertEquals(uuid, answerJson("onUuid").get("uuid").getAsString());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) h5.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The WifiManager is fetched from the application context and then given a connection info
        // that carries the SSID.
        WifiManager wm = (WifiManager) h5.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Park-Office");
        shadowOf(wm).setConnectionInfo(wifiInfo);
        // With Wi-Fi switched on, getWifiStatus reports WIFI_STATE_ENABLED.
        wm.setWifiEnabled(true);
        // Location permissions are granted before getInterface is asked for the SSID.
        shadowOf(h5.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        js.getInterface("{\"success\":\"onWifi\"}");
        assertEquals("Park-Office", answerJson("onWifi").get("ssid").getAsString());
        js.getWifiStatus("{\"success\":\"onStatus\"}");
        assertEquals(WifiManager.WIFI_STATE_ENABLED, answerJson("onStatus").get("status").getAsInt());
        js.getNetworkType("{\"success\":\"onType\"}");
        assertEquals("wifi", answerJson("onType").get("result").getAsString());
        // isConnect answers directly as a return value, not through a callback.
        assertTrue(js.isConnect());

        // Type 0 requests landscape; the orientation change is posted, hence the idle below.
        js.isScreen("{\"type\":0}");
        app.idle(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, h5.getRequestedOrientation());
    }

    /** The phone's contacts: one person with a spaced number. */
    public static class Contacts extends ContentProvider {
        /**
         * Registered under the contacts authority by the test that picks a contact.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row in the caller's projection order, whatever the URI or selection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // The number contains spaces, which are stripped in the reply, as asserted at the end
            // of the contact check.
            c.addRow(new Object[]{"王强", "138 0013 8000"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void nativeScreensLinksAndContacts() {
        // The name is a class name to start. The params object is passed as a JSON string in the
        // "json" extra.
        js.open("{\"name\":\"cn.lorvinia.lessee.ui.activity.H5Activity\",\"params\":{\"orderId\":12}}");
        app.idle(100);
        Intent open = shadowOf(h5).getNextStartedActivity();
        assertEquals("cn.lorvinia.lessee.ui.activity.H5Activity", open.getComponent().getClassName());
        assertEquals("{\"orderId\":12}", open.getStringExtra("json"));

        // openLink starts another CommonH5Activity with the URL as its data. That activity is
        // started below to check that it loads the URL.
        js.openLink("{\"url\":\"https://mobile.portal.example/tenantApp/notice\"}");
        app.idle(100);
        Intent link = shadowOf(h5).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), link.getComponent().getClassName());
        CommonH5Activity linked = app.start(link);
        assertEquals("https://mobile.portal.example/tenantApp/notice",
                shadowOf((WebView) linked.findViewById(R.id.web)).getLastLoadedUrl());

        // The provider must be registered before the result arrives, so the returned data URI can
        // be resolved.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        js.contactUI("{\"success\":\"onContact\"}");
        app.idle(100);
        Intent pick = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI belongs to the registered provider. The reply joins name and number with
        // a comma and removes the spaces from the number.
        shadowOf(h5).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        assertEquals("javascript:g2JsBridgeCalbck.onContact({\"value\":'王强,13800138000'})", answer());

        // Back asks the page's back(); it closes when the page answers true.
        h5.onBackPressed();
        // Back does not finish at once: it evaluates the page's back() and waits for its value.
        assertEquals("javascript:back()", shadowOf(web).getLastEvaluatedJavascript());
        // Only the page's answer "true" makes the activity finish.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertTrue(h5.isFinishing());
        // closePage from the linked page closes that screen.
        WebView linkedWeb = linked.findViewById(R.id.web);
        ((JSBridge) shadowOf(linkedWeb).getJavascriptInterface("android")).closePage();
        // closePage is posted, so idle before checking.
        app.idle(100);
        assertTrue(linked.isFinishing());
    }

    @Test
    public void pictureFromCameraOrAlbumGoesToTheFileChooser() throws Exception {
        shadowOf(h5.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-element array holder, so the lambda can record what the chooser receives.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> chooser = uris -> chosen[0] = uris;

        // Opening the file chooser shows a sheet fragment with the tag "cameraPhotoChooseDialog",
        // found below by that tag.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chooser, null);
        app.idle(100);
        DialogFragment sheet = (DialogFragment) h5.getSupportFragmentManager().findFragmentByTag("cameraPhotoChooseDialog");
        assertNotNull(sheet);
        ((TextView) sheet.getView().findViewById(1)).performClick();
        // View id 1 on the sheet is the camera entry; it starts an image capture.
        Intent camera = shadowOf(h5).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo's output location is a content URI under the app's provider authority.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("cn.lorvinia.lessee.provider", out.getAuthority());

        // takePicture opens the same sheet; view id 2 is the album entry.
        js.takePicture("{}");
        app.idle(100);
        sheet = (DialogFragment) h5.getSupportFragmentManager().findFragmentByTag("cameraPhotoChooseDialog");
        ((TextView) sheet.getView().findViewById(2)).performClick();
        Intent album = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real file is written so the returned URI points to existing content.
        File photo = new File(h5.getCacheDir(), "photo.jpg");
        try (FileOutputStream fos = new FileOutputStream(photo)) {
            fos.write(new byte[]{1, 2, 3});
        }
        // The picked URI reaches the chooser as a one-element array.
        shadowOf(h5).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertArrayEquals(new Uri[]{Uri.fromFile(photo)}, chosen[0]);
    }

    @Test
    public void cancelledAlbumStillAnswersTheFileChooser() {
        shadowOf(h5.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set true only when the chooser receives null, which is how a cancel is answered.
        boolean[] answered = {false};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answered[0] = uris == null, null);
        app.idle(100);
        DialogFragment sheet = (DialogFragment) h5.getSupportFragmentManager().findFragmentByTag("cameraPhotoChooseDialog");
        ((TextView) sheet.getView().findViewById(2)).performClick();
        Intent album = shadowOf(h5).getNextStartedActivity();
        // A cancelled album pick still answers the chooser, with null.
        shadowOf(h5).receiveResult(album, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);

        // The sheet's cancel, or backing out of the sheet, answers the chooser too.
        for (boolean backOut : new boolean[]{false, true}) {
            // Reset the flag on each pass so each pass proves its own answer.
            answered[0] = false;
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answered[0] = uris == null, null);
            app.idle(100);
            DialogFragment again = (DialogFragment) h5.getSupportFragmentManager().findFragmentByTag("cameraPhotoChooseDialog");
            // One pass cancels the sheet's dialog; the other clicks view id 3, the sheet's cancel
            // entry.
            if (backOut) again.getDialog().cancel(); else again.getView().findViewById(3).performClick();
            // Idle so the dismissal handling runs before the check.
            app.idle(100);
            assertTrue(answered[0]);
        }
    }

    @Test
    public void recordsTheMicrophoneAndPlaysTheRecordingBack() throws Exception {
        // Permissions are granted first so recording can start.
        shadowOf(h5.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.startRecord("{}");
        app.idle(100);
        // The recorder is a private field of the AudioHelper singleton, reached by reflection.
        Field recorderField = AudioHelper.class.getDeclaredField("mRecorder");
        recorderField.setAccessible(true);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) recorderField.get(AudioHelper.INSTANCE));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        String path = recorder.getOutputPath();
        // Recordings go into the cache directory under a name starting with "record".
        assertTrue(path, path.startsWith(new File(h5.getCacheDir(), "record").getPath()));
        js.stopRecord("{}");
        app.idle(100);
        // Stopping also releases the recorder.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

        // The recorder has written its file; play starts it from the beginning.
        assertTrue(new File(path).createNewFile());
        // ShadowMediaPlayer fails on a data source with no registered media info, so one is added:
        // duration 1000 ms, no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the player that play() creates inside the bridge.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        js.play("{}");
        app.idle(100);
        // Playback has started from the recorded file, not just been prepared.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        assertEquals(DataSource.toDataSource(path), shadowOf(player[0]).getDataSource());
    }
}
