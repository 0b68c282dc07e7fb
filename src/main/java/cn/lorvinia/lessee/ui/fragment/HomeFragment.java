/*
 * Shows the home screen: the current user's name and organisation in a collapsing toolbar, a
 * banner that opens the usage manual in a web view, and a grid of feature tiles that open the
 * matching activity when tapped. Each resume asks the server for the index answer, and the tile
 * list is rebuilt from its flags and from the user's authority codes. That answer is kept so the
 * grid can be rebuilt later when fresh authority codes arrive. A Timer polls the new
 * exit-application count and writes it onto tile type 1 as a badge. The timer is cancelled on
 * stop, when the fragment is hidden, or on a ClearTimerEnv event, and it is started again on
 * resume or when the fragment is shown.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.event.ClearTimerEnv;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.HomeGridItem;
import cn.lorvinia.lessee.net.data.ReqIndex;
import cn.lorvinia.lessee.net.data.ResIndex;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.activity.DeliverGoodsActivity;
import cn.lorvinia.lessee.ui.activity.LineCallActivity;
import cn.lorvinia.lessee.ui.activity.OutAuthorizeActivity;
import cn.lorvinia.lessee.ui.activity.PriceQueryActivity;
import cn.lorvinia.lessee.ui.activity.SmartScheduleActivity;
import cn.lorvinia.lessee.ui.activity.StationScheduleActivity;
import cn.lorvinia.lessee.ui.activity.StatisticAnalysisActivity;
import cn.lorvinia.lessee.ui.activity.TempParkingAreaListActivity;
import cn.lorvinia.lessee.ui.activity.WebViewActivity;
import cn.lorvinia.lessee.ui.adapter.HomeGridAdapter;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.ToastUtil;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Polling timer; null means nothing is scheduled, and startRequestTask and stopRequestTask
     * rely on that to avoid stacking a second schedule.
     */
    private Timer timer;
    private TextView mOrgNameTv;
    private RecyclerView mRecyclerView;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private ImageView ivBanner;
    private HomeGridAdapter mGridViewAdapter = null;
    /** The last index answer; the grid is rebuilt from it when the authority codes arrive. */
    private ResIndex mLastIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // initView must run first, because initListener and initData use the adapter, the toolbar
        // and the text view it assigns.
        initView(view);
        initListener();
        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Right after creation, startRequestTask here finds the timer that initData already built
        // and does nothing; it matters after onStop has cancelled the timer.
        getIndex(); //获取是否显示 智能调度 & 车站调度
        startRequestTask();
    }

    /**
     * This overload only wraps the class in an explicit Intent for the click handler below.
     */
    private void startActivity(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }

    private void initView(View view) {
        mCollapsingToolbar = view.findViewById(R.id.collapsing_toolbar_layout);
        mCollapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        mOrgNameTv = view.findViewById(R.id.user_org);
        ivBanner = view.findViewById(R.id.iv_banner);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mGridViewAdapter = new HomeGridAdapter(getActivity());
        mRecyclerView.setAdapter(mGridViewAdapter);

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.actionStart(getActivity(), "使用手册 · 租户之家", "http://static.lessee.example/manual/202009/index.html");
            }
        });
    }

    private void initListener() {
        mGridViewAdapter.setOnItemClickListener(new HomeGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HomeGridItem item) {
                // With no connection, a tap only shows a toast and opens nothing.
                if (!NetworkUtils.isNetworkConnected(HomeFragment.this.getActivity())) {
                    ToastUtil.showCustomerToast(HomeFragment.this.getActivity(), R.string.net_error);
                    return;
                }
                // The type codes are the ones resolveIndexData gives each tile; a type outside 1
                // to 8 does nothing.
                if (item.type == 1) {//出门授权
                    startActivity(OutAuthorizeActivity.class);
                } else if (item.type == 2) {//智能调度
                    startActivity(SmartScheduleActivity.class);
                } else if (item.type == 3) {//车站调度
                    startActivity(StationScheduleActivity.class);
                } else if (item.type == 4) {//排队叫号
                    startActivity(LineCallActivity.class);
                } else if (item.type == 5) {//配货
                    startActivity(DeliverGoodsActivity.class);
                } else if (item.type == 6) {//询价
                    startActivity(PriceQueryActivity.class);
                } else if (item.type == 7) {//统计分析
                    startActivity(StatisticAnalysisActivity.class);
                } else if (item.type == 8) {//临停点设置
                    startActivity(TempParkingAreaListActivity.class);
                }
            }
        });
    }

    private void initData() {
        ResUser user = LApp.getInstance().getCurrentUser();
        // A current user must already be set when the view is created, since its name and
        // organisation are read directly.
        mCollapsingToolbar.setTitle(user.getUserName());
        mOrgNameTv.setText(user.getOrgName());
        startRequestTask();
    }

    /**
     * 开始请求主页的各类型数据
     */
    private void startRequestTask() {
        if (timer == null) {
            timer = new Timer();
            // The first run is 5000 ms after scheduling, then every 30000 ms; TimerTask.run
            // executes on the Timer's own background thread, not the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getNewApplyCountData();
                }
            }, 5 * 1000, 30 * 1000);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment through show/hide does not stop it, so polling is switched here as
        // well as in onStop.
        switchTimerState(hidden);
    }

    /**
     * 切换定时任务执行状态，当前界面不显示时，关闭定时任务
     *
     * @param hidden
     */
    private void switchTimerState(boolean hidden) {
        if (hidden) {
            stopRequestTask();
        } else {
            startRequestTask();
        }
    }

    /**
     * 停止请求主页的各类型数据
     */
    private void stopRequestTask() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume, which restarts polling when the screen comes back.
        stopRequestTask();
    }

    private void saveAccessCardIds(ResIndex resIndex) {
    }

    /**
     * 更新新预约出门申请数量显示
     */
    private void getNewApplyCountData() {
        // The timer can still fire after the fragment is detached; the request is skipped then.
        if (!isAdded()) {
            return;
        }

        // Counts the applications made since the exit list was last opened (stored there in
        // where_prefs/last_request_time); with none stored, since now.
        final String currentDate = TimeUtils.FORMAT_ALL.format(new Date());
        ReqIndex req = new ReqIndex(PrefUtils.getIns().getStringPreferences("where_prefs", "last_request_time", currentDate));
        ApiManager.INSTANCE.getNewApplyOutCount(req, new SimpleCallback<Integer>() {
            @Override
            public void onSuccess(Integer badgeNumber) {
                // Only the exit tile (type 1) takes the badge; if that tile is not in the grid,
                // the count is dropped but the adapter is still refreshed.
                for (HomeGridItem h : mGridViewAdapter.getData()) {
                    if (h.type == 1) {
                        h.setMsgCount(badgeNumber);
                    }
                }
                mGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private void getIndex() {
        // The time the exit list stored when last opened (as the poll above); with none, now.
        String lastRequestTime = PrefUtils.getIns().getStringPreferences("where_prefs", "last_request_time",
                TimeUtils.FORMAT_ALL.format(new Date()));

        ReqIndex req = new ReqIndex(lastRequestTime);
        ApiManager.INSTANCE.getIndex(req, new SimpleCallback<ResIndex>() {
            @Override
            public void onSuccess(ResIndex resIndex) {
                // A null body gives a parse-error toast and keeps the earlier answer; a non-null
                // one is stored even when detached, so updateStaticAnalysisGird can use it later.
                if (resIndex != null) {
                    mLastIndex = resIndex;
                    if (isAdded()) {
                        // resolveIndexData calls getString, which needs an attached fragment,
                        // hence the isAdded check.
                        resolveIndexData(resIndex);
                    }
                } else {
                    ToastUtil.showParseDataErrorToast(getContext());
                }
            }

            @Override
            public void onFail(String error) {
                LogUtil.i(TAG, "vehicleList-onFail =" + error);
                ToastUtil.showCustomerToast(getContext(), error);
            }
        });
    }

    private void resolveIndexData(ResIndex resIndex) {

        // The order of the adds sets the grid order: 1, 4, 2, 3, 8, 5, 6, 7. For example, an
        // answer with only isShowInout and stationOpen true, plus the statisticsAnalysis
        // authority, gives tiles 1, 3, 7.
        ArrayList<HomeGridItem> data = new ArrayList<>();
        if (resIndex.isShowInout()) {
            HomeGridItem h = new HomeGridItem(R.drawable.icon_out_permit, getString(R.string.out_authorize), 1);
            // Seeds the badge from the index answer; later polls overwrite it.
            h.setMsgCount(resIndex.getNewOutApplyCount());
            data.add(h);
        }
        if (resIndex.isShowQueue()) {//排队叫号
            HomeGridItem h = new HomeGridItem(R.drawable.icon_line_up, getString(R.string.line_call), 4);
            data.add(h);
        }

        saveAccessCardIds(resIndex);

        //有卡号，才能请求智能调度实时数据
        if (resIndex.scheduIsOpen && LApp.getInstance().getCurrentUser().hasAccessCardId()) {
            HomeGridItem h = new HomeGridItem(R.drawable.icon_intelligent_schedule, getString(R.string.smart_schedule), 2);
            data.add(h);
        }
        if (resIndex.stationOpen) {//车站调度
            HomeGridItem h = new HomeGridItem(R.drawable.icon_czdd, getString(R.string.station_schedule), 3);
            data.add(h);
        }
        if (resIndex.tempParkSettingOpen) {
            // The temp-parking tile needs both the server flag and the tempParking_setting
            // authority code.
            if(AuthorityResourceUtil.isAuth(AuthorityResourceCode.tempParking_setting.name())){
                HomeGridItem h = new HomeGridItem(R.drawable.icon_temp_parking_set, getString(R.string.temp_parking_area_set), 8);
                data.add(h);
            }
        }
        if (resIndex.isShowDelivery()) {//交货单
            HomeGridItem h = new HomeGridItem(R.drawable.icon_deliver_goods, getString(R.string.deliver_goods), 5);
            data.add(h);
        }
        if (resIndex.isShowQueryPrice()) {//计价查询
            HomeGridItem h = new HomeGridItem(R.drawable.icon_price_query, getString(R.string.price_query), 6);
            data.add(h);
        }
        // The statistics tile depends only on the authority code, not on any index flag.
        if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.statisticsAnalysis.name())) {//统计分析
            HomeGridItem h = new HomeGridItem(R.drawable.icon_statistic_analysis, getString(R.string.statistic_analysis), 7);
            data.add(h);
        }
        // setData is given a fresh list on every call, so rebuilding from mLastIndex does not
        // duplicate tiles.
        mGridViewAdapter.setData(data);
    }

    /**
     * Fresh authority codes decide tiles 8 and 7, so the grid is rebuilt from the last index answer
     * (the index may have answered before the codes did). Before that answer nothing is shown yet.
     */
    public void updateStaticAnalysisGird(){
        // With no stored answer the grid stays as it is; the index callback will build it when the
        // answer arrives.
        if (mLastIndex != null && isAdded()) {
            resolveIndexData(mLastIndex);
        }
    }

    /**
     * 收到ClearTimerEnv事件时释放定时器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearTimerEnv(ClearTimerEnv env) {
        // The event is delivered on the main thread, so the timer fields are changed on the same
        // thread as the lifecycle callbacks.
        stopRequestTask(); //释放定时器
    }
}
