/*
 * Lists processed vehicle exit authorizations (request type 3) in a paged RecyclerView with
 * pull-to-refresh and lets the user allow or ban a vehicle's exit. getData builds each request
 * through getReqVehicleList and resolveData merges the reply; mPageNum, mIsEnd and lastRequestTime
 * carry state between pages. EventBus drives reloads through filter changes, RefreshEve (also
 * posted after a successful allow or ban) and go-top requests, while scrolling posts ShowGoTopEnv.
 * Allow and ban taps first check that the item has its local entry data: complete items get a
 * confirmation dialog that calls canOut or banOut, and incomplete ones are offered
 * SupplyRegisterActivity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.event.EventChangeEve;
import cn.lorvinia.lessee.event.GoTopEve;
import cn.lorvinia.lessee.event.RefreshEve;
import cn.lorvinia.lessee.event.ShowGoTopEnv;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqAuthOut;
import cn.lorvinia.lessee.net.data.ReqVehicleList;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.net.data.ResOutAuthorize;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.activity.SupplyRegisterActivity;
import cn.lorvinia.lessee.ui.adapter.BaseRecyclerAdapter;
import cn.lorvinia.lessee.ui.adapter.SmartViewHolder;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已处理
 */
public class DoneFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<ResAuthorize> adapter;
    private RecyclerView recyclerView;
    private View mEmptyLayout;
    private ResUser mUser;
    /**
     * Page number echoed by the last reply; load-more asks for this plus one.
     */
    private int mPageNum = 1;
    /**
     * Set once the loaded count reaches the reply's total, and cleared by every refresh request.
     */
    private boolean mIsEnd = false;
    /**
     * Whether the first visible row is past position 4; updated when the scroll state changes.
     */
    private boolean isShowGoTop;
    /**
     * True between onPause and onResume; allow and ban taps are ignored while it is set.
     */
    private boolean mIsPause = false;
    /**
     * Hides the Context field inherited from BaseFragment and is set from getActivity() in
     * onCreate.
     */
    private Context mContext;
    private CustomAlertDialog mCustomAlertDialog;
    private View mDialogPdfView;
    /**
     * Filter values sent with every list request and replaced by EventChangeEve; enterEvent may
     * also come from the fragment arguments.
     */
    private String enterEvent = "";
    private String passavantId = "";
    private boolean mIsAgree = true;
    /**
     * Empty for a refresh. It is set to the current time when page 1 arrives and is sent with the
     * following load-more requests, so later pages are asked relative to that moment.
     */
    private String lastRequestTime = "";
    /**
     * Both flags come from each reply and decide whether bound items show the driver name and
     * carrier rows.
     */
    private boolean isShowDriverName = false;
    private boolean isShowCarrier = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_urge, container, false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        mEmptyLayout = view.findViewById(R.id.empty_lay);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    protected void initData() {

        // Guarded because initData runs on every onCreateView while unregistering happens only in
        // onDestroy, so a recreated view would otherwise register the same subscriber again, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mUser = LApp.getInstance().getCurrentUser();
        // Without arguments the enterEvent filter stays empty.
        if (getArguments() != null) {
            enterEvent = getArguments().getString("enterEvent");
        }
        getData(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<ResAuthorize>(R.layout.item_out_authorize_done) {
            @Override
            protected void onBindViewHolder(final SmartViewHolder holder, final ResAuthorize resAuthorize, int position) {
                holder.text(R.id.vehicle_no, Utility.null2Str(resAuthorize.getVehicleNo()));
                holder.text(R.id.card_name, Utility.null2Str(resAuthorize.getPassavantName()));
                // enterTime is parsed to a long and shown in the SDF_MDHM_CN format.
                holder.text(R.id.enter_time, TimeUtils.getDate(TimeUtils.SDF_MDHM_CN, TimeUtils.str2Long(resAuthorize.getEnterTime())));
                holder.addOnClickListener(R.id.tv_ban_out);
                holder.addOnClickListener(R.id.tv_can_out);
                // Any event other than the two listed values, null included, gets the generic
                // icon.
                if ("送货".equals(resAuthorize.getEnterEvent())) {//送货
                    holder.image(R.id.iv_enter_event, R.mipmap.status_event_out);
                } else if ("提货".equals(resAuthorize.getEnterEvent())) {//提货
                    holder.image(R.id.iv_enter_event, R.mipmap.status_event_in);
                } else { //other
                    holder.image(R.id.iv_enter_event, R.mipmap.status_event_other);
                }
                // A number shorter than 9 characters hides the call button; an 8-digit number, for
                // example, gives no button. Only a shown button gets a click listener.
                if (TextUtils.isEmpty(resAuthorize.getDriverPhone()) || resAuthorize.getDriverPhone().length() < 9) {
                    holder.visibility(R.id.call_btn, View.GONE);
                } else {
                    holder.visibility(R.id.call_btn, View.VISIBLE);
                    holder.addOnClickListener(R.id.call_btn);
                }

                if (isShowDriverName) {
                    holder.visibility(R.id.ll_driver_name, View.VISIBLE);
                    holder.text(R.id.driver_name, Utility.null2Str(resAuthorize.getDriverName()));
                } else {
                    holder.visibility(R.id.ll_driver_name, View.GONE);
                }

                if (isShowCarrier) {
                    holder.visibility(R.id.ll_carrier, View.VISIBLE);
                    holder.text(R.id.carrier, Utility.null2Str(resAuthorize.getCarrier()));
                } else {
                    holder.visibility(R.id.ll_carrier, View.GONE);
                }

                // Users lacking the outAuthorizeCars_banAndAllow authority do not see the allow
                // and ban buttons.
                if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.outAuthorizeCars_banAndAllow.name())) {
                    holder.visibility(R.id.btn_lay, View.GONE);
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The adapter position is used to fetch the item bound to the tapped row.
                final ResAuthorize resAuthorize = adapter.getItem(position);
                switch (view.getId()) {

                    case R.id.tv_ban_out:
                        if (!mIsPause) {
                            LogUtil.i(TAG, "BanOutEve");
                            // Items missing local entry data cannot be allowed or banned directly;
                            // the user is offered the supply-registration screen instead.
                            if (checkData(resAuthorize)) {
                                showPdfDialog(false, resAuthorize);
                            } else {
                                showSupplyDialog(resAuthorize);
                            }
                        }
                        break;

                    case R.id.tv_can_out:
                        if (!mIsPause) {
                            LogUtil.i(TAG, "CanOutEve");
                            if (checkData(resAuthorize)) {
                                showPdfDialog(true, resAuthorize);
                            } else {
                                showSupplyDialog(resAuthorize);
                            }
                        }
                        break;
                    case R.id.call_btn:
                        callClick(resAuthorize);
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void callClick(ResAuthorize resAuthorize) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + resAuthorize.getDriverPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View firstItem;
                // The check runs only when the list has at least one laid-out child; with an empty
                // list no event is posted.
                if (null != (firstItem = layoutManager.getChildAt(0))) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // When row 5 or later is the first visible one, for example, the go-top button
                    // is requested, and row 4 or earlier hides it. The "3" tag matches the type 3
                    // used for this list's requests and GoTopEve.
                    if (firstVisibleItemPosition > 4) {
                        isShowGoTop = true;
                        EventBus.getDefault().post(new ShowGoTopEnv(String.valueOf(3), true));
                    } else {
                        isShowGoTop = false;
                        EventBus.getDefault().post(new ShowGoTopEnv(String.valueOf(3), false));
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the end is reached no request is sent and the indicators are simply
                // stopped.
                if (!mIsEnd) {
                    getData(false);
                } else {
                    DoneFragment.this.refreshLayout.finishRefresh();
                    DoneFragment.this.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getData(final boolean isRefresh) {
        // When offline, both indicators are stopped silently and nothing is requested or shown.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        ReqVehicleList bean = getReqVehicleList(isRefresh);
        ApiManager.INSTANCE.vehicleList(bean, new SimpleCallback<ResOutAuthorize>() {
            @Override
            public void onSuccess(ResOutAuthorize data) {
                if (data != null) {
                    resolveData(data);
                } else {
                    // A null reply is treated as a parse failure.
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

    private ReqVehicleList getReqVehicleList(boolean isRefresh) {
        ReqVehicleList bean = new ReqVehicleList();
        // A refresh restarts at page 1, clears the end flag and the time anchor, and re-enables
        // load-more on the layout.
        if (isRefresh) {
            lastRequestTime = "";
            mIsEnd = false;
            bean.setPageNum(1);
            refreshLayout.setNoMoreData(false);
        } else {
            // Load-more asks for the page after the one last received.
            bean.setPageNum(mPageNum + 1);
        }
        bean.setType(3);
        bean.setEnterEvent(this.enterEvent);
        bean.setPassavantId(this.passavantId);
        bean.setPageSize(20);
        bean.setLastRequstTime(lastRequestTime);
        return bean;
    }

    private void resolveData(ResOutAuthorize data) {
        // A total of 0 shows the empty layout and turns off load-more; any other total hides it
        // and turns load-more back on.
        if (data.getTotal() == 0) {
            refreshLayout.setEnableLoadMore(false);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {

            refreshLayout.setEnableLoadMore(true);
            mEmptyLayout.setVisibility(View.GONE);
        }
        mPageNum = data.getPageNum();
        isShowDriverName = data.isShowDriverName();
        isShowCarrier = data.isShowCarrier();
        // Items counted as loaded through this page. Page 2 with page size 20, for example, gives
        // 40, and with a total of 35 the list is then marked ended.
        int curCount = data.getPageNum() * data.getPageSize();
        // Page 1 replaces the list and stamps lastRequestTime. Later pages append only when they
        // carry items, so an empty page leaves the list as it is.
        if (mPageNum == 1) {
            lastRequestTime = TimeUtils.FORMAT_ALL.format(new Date());
            adapter.refresh(data.getList());
        } else if (data.getList() != null && data.getList().size() > 0) {
            adapter.loadMore(data.getList());
        }

        if (curCount >= data.getTotal()) {
            mIsEnd = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both indicators are stopped whichever kind of request this reply answered.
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

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnventChangeEve(EventChangeEve eve) {
        // A filter change posted elsewhere replaces both filters and reloads from page 1.
        enterEvent = eve.enterEvent;
        passavantId = eve.passavantId;
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOnly(RefreshEve eve) {
        // Also reached after a successful canOut or banOut, since those post RefreshEve.
        getData(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTopEve(GoTopEve eve) {
        // Scrolls only when no refresh is requested and the event targets outType 3, the type this
        // list uses.
        if (!eve.needRefresh && eve.getOutType() == 3) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Returns the flag last set by the scroll listener.
     */
    public boolean isShowGoTop() {
        return isShowGoTop;
    }


    /**
     * 检验本地信息
     */
    private boolean checkData(final ResAuthorize resAuthorize) {
        // An item needs inoutId, passavantId and enterEvent all non-empty; if any one is missing,
        // null included, the method returns false.
        if (TextUtils.isEmpty(resAuthorize.getInoutId())) {
            return false;
        } else if (TextUtils.isEmpty(resAuthorize.getPassavantId())) {
            return false;
        } else if (TextUtils.isEmpty(resAuthorize.getEnterEvent())) {
            return false;
        }
        return true;
    }

    /**
     * 缺少本地信息展示补充进场弹窗
     */
    private void showSupplyDialog(final ResAuthorize resAuthorize) {
        // Only the right button gets a listener, which opens SupplyRegisterActivity with the whole
        // item under the "data" extra; the left button is given no listener.
        CustomAlertDialog doubleBtnDialog = AlertDialogManager.showDoubleBtnDialog(
                mContext, R.string.title, R.string.supply_content,
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, SupplyRegisterActivity.class);
                        intent.putExtra("data", resAuthorize);
                        startActivity(intent);
                    }
                });
        doubleBtnDialog.hiddenTitle();
        doubleBtnDialog.setRightText(R.string.supply);
    }


    /**
     * 允许出去
     */
    private void canOut(final String inoutID) {
        ReqAuthOut reqAuthOut = new ReqAuthOut();
        reqAuthOut.setInoutId(inoutID);
        // On success RefreshEve reloads this list and any other subscriber; on failure the server
        // message is toasted and the list is left as it is.
        ApiManager.INSTANCE.canOut(reqAuthOut, new SimpleCallback<Object>() {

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

    /**
     * 禁止出去
     */
    private void banOut(final String inoutID) {
        ReqAuthOut reqAuthOut = new ReqAuthOut();
        reqAuthOut.setInoutId(inoutID);
        // Same flow as canOut, against the ban endpoint.
        ApiManager.INSTANCE.banOut(reqAuthOut, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new RefreshEve());
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast( getContext(), message);
            }
        });
    }


    /**
     * @param canOut       是否允许离开
     */
    private void showPdfDialog(final boolean canOut, final ResAuthorize resAuthorize) {
        String dialogMessage;
        if (canOut) {
            // The message quotes the plate number and asks whether to allow or forbid the vehicle
            // to leave the park, depending on canOut.
            dialogMessage = "您要授权“" + resAuthorize.getVehicleNo() + "”离开园区?";
        } else {
            dialogMessage = "您要禁止“" + resAuthorize.getVehicleNo() + "”离开园区?";
        }
        // A new view is inflated for each dialog, so no view is reused across dialogs.
        makeDialogPdfView();
        mCustomAlertDialog = AlertDialogManager.showOwnerDialog(mContext, dialogMessage, mDialogPdfView, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request uses the item's inoutId, which checkData has already
                        // required to be non-empty.
                        if (mIsAgree) {
                            if (canOut) {
                                canOut(resAuthorize.getInoutId());
                            } else {
                                banOut(resAuthorize.getInoutId());
                            }
                        }

                    }
                });
        mCustomAlertDialog.hiddenTitleLine();
    }

    private void makeDialogPdfView() {
        mDialogPdfView = View.inflate(mContext, R.layout.dig_pdf_view, null);
        // The agreement part of the layout is hidden in this dialog.
        mDialogPdfView.findViewById(R.id.layout_agreement).setVisibility(View.GONE);
    }

}
