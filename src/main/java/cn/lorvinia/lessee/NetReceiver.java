package cn.lorvinia.lessee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.lorvinia.lessee.event.NetErrorEve;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Connectivity watcher for the screens that show a "network error" banner. Each change of
 * connectivity posts a NetErrorEve whose isError is true while the device is offline. The screen
 * registers it with registerReceiver(activity) and unregisters it itself.
 */
public class NetReceiver extends BroadcastReceiver {
    private static final String TAG = "NetReceiver";

    /**
     * Creates a receiver, registers it on the activity for connectivity changes and returns it.
     */
    public static NetReceiver registerReceiver(Activity activity) {
        NetReceiver receiver = new NetReceiver();
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    /**
     * Posts the current state at once (used when a screen comes back to the front).
     */
    public static void checkNetwork(Activity activity) {
        post(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            post(context);
        }
    }

    private static void post(Context context) {
        boolean connected = NetworkUtils.isNetworkConnected(context);
        LogUtil.i(TAG, "network connected=" + connected);
        EventBus.getDefault().post(new NetErrorEve(!connected));
    }
}
