package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.NetReceiver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.LineCallEve;
import cn.lorvinia.lessee.event.LineGuoEve;
import cn.lorvinia.lessee.event.NetErrorEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.ReqCallNumber;
import cn.lorvinia.lessee.net.data.ReqCardList;
import cn.lorvinia.lessee.net.data.ReqCarrier;
import cn.lorvinia.lessee.net.data.ReqLineCall;
import cn.lorvinia.lessee.net.data.ResCarrier;
import cn.lorvinia.lessee.net.data.ResLineCall;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.adapter.LineCallAdapter;
import cn.lorvinia.lessee.ui.adapter.PopGridAdapter;
import cn.lorvinia.lessee.ui.view.RemarkDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.DisplayUtil;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineCallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code for the periodic queue refresh.
     */
    private static final int UPDATA = 11;

    /**
     * 普通
     */
    public static final int TYPE_普通 = 1;
    /**
     * 预约
     */
    public static final int TYPE_预约 = 2;
    private List<AccCardItem> mCardList = new ArrayList<>();
    private int mHeadTitleH;
    private RemarkDialog mRemarkDialog;
    private int mCurType = TYPE_普通;
    private PullToRefreshExpandableListView mListView;
    private LineCallAdapter mAdapter;
    private View mEmptyLayout;
    private boolean mIsPause = false;
    private ResUser mUser;
    private NetReceiver mNetReceiver;

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        mNetReceiver.checkNetwork(this);
        // Reloads with the current tab on every return to this screen.
        getData(mCurType);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending UPDATA messages would otherwise call getData on a destroyed activity up to five
        // minutes later.
        mHandler.removeMessages(UPDATA);
        unregisterReceiver(mNetReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRightImg:
            case R.id.titleRightTV:
                showPopView();
                break;
            case R.id.bespeak_btn:
                selectedBespeak();
                break;
            case R.id.normal_btn:
                selectedNormal();
                break;
            case R.id.search_btn:
                searchClick();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetErrorEve(NetErrorEve eve) {
        LogUtil.i(TAG, "onNetErrorEve" + "-isError=" + eve.isError);
        if (mAdapter != null) {
            mAdapter.setNetError(eve.isError);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineCallEve(final LineCallEve eve) {
        // Taps raised while another screen is in front are dropped rather than opening dialogs or
        // activities there.
        if (mIsPause) {
            return;
        }
        LogUtil.i(TAG, "LineCallEve");
        // An empty call status means the vehicle has not been notified yet. Without a sub-area
        // number it goes to the parking screen instead of sending the SMS; otherwise the send is
        // confirmed first.
        if (TextUtils.isEmpty(eve.item.getCallStatus())) {
            //1.车位没有 2.车位有
            if (TextUtils.isEmpty(eve.item.getSonareaNo())) {
                Intent i = new Intent(LineCallActivity.this, ParkingShowActivity.class);
                i.putExtra("vehicleModel", eve.item);
                startActivity(i);
            } else {
                AlertDialogManager.showDoubleBtnDialog(LineCallActivity.this, null,
                        "给\"" + eve.item.getVehicleNo() + "\"的司机发送通知短信?", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                call(eve.item.getInoutId());
                            }
                        });
            }
        } else {
            // A non-empty status means a notice was already sent, so this asks before sending it
            // again.
            AlertDialogManager.showDoubleBtnDialog(LineCallActivity.this, null,
                    "再次通知车辆入园？", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            call(eve.item.getInoutId());
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineGuoEve(final LineGuoEve eve) {
        LogUtil.i(TAG, "LineGuoEve");

        // The stored dialog is the one whose remark is read when its right button is pressed.
        mRemarkDialog = AlertDialogManager.showRemarkDialog(LineCallActivity.this);
        mRemarkDialog.setOnRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skips the number with the remark as reason, then reloads the queue on success.
                guo(eve.item.getInoutId(), mRemarkDialog.getRemark());
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_line_call);

        mEmptyLayout = findViewById(R.id.empty_lay);
        mListView = findViewById(R.id.list);
        mAdapter = new LineCallAdapter(this, new ArrayList<ResLineCall.Group>(), this);
        mAdapter.setTitle(R.string.line_call);
        mListView.getRefreshableView().setAdapter(mAdapter);

        initPop();

        //网络的
        mNetReceiver = NetReceiver.registerReceiver(this);
    }

    @Override
    protected void initListener() {


        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getData(mCurType);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The title text only changes while the header rows are near the top; once the
                // first child has scrolled up more than 30 dp the title appears.
                if (firstVisibleItem < 2) {
                    int scrollY = getScrollY();
                    if (scrollY > mHeadTitleH) {
                        mTitleBar.setCenterTextVText(R.string.line_call);
                    } else {
                        mTitleBar.setCenterTextVText("");
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // 30 dp converted to pixels, the scroll distance at which the title text appears.
        mHeadTitleH = Utility.dip2px(this, 30);
        mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
        mTitleBar.setRightTextVTextColor(getResources().getColor(R.color.black_00));
        mTitleBar.setOnRightImageClick(this);
        mTitleBar.setOnRightTextVClick(this);
        mTitleBar.setRightTextVText("筛选");


        mUser = LApp.getInstance().getCurrentUser();

        Utility.setStartLabel(this, mListView);
        // Pull-to-refresh from the top only; there is no load-more from the bottom.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); //只能下拉刷新
        ExpandableListView lv = mListView.getRefreshableView();
        lv.setGroupIndicator(null);//没有伸缩箭头

        getAccCardList();

    }

    private View popContentView;
    private PopupWindow popupWindow;
    private AccCardItem mCurItem;
    private ResCarrier.Carrier mCurCarrier;
    private ResCarrier.Carrier mAllCarrierItem = new ResCarrier.Carrier("", "全部运营商");

    private void initPop() {
        // Runs from initView before any data is loaded, so the two grids start empty; the card and
        // carrier callbacks fill the same string lists and notify the adapters.
        popContentView = LayoutInflater.from(this).inflate(R.layout.popwindow_line_event, null);

        // Focusable and touchable outside with a transparent background, so a touch outside or the
        // back key dismisses it; the dismiss listener then restores the dropdown arrow.
        popupWindow = new PopupWindow(popContentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        ColorDrawable bg = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(bg);

        initPopPassavant();
        initPopCarrier();
        initOkBtn();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
            }
        });
    }


    private void initOkBtn() {
        popContentView.findViewById(R.id.bottom_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
            }
        });

        popContentView.findViewById(R.id.main_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
            }
        });

        // Only OK reloads the queue; the other two targets just close the window.
        popContentView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropdown);
                getData(mCurType);
            }
        });
    }

    private PopGridAdapter mPopGridAdapter = null;

    private void initPopPassavant() {
        for (int i = 0; i < mCardList.size(); i++) {
            mCardStrlist.add(mCardList.get(i).getCardName());
        }

        mPopGridAdapter = new PopGridAdapter(getBaseContext(), R.layout.popwindow_btn, mCardStrlist);
        GridView gridView = popContentView.findViewById(R.id.grid0);
        gridView.setAdapter(mPopGridAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPopGridAdapter.setSelectedIndex(id);
                // The selection is stored immediately, so it applies to whatever getData call runs
                // next, not only the OK button.
                mCurItem = mCardList.get(position);
                mCurCarrier = null;
                mPopCarrierAdapter.setSelectedIndex(0);
                getListCarrier();
            }
        });
    }


    private PopGridAdapter mPopCarrierAdapter = null;
    private ArrayList<String> mCardStrlist = new ArrayList<>();
    private ArrayList<String> mCarrierStrlist = new ArrayList<>();
    private ArrayList<ResCarrier.Carrier> mCarrierList = new ArrayList<>();

    private void initPopCarrier() {
        for (int i = 0; i < mCarrierList.size(); i++) {
            mCarrierStrlist.add(mCarrierList.get(i).getCarrierName());
        }

        mPopCarrierAdapter = new PopGridAdapter(getBaseContext(), R.layout.popwindow_btn, mCarrierStrlist);
        GridView gridView = popContentView.findViewById(R.id.grid);
        gridView.setAdapter(mPopCarrierAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPopCarrierAdapter.setSelectedIndex(id);
                mCurCarrier = mCarrierList.get(position);
            }
        });
    }


    /**
     * 通行证对应的运营商
     */
    private void getListCarrier() {
        ReqCarrier param = new ReqCarrier();
        if (mCurItem != null && !TextUtils.isEmpty(mCurItem.getId())) {
            param.setPassavantId(mCurItem.getId());
        }
        param.setCustomerCode(mUser.getOrgCode());

        ApiManager.INSTANCE.listCarrier(param, new SimpleCallback<List<ResCarrier.Carrier>>() {

            @Override
            public void onSuccess(List<ResCarrier.Carrier> result) {
                // A null result keeps the previous carrier list. On any other result index 0 is
                // the synthetic "all carriers" entry, whose code is empty.
                if (result == null) {
                    /**
                     * 数据为空
                     */
                    dismissLoadingDig();
                    return;
                }
                mCarrierList.clear();
                mCarrierList.add(mAllCarrierItem);
                if (result != null) {
                    mCarrierList.addAll(result);
                }
                mCarrierStrlist.clear();
                for (ResCarrier.Carrier item : mCarrierList) {
                    mCarrierStrlist.add(item.getCarrierName());
                }
                mPopCarrierAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                LogUtil.i(TAG, "vehicleList" + "-onFail" + " =" + msg);
                ToastUtil.showCustomerToast(LineCallActivity.this, msg);
            }
        });

    }

    private void selectedBespeak() {
        mCurType = TYPE_预约;
        if (mAdapter != null) {
            mAdapter.setSeleted(TYPE_预约);
        }
        getData(mCurType);
    }

    private void selectedNormal() {
        mCurType = TYPE_普通;
        if (mAdapter != null) {
            mAdapter.setSeleted(TYPE_普通);
        }
        getData(mCurType);
    }

    private void searchClick() {
        Intent i = new Intent(LineCallActivity.this, LineCallSearchActivity.class);
        // The search screen gets the current pass, carrier and type filter.
        i.putExtra("data", getReqLineCall(mCurType));
        startActivity(i);
    }

    private void call(String inoutId) {
        ReqCallNumber param = new ReqCallNumber(inoutId);
        ApiManager.INSTANCE.callNumber(param, new SimpleCallback<String>() {

            @Override
            public void onSuccess(String result) {
                ToastUtil.showCustomerToast(LineCallActivity.this, "已成功发送短信");
                // Reloads so the new call status is shown.
                getData(mCurType);
            }

            @Override
            public void onFail(String msg) {
                LogUtil.i(TAG, "vehicleList" + "-onFail" + " =" + msg);
                ToastUtil.showCustomerToast(LineCallActivity.this, msg);
            }
        });

    }

    private void guo(String inoutId, String reason) {
        ReqCallNumber param = new ReqCallNumber(inoutId, reason);
        ApiManager.INSTANCE.stepOver(param, new SimpleCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                ToastUtil.showCustomerToast(LineCallActivity.this, "已成功过号");
                getData(mCurType);
            }

            @Override
            public void onFail(String msg) {
                LogUtil.i(TAG, "vehicleList" + "-onFail" + " =" + msg);
                ToastUtil.showCustomerToast(LineCallActivity.this, msg);
            }
        });

    }

    private void showPopView() {
        // mCardList is created with the field and never reassigned, so this check never returns.
        if (mCardList == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            mTitleBar.setRightImageBtnImg(R.mipmap.icons_dropup);
            // Shown 8 dp below the top of the window, with the arrow flipped up while it is open.
            popupWindow.showAtLocation(mTitleBar.getRootView(), Gravity.TOP, 0, DisplayUtil.dp2px(mContext, 8.0f));
        } else {
            popupWindow.dismiss();
        }
    }


    /**
     * 得到当前通行证列表
     */
    private void getAccCardList() {
        showLoadingDig();
        ReqCardList param = new ReqCardList();
        param.setOrgCode(mUser.getParkCode());
        param.setCustomerId(mUser.getOrgCode());
        param.customerCode = mUser.getOrgCode();
        ApiManager.INSTANCE.cardList(param, new SimpleCallback<List<AccCardItem>>() {

            @Override
            public void onSuccess(List<AccCardItem> result) {
                if (result != null) {
                    mCardList.clear();

                    String customerCode = null;
                    if (result.size() > 0) {
                        customerCode = result.get(0).getCustomerCode();
                    }
                    // Index 0 is always a synthetic "all passes" entry, built with the customer
                    // code of the first result, or null when the list is empty. It is preselected
                    // below, so the first queue request uses it.
                    mCardList.add(new AccCardItem(customerCode, "全部通行证"));
                    mCardList.addAll(result);
                    mCardStrlist.clear();
                    for (AccCardItem item : mCardList) {
                        mCardStrlist.add(item.getCardName());
                    }
                    mPopGridAdapter.setSelectedIndex(0);
                    mPopGridAdapter.notifyDataSetChanged();
                    mCurItem = mCardList.get(0);

                    // Carriers depend on the selected pass, so they are reloaded whenever the pass
                    // changes.
                    getListCarrier();
                }
                dismissLoadingDig();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(LineCallActivity.this, msg);
            }
        });

    }


    private ReqLineCall getReqLineCall(int type) {
        ReqLineCall param = new ReqLineCall();
        param.setType(type);
        // A pass with an id filters by pass; otherwise, including when nothing is selected, the
        // customer's org code is sent instead.
        if (mCurItem != null && !TextUtils.isEmpty(mCurItem.getId())) {
            param.setPassavantId(mCurItem.getId());
        } else {
            param.setCustomerCode(mUser.getOrgCode());
        }
        // The carrier name is sent as shown in the grid, including for the "all carriers" entry.
        if (mCurCarrier != null) {
            param.setCarrierName(mCurCarrier.getCarrierName());
        }
        return param;
    }


    /**
     * 得到当前排队列表
     */
    private void getData(final int type) {
        // When offline only the pull animation is finished and no UPDATA is posted, so the
        // five-minute loop stops until onResume, a pull or a filter action calls getData again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            listViewRefreshComplet();
            return;
        }

        ReqLineCall param = getReqLineCall(type);
        ApiManager.INSTANCE.queueList(param, new SimpleCallback<List<ResLineCall.Group>>() {

            @Override
            public void onSuccess(List<ResLineCall.Group> result) {
                if (isDestroyed()) {
                    return;
                }
                resolveData(result);
                mHandler.sendEmptyMessageDelayed(UPDATA, 5 * 60 * 1000);
            }

            @Override
            public void onFail(String msg) {
                LogUtil.i(TAG, "vehicleList" + "-onFail" + " =" + msg);
                ToastUtil.showCustomerToast(LineCallActivity.this, msg);
                listViewRefreshComplet();
                if (!isDestroyed()) {
                    mHandler.sendEmptyMessageDelayed(UPDATA, 5 * 60 * 1000);
                }
            }
        });

    }


    private void resolveData(List<ResLineCall.Group> result) {
        // Null and empty results both show the empty layout; the adapter still receives the result
        // as given.
        if (result == null || result.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
        if (mAdapter != null) {
            mAdapter.setList(result);
            mAdapter.notifyDataSetChanged();
            // Reapplied after new data so the adapter keeps the current normal or booking tab.
            mAdapter.setSeleted(mCurType);
        }

        // Expands groups by index so their children are visible; the group indicator is hidden in
        // initData, so rows have no expand arrow.
        int count = mListView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            mListView.getRefreshableView().expandGroup(i);
        }
        listViewRefreshComplet();
    }


    public int getScrollY() {
        View c = mListView.getRefreshableView().getChildAt(0);
        if (c == null) {
            return 0;
        }
        // Distance the first visible child is scrolled above the list's top; 0 when the list has
        // no children.
        return -c.getTop();
    }

    /**
     * 下拉刷新完成
     */
    private void listViewRefreshComplet() {
        // Completes the pull indicator after 1000 ms rather than at once, also on the offline
        // path.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }

    /**
     * Auto-refresh loop: each getData reply before destroy, success or failure, posts UPDATA five minutes later
     * (5 * 60 * 1000 = 300000 ms). Since getData also runs from resume, pull, filter and type
     * changes, several UPDATA messages can be pending at once.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == UPDATA) {
                // Drops the other pending UPDATA messages before loading, so the loops started by
                // repeated getData calls collapse into the one scheduled by this reply.
                removeMessages(UPDATA);
                getData(mCurType);
            }
        }
    };
}
