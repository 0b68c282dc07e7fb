/*
 * Shows the temporary parking areas of the current user's organisation in a divided list, with an
 * empty view when there are none. The list is fetched again on every onResume, so it is reloaded
 * each time the user comes back from SetTempParkingCountActivity. The grantRule_set permission
 * controls editing twice: the adapter's edit mode and the click handler both check it.
 */
package cn.lorvinia.lessee.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.databinding.ActivityTempParkingAreaListBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.TempParkingArea;
import cn.lorvinia.lessee.ui.adapter.TempParkingAreaListAdapter;
import cn.lorvinia.lessee.ui.view.DefaultItemDecoration;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.DisplayUtil;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TempParkingAreaListActivity extends BaseActivity implements TempParkingAreaListAdapter.OnItemClickListener {

    private ActivityTempParkingAreaListBinding viewBinding;
    private TempParkingAreaListAdapter mAdapter;

    /**
     * Taken from LApp in initData; while it is null, getTempParkingAreaList does nothing.
     */
    private ResUser mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewBinding = ActivityTempParkingAreaListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // The divider height is 0.5dp converted to pixels for this screen's density.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(this, 1, DisplayUtil.dp2px(this, 0.5f),
                getResources().getColor(R.color.grey_d8));
        viewBinding.tempParkingAreaList.addItemDecoration(itemDecoration);
        mAdapter = new TempParkingAreaListAdapter(this);
        // Edit mode is set once, when the view is built, so a change in permission shows only
        // after the activity is created again.
        mAdapter.setCanEdit(AuthorityResourceUtil.isAuth(AuthorityResourceCode.grantRule_set.name()));
        mAdapter.setOnItemClickListener(this);
        viewBinding.tempParkingAreaList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mUser = LApp.getInstance().getCurrentUser();
        mTitleBar.setCenterTextVText(R.string.temp_parking_area_set);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData means the first display and every return to this
        // screen each make a request.
        super.onResume();
        // 获取临停区域列表
        getTempParkingAreaList();
    }

    private void getTempParkingAreaList() {
        // With no user there is no request, no loading dialog and no toast, so the list keeps
        // whatever it showed before.
        if (mUser == null) return;
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        showLoadingDig();
        ApiManager.INSTANCE.getTempParkingAreaList(mUser.getOrgCode(), new SimpleCallback<List<TempParkingArea>>() {
            @Override
            public void onSuccess(List<TempParkingArea> data) {
                dismissLoadingDig();
                // A null or empty result shows the empty view and clears the adapter before returning.
                if (data == null || data.isEmpty()) {
                    viewBinding.llEmpty.setVisibility(View.VISIBLE);
                    mAdapter.setData(new ArrayList<TempParkingArea>());
                    return;
                }
                // The empty view may still be visible from an earlier empty result, so it is
                // hidden before the new rows are shown.
                viewBinding.llEmpty.setVisibility(View.GONE);
                mAdapter.setData(data);
            }

            @Override
            public void onFail(String fail) {
                // A failure shows the server's message and leaves the list and the empty view as
                // they were.
                dismissLoadingDig();
                ToastUtil.showCustomerToast(mContext, fail);
            }
        });
    }

    @Override
    public void onItemClick(int position, TempParkingArea tempParkingArea) {
        // Without the permission a click does nothing, even though the adapter still reports it.
        if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.grantRule_set.name())) {
            SetTempParkingCountActivity.startActivity(this, tempParkingArea);
        }
    }


}
