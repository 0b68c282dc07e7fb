/*
 * Shows a paged list of vehicle exit-authorization records for one outType and lets the user allow
 * or ban a vehicle's exit, either one row at a time or for checked rows in batch mode. getData
 * builds a request through getReqVehicleList, and resolveData applies the response; the two share
 * the paging state mPageNum, mIsEnd and lastRequestTime. Each allow or ban goes through a
 * confirmation dialog, then ApiManager, and on success a RefreshEve makes every registered
 * instance reload. Other components drive the page through EventBus events: plain reloads, filter
 * changes, scroll-to-top and the batch bottom bar. The subscription starts in initData, so events
 * reach the page only after its view is built.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.event.EventChangeEve;
import cn.lorvinia.lessee.event.GoTopEve;
import cn.lorvinia.lessee.event.ManuallyRefreshEnv;
import cn.lorvinia.lessee.event.PlglBottomEve;
import cn.lorvinia.lessee.event.RefreshEve;
import cn.lorvinia.lessee.event.ShowCheckedBtnEve;
import cn.lorvinia.lessee.event.ShowGoTopEnv;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqAuthOut;
import cn.lorvinia.lessee.net.data.ReqVehicleList;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.net.data.ResOutAuthorize;
import cn.lorvinia.lessee.ui.activity.SupplyRegisterActivity;
import cn.lorvinia.lessee.ui.adapter.BaseRecyclerAdapter;
import cn.lorvinia.lessee.ui.adapter.SmartViewHolder;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 催办Fragment
 */
public class UrgeFragment extends BaseFragment {
    /**
     * Becomes visible when the server reports a total of zero records.
     */
    private View mEmptyLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<ResAuthorize> adapter;
    private Context mContext;
    /**
     * Last page number the server returned; load-more asks for mPageNum + 1, and a refresh resets
     * it to 1.
     */
    private int mPageNum = 1;
    /**
     * Set once pageNum * pageSize reaches the total; after that, load-more only closes the loading
     * indicators.
     */
    private boolean mIsEnd = false;
    /**
     * Set in onPause and cleared in onResume; the per-row allow and ban buttons ignore clicks
     * while it is true.
     */
    private boolean mIsPause = false;

    /**
     * makeDialogPdfView inflates this again before every confirmation dialog, so no dialog gets a
     * view that is already attached to an earlier one.
     */
    private View mDialogPdfView;
    private CustomAlertDialog mCustomAlertDialog;

    /**
     * Batch-management toggle button, its icon, its label and the bottom action bar shown in
     * selection mode.
     */
    private View mPlglLay;
    private View mPlglImg;
    private TextView mPlglTxt;
    private View mPlglBottom;

    /**
     * Filters sent with every list request; they are replaced by EventChangeEve, and enterEvent
     * can also come from the arguments.
     */
    private String enterEvent = "";
    private String passavantId = "";
    /**
     * True while the first visible row is past position 4; the host reads it through
     * isShowGoTop().
     */
    private boolean isShowGoTop;

    /**
     * Defaults to 1 when there are no arguments. Only outType 1 posts ManuallyRefreshEnv, saves
     * the last request time and auto-refreshes on GoTopEve.
     */
    private int outType = 1;

    /**
     * Empty on a refresh and set to the current time when page 1 arrives, so every later page
     * request carries the time of the first-page fetch.
     */
    private String lastRequestTime = "";

    private static final String OUT_TYPE = "outType";
    /**
     * Both flags are copied from each response and read when rows are bound, so they control which
     * optional row fields appear.
     */
    private boolean isShowDriverName = false;
    private boolean isShowCarrier = false;

    /**
     * Puts only outType into the arguments; the enterEvent key read in initData is not set here,
     * so getString returns null for it unless the caller adds it.
     */
    public static UrgeFragment newInstance(int outType) {
        UrgeFragment fragment = new UrgeFragment();
        Bundle args = new Bundle();
        args.putInt(OUT_TYPE, outType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is used as the context for the network check, layout manager,
        // dialogs and toasts.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_urge, container, false);
        // The order matters: initData uses recyclerView and refreshLayout, so initView must find
        // them first, and initListener attaches to the same views afterwards.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        mEmptyLayout = view.findViewById(R.id.empty_lay);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mPlglLay = view.findViewById(R.id.plgl_btn_lay);
        mPlglImg = view.findViewById(R.id.plgl_img);
        mPlglTxt = view.findViewById(R.id.plgl_txt);
        mPlglBottom = view.findViewById(R.id.plgl_bottom_lay);
    }

    /**
     * Selection-mode flag that row binding reads; updatePlglUi changes it.
     */
    private boolean isShowSelect = false;

    /**
     * Switches the toggle between 取消 and 批量管理 and shows or hides the bottom bar. It posts
     * ShowCheckedBtnEve so other subscribers follow the mode, then rebinds every row so checkboxes
     * and row buttons swap.
     */
    private void updatePlglUi(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
        if (isShowSelect) {
            mPlglImg.setVisibility(View.GONE);
            mPlglTxt.setText("取消");
            mPlglBottom.setVisibility(View.VISIBLE);
        } else {
            mPlglImg.setVisibility(View.VISIBLE);
            mPlglTxt.setText("批量管理");
            mPlglBottom.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new ShowCheckedBtnEve(isShowSelect));
        // The adapter is created in initData; this guard skips the rebind if that has not happened
        // yet.
        if (adapter != null) {
            adapter.dataChanged();
        }
    }

    //初始化数据
    protected void initData() {
        if (getArguments() != null) {
            outType = getArguments().getInt(OUT_TYPE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null)
            enterEvent = getArguments().getString("enterEvent");
        // The request starts before the adapter is assigned below, and resolveData uses the
        // adapter, so this depends on the response arriving after initData returns.
        getData(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        (adapter = new BaseRecyclerAdapter<ResAuthorize>(R.layout.item_out_authorize) {
            @Override
            protected void onBindViewHolder(SmartViewHolder helper, ResAuthorize item, int itemPosition) {
                helper.text(R.id.vehicle_no, Utility.null2Str(item.getVehicleNo()));
                helper.text(R.id.card_name, Utility.null2Str(item.getPassavantName()));
                // 送货 gets the out icon, 提货 gets the in icon, and any other value, null included,
                // gets the other icon; comparing from the literal side makes a null value safe.
                if ("送货".equals(item.getEnterEvent())) {
                    helper.image(R.id.iv_enter_event, R.mipmap.status_event_out);
                } else if ("提货".equals(item.getEnterEvent())) {
                    helper.image(R.id.iv_enter_event, R.mipmap.status_event_in);
                } else {
                    helper.image(R.id.iv_enter_event, R.mipmap.status_event_other);
                }

                // In selection mode the checkbox becomes visible and clickable, and the allow/ban
                // button row is hidden.
                if (isShowSelect) {
                    helper.visibility(R.id.check_img, View.VISIBLE);
                    helper.addOnClickListener(R.id.check_img);
                    helper.visibility(R.id.btn_lay, View.GONE);
                } else {
                    helper.visibility(R.id.check_img, View.GONE);
                    helper.visibility(R.id.btn_lay, View.VISIBLE);
                }

                // The image is set from the item's flag on every bind, so recycled views never
                // keep another row's checkbox state.
                if (item.isChecked()) {
                    helper.image(R.id.check_img, R.mipmap.icon_checkbox_unselected);
                } else {
                    helper.image(R.id.check_img, R.mipmap.icon_checkbox_normal);
                }

                // The dial button appears only for phone strings of 9 or more characters; an
                // 8-character number hides it.
                if (!TextUtils.isEmpty(item.getDriverPhone()) && item.getDriverPhone().length() >= 9) {
                    helper.visibility(R.id.call_btn, View.VISIBLE);
                    helper.addOnClickListener(R.id.call_btn);
                } else {
                    helper.visibility(R.id.call_btn, View.GONE);
                }

                if (isShowDriverName) {
                    helper.visibility(R.id.ll_driver_name, View.VISIBLE);
                    helper.text(R.id.driver_name, Utility.null2Str(item.getDriverName()));
                } else {
                    helper.visibility(R.id.ll_driver_name, View.GONE);//ll_driver_name
                }

                if (isShowCarrier) {
                    helper.visibility(R.id.ll_carrier, View.VISIBLE);//ll_carrier
                    helper.text(R.id.carrier, Utility.null2Str(item.getCarrier()));
                } else {
                    helper.visibility(R.id.ll_carrier, View.GONE);//ll_carrier
                }

                // The enter time string is turned into a long by TimeUtils.str2Long, then
                // formatted with TimeUtils.SDF_MDHM_CN.
                helper.text(R.id.enter_time, TimeUtils.getDate(TimeUtils.SDF_MDHM_CN, TimeUtils.str2Long(item.getEnterTime())));

                // Both clicks are registered on every bind, even when the button row is hidden.
                helper.addOnClickListener(R.id.tv_ban_out);
                helper.addOnClickListener(R.id.tv_can_out);

                // This runs last so that, without the outAuthorizeCars_banAndAllow permission, it
                // overrides the button-row visibility set above in either mode.
                if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.outAuthorizeCars_banAndAllow.name())) {
                    helper.visibility(R.id.btn_lay, View.GONE);
                }
            }
        }).setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The position is looked up in the adapter's current data at click time.
                ResAuthorize authorize = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.check_img:
                        itemChecked(view, authorize);
                        break;
                    case R.id.call_btn:
                        callClick(authorize);
                        break;
                    case R.id.tv_ban_out:
                        // While paused the click is ignored. If checkData finds a complete record,
                        // an allow/ban confirmation opens; otherwise the user is offered the
                        // supplementary registration screen.
                        if (!mIsPause) {
                            LogUtil.i(TAG, "BanOutEve");
                            if (checkData(authorize)) {
                                showPdfDialog(false, authorize);//准出禁止
                            } else
                                showSupplyDialog(authorize);//准出补录
                        }
                        break;
                    case R.id.tv_can_out:
                        if (!mIsPause) {
                            LogUtil.i(TAG, "CanOutEve");
                            if (checkData(authorize)) {
                                showPdfDialog(true, authorize);
                            } else
                                showSupplyDialog(authorize);//准出补录
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Flips the item's flag and sets the clicked image directly, without a rebind. The cast relies
     * on check_img being an ImageView.
     */
    private void itemChecked(View view, ResAuthorize authorize) {
        authorize.setChecked(!authorize.isChecked());
        if (authorize.isChecked()) {
            ((ImageView) view).setImageResource(R.mipmap.icon_checkbox_unselected);
        } else {
            ((ImageView) view).setImageResource(R.mipmap.icon_checkbox_normal);
        }
    }

    private void callClick(ResAuthorize model) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call, so it
        // needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getDriverPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //初始化监听事件
    private void initListener() {
        mPlglLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlglUi(!isShowSelect);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After each scroll state change, the go-top button is requested once the first
                // visible position exceeds 4 (position 5, the sixth row). outType goes in the
                // event as a string so the listener can tell the pages apart. An empty list posts
                // nothing.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.getChildAt(0) != null) {
                    if (linearLayoutManager.findFirstVisibleItemPosition() > 4) {
                        isShowGoTop = true;
                        EventBus.getDefault().post(new ShowGoTopEnv(String.valueOf(outType), true));
                    } else {
                        isShowGoTop = false;
                        EventBus.getDefault().post(new ShowGoTopEnv(String.valueOf(outType), false));
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull reloads page 1; only outType 1 also announces that it was refreshed
                // manually.
                getData(true);
                if (outType == 1) EventBus.getDefault().post(new ManuallyRefreshEnv(String.valueOf(outType)));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Closing both indicators stops the footer spinner from hanging when no pages are
                // left.
                if (mIsEnd) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    getData(false);
                }
            }
        });
    }

    private void getData(boolean isRefresh) {
        // Offline, the indicators are closed and no request is sent, with no toast shown.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        ReqVehicleList params = getReqVehicleList(isRefresh);
        ApiManager.INSTANCE.vehicleList(params, new SimpleCallback<ResOutAuthorize>() {
            @Override
            public void onSuccess(ResOutAuthorize data) {
                // A null body shows a parse-error toast instead of clearing the list.
                if (data != null) resolveData(data);
                else {
                    ToastUtil.showParseDataErrorToast(mContext);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * For example, after pages 1 to 3 have loaded, mPageNum is 3, so load-more asks for page 4
     * while a refresh asks for page 1 and clears the end flag and timestamp. The page size is
     * always 20.
     */
    private ReqVehicleList getReqVehicleList(boolean isRefresh) {
        ReqVehicleList reqVehicleList = new ReqVehicleList();
        if (isRefresh) {
            lastRequestTime = "";
            mIsEnd = false;
            reqVehicleList.setPageNum(1);
            mPageNum = 1;
            // Re-enables the footer that finishLoadMoreWithNoMoreData turned off.
            refreshLayout.setNoMoreData(false);
        } else {
            reqVehicleList.setPageNum(mPageNum + 1);
        }
        reqVehicleList.setType(outType);
        reqVehicleList.setEnterEvent(enterEvent);
        reqVehicleList.setPassavantId(passavantId);
        reqVehicleList.setPageSize(20);
        reqVehicleList.setLastRequstTime(lastRequestTime);
        return reqVehicleList;
    }

    private void resolveData(ResOutAuthorize data) {
        // With zero records, load-more is disabled and the batch button becomes INVISIBLE, which
        // keeps its space in the layout.
        if (data.getTotal() == 0) {
            refreshLayout.setEnableLoadMore(false);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mPlglLay.setVisibility(View.INVISIBLE);
        } else {
            refreshLayout.setEnableLoadMore(true);
            mEmptyLayout.setVisibility(View.GONE);
            mPlglLay.setVisibility(View.VISIBLE);
        }
        // Without the batch-manage permission, the button is hidden whatever the total is.
        if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.outAuthorizeToDoCars_batchManage.name()))
            mPlglLay.setVisibility(View.GONE);
        // The page number comes from the response, not the request, so the next load-more builds
        // on what the server reported.
        mPageNum = data.getPageNum();
        isShowDriverName = data.isShowDriverName();
        isShowCarrier = data.isShowCarrier();
        // Example: page 2 of size 20 gives 40. A total of 35 or 40 marks the end, while a total of
        // 41 leaves load-more active.
        int curPageTotal = data.getPageNum() * data.getPageSize();
        // Page 1 replaces the list and stamps lastRequestTime; for outType 1 the stamp is also
        // stored under where_prefs / last_request_time.
        if (mPageNum == 1) {
            lastRequestTime = TimeUtils.FORMAT_ALL.format(new Date());
            if (outType == 1)
            PrefUtils.getIns().setStringPreferences("where_prefs", "last_request_time",lastRequestTime);
            adapter.refresh(data.getList());
        } else {
            // Later pages are appended only when they contain rows.
            if (data.getList() != null && data.getList().size() > 0)
                adapter.loadMore(data.getList());
        }
        if (curPageTotal >= data.getTotal()) {
            mIsEnd = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both indicators are closed because this response may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }

    @Override
    public void onDestroy() {
        // Registered in initData; a destroyed page must not react to the next screen's events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
    }

    /**
     * 仅刷新-列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOnly(RefreshEve eve) {
        // canOut and banOut post this on success, so every registered instance reloads, including
        // pages of other outTypes.
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnventChangeEve(EventChangeEve eve) {
        // Replaces both filters and reloads from page 1.
        enterEvent = eve.enterEvent;
        passavantId = eve.passavantId;
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTopEve(GoTopEve eve) {
        // needRefresh makes only the outType 1 page start the pull-to-refresh flow set in
        // initListener; otherwise only the page whose outType matches scrolls to the top.
        if (eve.needRefresh) {
            if (outType == 1)
                refreshLayout.autoRefresh();
        } else if (eve.getOutType() == outType)
            recyclerView.smoothScrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlglBottomEve(PlglBottomEve eve) {
        // 1 and 2 set every loaded row's checkbox, 3 and 4 act on the checked rows, and 5 leaves
        // selection mode if it is active. The bar belongs to the page in selection mode, so the
        // other pages ignore 1 to 4.
        if (!isShowSelect && eve.getType() != 5) return;
        switch (eve.getType()) {
            case 1://全选
                checkedAll(true);
                break;
            case 2://取消全选
                checkedAll(false);
                break;
            case 3://禁止
                outListClick(false);
                break;
            case 4://授权
                outListClick(true);
                break;
            case 5://取消
                // The mode is changed only if it is active, so an inactive page posts no extra
                // ShowCheckedBtnEve.
                if (isShowSelect)
                    updatePlglUi(false);
                break;
        }
    }

    /**
     * Does nothing when no row is checked.
     */
    private void outListClick(boolean isCanOut) {
        ArrayList<ResAuthorize> seletedList = getSeletedList();
        if (seletedList.size() > 0) {
            showOutDialog(isCanOut, seletedList);
        }
    }

    /**
     * Collects every checked row among the loaded rows, in list order.
     */
    private ArrayList<ResAuthorize> getSeletedList() {
        ArrayList<ResAuthorize> list = new ArrayList<>();
        for (ResAuthorize authorize : adapter.getData()) {
            if (authorize.isChecked()) {
                list.add(authorize);
            }
        }
        return list;
    }

    /**
     * Sets the flag on every loaded row, then rebinds once.
     */
    private void checkedAll(boolean isChecked) {
        LogUtil.i(TAG, "checkedAll-" + isChecked);
        for (ResAuthorize authorize : adapter.getData()) {
            authorize.setChecked(isChecked);
        }
        adapter.dataChanged();
    }

    public boolean isShowGoTop() {
        return isShowGoTop;
    }

    /**
     * All three of inoutId, passavantId and enterEvent must be non-empty; a null or empty value in
     * any of them sends the user to the supplementary registration path.
     */
    private boolean checkData(ResAuthorize item) {
        if (TextUtils.isEmpty(item.getInoutId())) return false;
        if (TextUtils.isEmpty(item.getPassavantId())) return false;
        if (TextUtils.isEmpty(item.getEnterEvent())) return false;
        return true;
    }

    //补录弹窗
    private void showSupplyDialog(ResAuthorize item) {
        // Confirming opens SupplyRegisterActivity with the row as the "data" extra, so
        // ResAuthorize must be Serializable or Parcelable for putExtra.
        CustomAlertDialog customAlertDialog = AlertDialogManager.showDoubleBtnDialog(
                mContext,
                R.string.title,
                R.string.supply_content,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, SupplyRegisterActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                });
        customAlertDialog.hiddenTitle();
        customAlertDialog.setRightText(R.string.supply);
    }

    /**
     * Appends a comma after each id: ids "a" and "b" give "a,b,". A null or empty list gives "".
     */
    private String getIdList(List<ResAuthorize> list) {
        String ids = "";
        if (list != null && list.size() > 0) {
            for (ResAuthorize item : list) {
                ids += item.getInoutId() + ",";
            }
        }
        return ids;
    }

    //准出允许
    private void canOut(String ids) {
        // On success RefreshEve reloads every list page; on failure the server's message is shown
        // as a toast.
        ReqAuthOut authOut = new ReqAuthOut();
        authOut.setInoutId(ids);
        ApiManager.INSTANCE.canOut(authOut, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new RefreshEve());
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(mContext, message);
            }
        });
    }

    //准出禁止
    private void banOut(String ids) {
        ReqAuthOut authOut = new ReqAuthOut();
        authOut.setInoutId(ids);
        // Works like canOut but calls the ban endpoint.
        ApiManager.INSTANCE.banOut(authOut, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new RefreshEve());
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(getContext(), message);
            }
        });
    }

    /**
     * The list is captured when the dialog opens. Confirming leaves selection mode before the
     * request is sent, so checkboxes disappear at once.
     */
    private void showOutDialog(boolean isCanOut, ArrayList<ResAuthorize> list) {
        String title = isCanOut ? "确定授权车辆离开园区吗?" : "确定禁止车辆离开园区吗?";
        makeDialogPdfView();
        mCustomAlertDialog = AlertDialogManager.showOwnerDialog(getContext(),
                title,
                mDialogPdfView,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updatePlglUi(false);
                        if (isCanOut) {
                            canOut(getIdList(list));
                        } else {
                            banOut(getIdList(list));
                        }
                    }
                });
        mCustomAlertDialog.hiddenTitleLine();
    }

    private void showPdfDialog(boolean isCanOut, ResAuthorize authorize) {
        // The plate number is quoted inside the question.
        String title = isCanOut ? "您要授权“" + authorize.getVehicleNo() + "”离开园区?" : "您要禁止“" + authorize.getVehicleNo() + "”离开园区?";
        makeDialogPdfView();
        mCustomAlertDialog = AlertDialogManager.showOwnerDialog(mContext,
                title,
                mDialogPdfView,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the single row's inoutId with no trailing comma.
                        if (isCanOut) canOut(authorize.getInoutId());
                        else banOut(authorize.getInoutId());
                    }
                });
        mCustomAlertDialog.hiddenTitleLine();
    }

    private void makeDialogPdfView() {
        mDialogPdfView = View.inflate(mContext, R.layout.dig_pdf_view, null);
        // The agreement section of the shared layout is hidden in these confirmation dialogs.
        mDialogPdfView.findViewById(R.id.layout_agreement).setVisibility(View.GONE);
    }
}
