/*
 * Turns changes in the system download list into progress events for the app update. Each onChange
 * reads the saved download id, queries DownloadManager for that one row, derives a percentage and
 * posts it. Nothing is posted when no id is saved, the row is gone or the query fails.
 */
package cn.lorvinia.lessee;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.event.DownloadStatusEve;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches content://downloads/my_downloads (registered by SplashActivity and MyFragment) and, on
 * every change, reads the app-update download whose id was saved in dp_prefs/download_id and
 * posts its state as a DownloadStatusEve for ProgressDialog. Despite the name it is a
 * ContentObserver, not a BroadcastReceiver.
 */
public class DownloadReceiver extends ContentObserver {
    private static final String TAG = "DownloadReceiver";

    private final Context mContext;

    public DownloadReceiver(Context context) {
        // The main-looper handler makes onChange run on the main thread, so events are posted from
        // there.
        super(new Handler(Looper.getMainLooper()));
        // The application context is kept, so the observer does not hold the screen that
        // registered it.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        // -1 is the default when no update download id was saved; any negative id stops here.
        long downloadId = PrefUtils.getIns().getLongPreferences(Constants.CONFIG, Constants.KEY_DOWNLOAD_ID, -1);
        if (downloadId < 0) {
            return;
        }
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // The filter limits the result to the saved download; a removed download gives no
            // first row and so no event.
            cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // COLUMN_STATUS is required: a missing column throws, and the exception is only logged
            // below.
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            long soFar = getLong(cursor, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long total = getLong(cursor, DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            String localUri = uriIndex < 0 ? null : cursor.getString(uriIndex);
            int progress;
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                progress = 100;
            } else if (total > 0) {
                // Multiplying before dividing keeps integer precision: 5,242,880 of 10,485,760
                // bytes gives 524,288,000 / 10,485,760 = 50, whereas dividing first would give 0.
                // A total of 0 or less reports 0.
                progress = (int) (soFar * 100 / total);
            } else {
                progress = 0;
            }
            EventBus.getDefault().post(new DownloadStatusEve(downloadId, status, progress, localUri));
        } catch (Exception e) {
            LogUtil.e(TAG, "query download failed", e);
        } finally {
            if (cursor != null) {
                // Runs on every path, including the early return for an empty result.
                cursor.close();
            }
        }
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column reads as 0, which leads to a progress of 0 when it is the total.
        return index < 0 ? 0 : cursor.getLong(index);
    }
}
