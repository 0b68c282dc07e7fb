/*
 * Shows a fixed menu of two statistics pages, each made of a title, an icon and a page address fed
 * to a recycler view adapter. A tapped entry is checked against the authority that matches its
 * position, and either a no-access dialog appears or the address opens in H5Activity. The back
 * icon finishes the activity.
 */
package cn.lorvinia.lessee.ui.activity;

import android.view.View;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.bean.StatisticItem;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.ui.adapter.StatisticAnalysisAdapter;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class StatisticAnalysisActivity extends BaseActivity implements StatisticAnalysisAdapter.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.recycler_view)
    private MyRecyclerView mRecyclerView;

    private StatisticAnalysisAdapter mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_statistic_analysis, true);
        AnnotationUtil.injectViews(this, this);
        UiHelper.addClickWithId(this, this, R.id.iv_back);
        mAdapter = new StatisticAnalysisAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Entry order matters: onItemClick picks the authority by position, so index 0 must stay
        // vehicle flow and index 1 real-time parking.
        List<StatisticItem> data = new ArrayList<>();
        data.add(new StatisticItem(getString(R.string.analysis_vehicle_flow), R.drawable.ic_vehicle_flow, "https://mobile.portal.example/tenantApp/home/carFlowAnalyze"));
        data.add(new StatisticItem(getString(R.string.analysis_realtime_parking), R.drawable.ic_realtime_parking, "https://mobile.portal.example/tenantApp/home/spaceAnalyse"));
        mAdapter.setData(data);
    }

    @Override
    public void onItemClick(View view, int position, StatisticItem item) {
        // Position 0 needs the vehicle-flow authority and position 1 the real-time-parking one;
        // positions beyond 1 pass with no check.
        if ((position == 0 && !AuthorityResourceUtil.isAuth(AuthorityResourceCode.statisticsAnalysis_vehicleFlow.name()))
                || (position == 1 && !AuthorityResourceUtil.isAuth(AuthorityResourceCode.statisticsAnalysis_realtimeParking.name()))) {
            AlertDialogManager.showSingleBtnDialog(mContext, "\u60a8\u6ca1\u6709\u8bbf\u95ee\u6743\u9650",
                    "\u5982\u9700\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u60a8\u516c\u53f8\u7684\u7cfb\u7edf\u7ba1\u7406\u5458\u6216\u56ed\u533a\u670d\u52a1\u5bf9\u63a5\u4eba\u5458",
                    (dialog, which) -> {
                    }).setRightText(R.string.know);
            return;
        }
        H5Activity.startActivity(mContext, item.url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
