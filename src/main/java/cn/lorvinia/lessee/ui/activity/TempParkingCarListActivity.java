/*
 * Fetches, once in initData, the temporary parking cars of the current user's organisation and
 * park, filtered by the "functionAreaCode" intent extra, and hands them to the adapter. The
 * isLoading flag stops a second request from starting while one is pending. It reuses the wait-car
 * list layout and a station schedule title, and ignores taps on cars.
 */
package cn.lorvinia.lessee.ui.activity;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ResTempParkingCarList;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.TempParkingCar;
import cn.lorvinia.lessee.ui.adapter.TempParkingCarListAdapter;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.ToastUtil;

public class TempParkingCarListActivity extends BaseActivity implements TempParkingCarListAdapter.OnCarItemClickListener {

    private ResUser mUser;

    private MyRecyclerView mRecyclerView;
    private TempParkingCarListAdapter mAdapter;

    /**
     * True from the moment a request starts until either of its callbacks runs. Each callback
     * clears it before doing anything else.
     */
    private boolean isLoading;

    private String functionAreaCode;

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_wait_car_list);
        mTitleBar.setCenterTextVText(R.string.station_schedule);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new TempParkingCarListAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mUser = LApp.getInstance().getCurrentUser();
        // A missing extra gives null, which is passed to the API as it is.
        functionAreaCode = getIntent().getStringExtra("functionAreaCode");
        getTempParkingCarList();
    }

    private void getTempParkingCarList() {
        // Returns at once when there is no user or a request is still pending, so calls never
        // overlap.
        if (mUser == null || isLoading) return;
        isLoading = true;
        showLoadingDig();
        ApiManager.INSTANCE.getTempParkingCarList(mUser.getOrgCode(), mUser.getParkCode(), functionAreaCode, new SimpleCallback<ResTempParkingCarList>() {
            @Override
            public void onSuccess(ResTempParkingCarList data) {
                isLoading = false;
                dismissLoadingDig();
                // A null body or a null list leaves the adapter's current rows in place rather
                // than clearing them.
                if (data == null || data.list == null) return;
                mAdapter.setData(data.list);
            }

            @Override
            public void onFail(String fail) {
                isLoading = false;
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, fail);
            }
        });
    }

    /**
     * Taps on a car are received but have no effect.
     */
    @Override
    public void onCarItemClick(int position, TempParkingCar tempParkingCar) {
    }
}
