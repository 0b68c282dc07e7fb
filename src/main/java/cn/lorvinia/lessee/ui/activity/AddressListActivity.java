/*
 * Lists the signed-in user's saved addresses in a pull-to-refresh list and lets the user pick,
 * edit, delete or add one. The list is fetched on every resume and on each pull, and each response
 * either builds the adapter or swaps its data, then ends the refresh indicator after a delay.
 * Tapping a row returns that address to the caller as an ExtAddr under "addr" and closes the
 * screen. Edit and delete requests arrive as EventBus events from the rows. Deletion asks for
 * confirmation, calls the server behind a loading dialog and reloads the list on success.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.AddrBookDeleteEve;
import cn.lorvinia.lessee.event.AddrBookEditEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.net.data.ReqAddrList;
import cn.lorvinia.lessee.net.data.ReqDeleteAddr;
import cn.lorvinia.lessee.net.data.ResAddrList;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.adapter.AddressBookAdapter;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private PullToRefreshListView mListView;
    private AddressBookAdapter mAdapter;
    /**
     * Signed-in user, set in initData; its name, org code and mobile number form every list
     * request.
     */
    private ResUser mUser;
    private View mCreateAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up addresses added or edited in CreateAddressActivity
        // once that screen closes.
        getListData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_addr) {
            createAddrClick();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The caller reads the picked address from the "addr" extra; RESULT_OK marks that one was
        // chosen.
        setResult(RESULT_OK, getExtAddrIntent(mAdapter.getItem((int) id)));
        finish();
    }

    /**
     * Delivered because BaseActivity registers this instance with EventBus in onCreate and
     * unregisters it in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrBookDeleteEve(final AddrBookDeleteEve eve) {
        LogUtil.i(TAG, "onAddrBookDeleteEve-");
        // Nothing happens unless the positive button is pressed; only then does the loading dialog
        // open and the delete request go out.
        AlertDialogManager.showDoubleBtnDialog(this, -1, R.string.confirm_delete_addr, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDig();
                        deleteAddr(eve.item);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrBookEditEve(final AddrBookEditEve eve) {
        LogUtil.i(TAG, "onAddrBookEditEve-");
        Intent intent = getExtAddrIntent(eve.item);
        // Reuses the address intent so the editor receives the same "addr" extra, retargeted to
        // CreateAddressActivity; the "data" extra carries TYPE_EDIT.
        intent.setClass(AddressListActivity.this, CreateAddressActivity.class);
        intent.putExtra("data", CreateAddressActivity.TYPE_EDIT);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_list);
        mCreateAddr = findViewById(R.id.create_addr);
        mListView = findViewById(R.id.list);
        // Only a pull down from the top triggers a refresh, which reruns getListData.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utility.setStartLabel(this, mListView);
    }

    @Override
    protected void initListener() {
        mCreateAddr.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData();
            }
        });
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTextVText(R.string.addr_list);
        // Must be set before onResume, which builds the first request from this user;
        // BaseActivity.onCreate runs initData before the activity resumes.
        mUser = LApp.getInstance().getCurrentUser();
    }

    private void createAddrClick() {
        startActivity(new Intent(this, CreateAddressActivity.class));
    }

    /**
     * Copies one list row into an ExtAddr. The county becomes area, the district id becomes
     * areaId, and the pick address and its coordinates become addr, lng and lat.
     */
    private Intent getExtAddrIntent(ResAddrList.Item item) {
        ExtAddr addr = new ExtAddr();
        addr.setId(item.getId());
        addr.setPhone(item.getContactPhone());
        addr.setName(item.getContactName());
        addr.setProvince(item.getProvinceName());
        addr.setCity(item.getCityName());
        addr.setArea(item.getCountyName());
        addr.setAreaId(item.getDistrictId());
        addr.setAddr(item.getPickAddress());
        addr.setAddrLng(item.getPickingLng());
        addr.setAddrLat(item.getPickingLat());
        Intent intent = new Intent();
        intent.putExtra("addr", addr);
        return intent;
    }

    private void deleteAddr(final ResAddrList.Item item) {
        ReqDeleteAddr reqDeleteAddr = new ReqDeleteAddr(item.getId());
        ApiManager.INSTANCE.delAddress(reqDeleteAddr, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Both outcomes close the loading dialog; a success also reloads the list so the
                // deleted row disappears.
                dismissLoadingDig();
                getListData();
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(AddressListActivity.this, error);
            }
        });
    }

    private void getListData() {
        ApiManager.INSTANCE.getAddrList(getReqAddrList(), new SimpleCallback<ResAddrList>() {
            @Override
            public void onSuccess(ResAddrList data) {
                // A success refreshes the rows; a failure only shows the error and stops the
                // indicator, leaving the old rows in place.
                updateListUI(data.getList());
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showCustomerToast(AddressListActivity.this, error);
                listViewRefreshComplet();
            }
        });
    }

    private ReqAddrList getReqAddrList() {
        ReqAddrList list = new ReqAddrList();
        list.setName(mUser.getUserName());
        // The contact-name field is filled with the same user name as the name field.
        list.setConcatName(mUser.getUserName());
        list.setOrgCode(mUser.getOrgCode());
        list.setTelephone(mUser.getMobile());
        return list;
    }


    private void updateListUI(List<ResAddrList.Item> mList) {
        // The first response creates and attaches the adapter; later ones swap its list and notify
        // it, so the list keeps one adapter for its whole life.
        if (mAdapter == null) {
            mAdapter = new AddressBookAdapter(this, mList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(mList);
            mAdapter.notifyDataSetChanged();
        }
        listViewRefreshComplet();
    }

    private void listViewRefreshComplet() {
        // Waits REFRESH_TIME_DELAY (1000 ms) before telling the list the refresh is done; both the
        // success and the failure path end here.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }
}
