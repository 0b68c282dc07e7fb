/*
 * Searches vehicles by plate number and lets the user allow or forbid each one to leave the park.
 * Every text change or resume calls getData, which sends the current text to vehicleList and drops
 * any reply whose plate no longer matches the box. resolveData then sorts the rows into urge,
 * pending and done groups under headers. Row actions arrive as @Subscribe events on the main
 * thread. Allow and forbid go through checkData, then either a confirm dialog that calls canOut or
 * banOut and reloads, or an offer to open supply registration.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.event.BanOutEve;
import cn.lorvinia.lessee.event.CallEve;
import cn.lorvinia.lessee.event.CanOutEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.OutSearchDone;
import cn.lorvinia.lessee.net.data.OutSearchHeader;
import cn.lorvinia.lessee.net.data.OutSearchUrge;
import cn.lorvinia.lessee.net.data.ReqAuthOut;
import cn.lorvinia.lessee.net.data.ReqVehicleList;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.net.data.ResOutAuthorize;
import cn.lorvinia.lessee.ui.adapter.search.MultiTypeAdapter;
import cn.lorvinia.lessee.ui.adapter.search.Visitable;
import cn.lorvinia.lessee.ui.view.CustomAlertDialog;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 出园授权按车牌搜索
 */
public class OutAuthorizeSearchActivity extends BaseActivity {

    /**
     * getReqVehicleList always asks for page 1 with this size, and no code here fetches later
     * pages.
     */
    private static final int PAGE_SIZE = 100;

    private TextView tvCancel, tvAddInactivated;
    private EditText mSearchTxt;
    private RecyclerView recyclerView;
    private View mEmptyLayout;
    private CustomAlertDialog mCustomAlertDialog;
    private View mDialogPdfView;
    /**
     * Read by the confirm button in showPdfDialog. It starts true and nothing here sets it false,
     * so confirming sends the canOut or banOut request.
     */
    private boolean mIsAgree = true; //是否同意 默认同意
    /**
     * These two flags are overwritten from each response in resolveData before any row bean is
     * built. The gen*Bean methods copy them into every row.
     */
    private boolean isShowDriverName = false;
    private boolean isShowCarrier = false;

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到这个页面刷新数据
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEve(CallEve eve) {
        LogUtil.i(TAG, "onCallEve");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + eve.driverPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanOutEve(BanOutEve eve) {
        LogUtil.i(TAG, "onBanOutEve");
        if (checkData(eve.item)) {
            showPdfDialog(false, eve.item);
        } else {
            showSupplyDialog(eve.item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanOutEve(CanOutEve eve) {
        LogUtil.i(TAG, "CanOutEve");
        if (checkData(eve.item)) {
            showPdfDialog(true, eve.item);
        } else {
            showSupplyDialog(eve.item);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_out_authorize_search);
        mSearchTxt = findViewById(R.id.search_txt);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAddInactivated = findViewById(R.id.tv_add_inactivated);
        mEmptyLayout = findViewById(R.id.empty_lay);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * A fresh view is inflated for every dialog, with the agreement section hidden.
     */
    private void makeDialogPdfView() {
        mDialogPdfView = View.inflate(this, R.layout.dig_pdf_view, null);
        mDialogPdfView.findViewById(R.id.layout_agreement).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Unlike showSupplyDialog, this opens registration with no item attached and closes the
        // search screen.
        tvAddInactivated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OutAuthorizeSearchActivity.this, SupplyRegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * 同意出园区
     */
    private void canOut(String inoutId) {
        ReqAuthOut param = new ReqAuthOut();
        param.setInoutId(inoutId);
        ApiManager.INSTANCE.canOut(param, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                getData();
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(OutAuthorizeSearchActivity.this, message);
            }
        });
    }

    /**
     * Mirrors canOut against the banOut endpoint, with the same reload on success and toast on
     * failure.
     */
    private void banOut(String inoutId) {
        ReqAuthOut param = new ReqAuthOut();
        param.setInoutId(inoutId);
        ApiManager.INSTANCE.banOut(param, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                getData();
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(OutAuthorizeSearchActivity.this, message);
            }
        });
    }

    /**
     * isCanOut picks both the title wording and which request the confirm button sends. For
     * example, isCanOut true confirms into canOut(item.getInoutId()). Each call replaces the
     * reference held in mCustomAlertDialog.
     */
    private void showPdfDialog(boolean isCanOut, ResAuthorize item) {
        String title;
        if (isCanOut) {
            title = "您要授权“" + item.getVehicleNo() + "”离开园区?";
        } else {
            title = "您要禁止“" + item.getVehicleNo() + "”离开园区?";
        }
        makeDialogPdfView();
        mCustomAlertDialog = AlertDialogManager.showOwnerDialog(this, title, mDialogPdfView, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mIsAgree) {
                    if (isCanOut) {
                        canOut(item.getInoutId());
                    } else {
                        banOut(item.getInoutId());
                    }
                }
            }
        });
        mCustomAlertDialog.hiddenTitleLine();
    }

    /**
     * 确认是否补登接车
     */
    private void showSupplyDialog(ResAuthorize item) {
        CustomAlertDialog confirmInfoDialog = AlertDialogManager.showDoubleBtnDialog(this, R.string.title, R.string.supply_content, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(OutAuthorizeSearchActivity.this, SupplyRegisterActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                });
        confirmInfoDialog.hiddenTitle();
        confirmInfoDialog.setRightText(R.string.supply);
    }

    /**
     * All three fields must be non-empty, and TextUtils.isEmpty counts both null and "" as empty.
     * For example, an item with an inoutId but a null passavantId returns false, which leads to
     * the supply dialog.
     */
    private boolean checkData(ResAuthorize item) {
        if (TextUtils.isEmpty(item.getInoutId())) return false;
        if (TextUtils.isEmpty(item.getPassavantId())) return false;
        return !TextUtils.isEmpty(item.getEnterEvent());
    }

    private ReqVehicleList getReqVehicleList() {
        ReqVehicleList param = new ReqVehicleList();
        String vehicleNo = mSearchTxt.getText().toString();
        // getData already returns on empty text, so when called from there the plate is always
        // set.
        if (!TextUtils.isEmpty(vehicleNo)) {
            param.setVehicleNo(vehicleNo);
        }
        param.setPageNum(1);
        param.setPageSize(PAGE_SIZE);
        return param;
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Clearing the box sends no request and leaves the previous results on screen.
        if (mSearchTxt.getText().length() < 1) {
            return;
        }
        // With no connection the method returns quietly, with no toast and no change to the list.
        if (!NetworkUtils.isNetworkConnected(this)) return;

        final ReqVehicleList param = getReqVehicleList();
        ApiManager.INSTANCE.vehicleList(param, new SimpleCallback<ResOutAuthorize>() {
            @Override
            public void onSuccess(ResOutAuthorize result) {
                // param is final and captured, so its plate can be compared with the box when the
                // reply arrives. For example, typing "AB" then "ABC" sends two requests. If the
                // "AB" reply comes back last it is dropped, because the box now reads "ABC".
                if (!param.getVehicleNo().equals(mSearchTxt.getText().toString())) {
                    return;
                }
                // A null body counts as a parse error. The list keeps whatever it showed before.
                if (result != null) {
                    resolveData(result);
                } else {
                    ToastUtil.showParseDataErrorToast(OutAuthorizeSearchActivity.this);
                }
            }

            @Override
            public void onFail(String message) {
                LogUtil.i(TAG, "vehicleList-onFail =" + message);
                ToastUtil.showCustomerToast(OutAuthorizeSearchActivity.this, message);
            }
        });
    }

    /**
     * 展示数据
     */
    private void resolveData(ResOutAuthorize data) {
        // Emptiness is judged by the server's total, not by the size of the returned list.
        if (data.getTotal() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        mEmptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // These must be stored before the loop below, because genUrgeBean and genDoneBean read the
        // fields rather than the response.
        isShowDriverName = data.isShowDriverName();
        isShowCarrier = data.isShowCarrier();

        List<Visitable> headerList = new ArrayList<>();
        List<Visitable> urgeList = new ArrayList<>();
        List<Visitable> underwayList = new ArrayList<>();
        List<Visitable> doneList = new ArrayList<>();

        // outStatus values other than the three constants are dropped. Pending rows are built with
        // genUrgeBean, so urge and pending share one row type. Server order is kept within each
        // group.
        for (ResAuthorize item : data.getList()) {
            int out_status = item.getOutStatus();
            if (out_status == Constants.OUT_TYPE_URGE) {
                urgeList.add(genUrgeBean(item));
            } else if (out_status == Constants.OUT_TYPE_PENDING) {
                underwayList.add(genUrgeBean(item));
            } else if (out_status == Constants.OUT_TYPE_DONE) {
                doneList.add(genDoneBean(item));
            }
        }

        // Headers are added only for non-empty groups, in a fixed order: urge, pending, done. For
        // example, two urge items and one done item give five rows: urge header, u1, u2, done
        // header, d1.
        if (urgeList.size() > 0) {
            headerList.add(new OutSearchHeader("催办"));
            headerList.addAll(urgeList);
        }
        if (underwayList.size() > 0) {
            headerList.add(new OutSearchHeader("待办"));
            headerList.addAll(underwayList);
        }
        if (doneList.size() > 0) {
            headerList.add(new OutSearchHeader("已办"));
            headerList.addAll(doneList);
        }
        // A new adapter is built for every response, replacing the old one rather than updating
        // it.
        recyclerView.setAdapter(new MultiTypeAdapter(headerList));
    }


    /**
     * Copies the response fields one by one into a done-row bean, plus the two display flags from
     * the latest response.
     */
    private OutSearchDone genDoneBean(ResAuthorize item) {
        OutSearchDone tempItem = new OutSearchDone();
        tempItem.setClientNo(item.getClientNo());
        tempItem.setDriverName(item.getDriverName());
        tempItem.setDriverPhone(item.getDriverPhone());
        tempItem.setEnterEvent(item.getEnterEvent());
        tempItem.setEnterTime(item.getEnterTime());
        tempItem.setInoutId(item.getInoutId());
        tempItem.setOutStatus(item.getOutStatus());
        tempItem.setParkCode(item.getParkCode());
        tempItem.setPassavantId(item.getPassavantId());
        tempItem.setPassavantName(item.getPassavantName());
        tempItem.setVehicleNo(item.getVehicleNo());
        tempItem.setApplyOutTime(item.getApplyOutTime());
        tempItem.setCarrier(item.getCarrier());
        tempItem.setShowCarrier(isShowCarrier);
        tempItem.setShowDriverName(isShowDriverName);
        return tempItem;
    }

    /**
     * Builds the same fields as genDoneBean into an OutSearchUrge. It is used for both urge and
     * pending items.
     */
    private OutSearchUrge genUrgeBean(ResAuthorize item) {
        OutSearchUrge tempItem = new OutSearchUrge();
        tempItem.setClientNo(item.getClientNo());
        tempItem.setDriverName(item.getDriverName());
        tempItem.setDriverPhone(item.getDriverPhone());
        tempItem.setEnterEvent(item.getEnterEvent());
        tempItem.setEnterTime(item.getEnterTime());
        tempItem.setInoutId(item.getInoutId());
        tempItem.setOutStatus(item.getOutStatus());
        tempItem.setParkCode(item.getParkCode());
        tempItem.setPassavantId(item.getPassavantId());
        tempItem.setPassavantName(item.getPassavantName());
        tempItem.setVehicleNo(item.getVehicleNo());
        tempItem.setApplyOutTime(item.getApplyOutTime());
        tempItem.setCarrier(item.getCarrier());
        tempItem.setShowCarrier(isShowCarrier);
        tempItem.setShowDriverName(isShowDriverName);
        return tempItem;
    }
}
