/*
 * Shows the notice list for the current user, loaded once when the view is created from the user's
 * name and organisation code. Tapping the empty label reloads the list. Tapping a notice fetches
 * the vehicle data for its registerId and opens the parking-space assignment screen for a result;
 * an OK result reloads the list. Each loaded list is also handed to MainActivity to update its
 * message count.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.FragmentMsgBinding;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.Notice;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.ui.activity.MainActivity;
import cn.lorvinia.lessee.ui.activity.StationAssignParkingSpaceActivity;
import cn.lorvinia.lessee.ui.adapter.NoticeListAdapter;
import cn.lorvinia.lessee.ui.view.MyRecyclerView;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFragment extends BaseFragment implements View.OnClickListener,
        MyRecyclerView.OnLoadMoreListener, NoticeListAdapter.OnItemClickListener {

    /**
     * Marks the assignment screen's result so onActivityResult can tell it apart from other
     * results.
     */
    private static final int REQUEST_CODE_DISTRIBUTE = 1002;

    private ResUser mUser;

    private NoticeListAdapter mAdapter;

    private int total;
    private int current;

    /**
     * True while a list request is in flight; both callbacks clear it, so a failed load does not
     * block a retry.
     */
    private boolean isLoading;
    private FragmentMsgBinding viewBinding;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    public MsgFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is assigned before initView, which reaches every view through it.
        viewBinding = FragmentMsgBinding.inflate(inflater, container, false);
        ConstraintLayout view = viewBinding.getRoot();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty label also works as a retry button.
            case R.id.tv_empty:
                getNoticeList();
                break;
        }
    }

    @Override
    public void onLoadMore() {
    }


    private void initView(View view) {
        mAdapter = new NoticeListAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        viewBinding.recyclerView.setOnLoadMoreListener(this);
        viewBinding.recyclerView.setAdapter(mAdapter);
        viewBinding.tvEmpty.setOnClickListener(this);
    }

    private void initData() {

        // getNoticeList and getVehicleInfo return early while mUser is null.
        mUser = LApp.getInstance().getCurrentUser();

        getNoticeList();
    }

    /**
     * 列表item点击
     */
    @Override
    public void onItemClick(View view, int position, Notice data) {
        // The notice's registerId is what the vehicle request sends as inoutId.
        getVehicleInfo(data.registerId);
    }

    /**
     * 获取消息列表
     */
    private void getNoticeList() {
        if (mUser == null || isLoading) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userName", mUser.getUserName());
        params.put("clientNo", mUser.getOrgCode());

        isLoading = true;
        showLoadingDig();
        ApiManager.INSTANCE.noticeList(params, new SimpleCallback<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> list) {
                dismissLoadingDig();
                isLoading = false;
                if (list!=null){
                    // A null list keeps the earlier items; the empty label then follows the
                    // adapter's count, not the answer.
                    mAdapter.setData(list);
                }

                viewBinding.tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                // The host must be MainActivity for this cast; the list is passed on even when
                // null.
                if (getActivity()!=null){
                    ((MainActivity)getActivity()).updateMsgCount(list);
                }
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDig();
                isLoading = false;
                ToastUtil.showCustomerToast(getContext(), error);
                viewBinding.tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 请求车辆数据并跳转到指派车位页面
     *
     * @param inoutId 车辆id，用于获取车辆数据
     */
    private void getVehicleInfo(String inoutId) {
        if (mUser == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("inoutId", inoutId);

        showLoadingDig();
        ApiManager.INSTANCE.getVehicleInfo(params, new SimpleCallback<VehicleInfo>() {
            @Override
            public void onSuccess(VehicleInfo data) {
                dismissLoadingDig();
                // Passing the fragment makes the result come back to this fragment's
                // onActivityResult.
                StationAssignParkingSpaceActivity.startActivityForResult(MsgFragment.this, data, REQUEST_CODE_DISTRIBUTE);
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(getContext(), error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed; a cancelled assignment leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DISTRIBUTE) {
            getNoticeList(); //指派车位后，重新刷新列表
        }
    }
}
