package cn.lorvinia.lessee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.lorvinia.lessee.ui.activity.MainActivity;
import cn.lorvinia.lessee.ui.activity.OutAuthorizeActivity;

/** A connectivity change reaches the screens' "network error" banner through NetReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NetReceiverTest {

    private final AppDriver app = new AppDriver();

    private void networkChanges(ConnectivityManager cm, NetworkInfo active) {
        shadowOf(cm).setActiveNetworkInfo(active);
        AppDriver.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void exitScreenBannerFollowsTheNetwork() {
        MainActivity main = app.signIn("tenant01", "Lessee123");
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        app.waitFor("exit tile", () -> grid.findViewHolderForAdapterPosition(0), 10000).itemView.performClick();
        Activity exit = app.waitForActivity(OutAuthorizeActivity.class, 5000);
        View banner = exit.findViewById(R.id.net_error);
        app.waitFor("banner hidden", () -> banner.getVisibility() == View.GONE, 5000);

        ConnectivityManager cm = (ConnectivityManager) AppDriver.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        networkChanges(cm, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.waitFor("banner shown", () -> banner.getVisibility() == View.VISIBLE, 5000);

        networkChanges(cm, online);
        app.waitFor("banner hidden again", () -> banner.getVisibility() == View.GONE, 5000);
    }
}
