/*
 * Shows queued vehicles as expandable groups, filtered by the plate number typed into the search
 * box, and lets the user send notice messages to drivers. The search request arrives through the
 * launching intent and is reused for every load. getData sets the typed plate on that request and
 * sends it. It runs on resume, on pull-to-refresh, on every text edit and after a message is sent.
 * A row's LineCallEve either opens the parking view or asks for confirmation and then calls call.
 * A response is dropped if the search text changed while it was in flight.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.LineCallEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCallNumber;
import cn.lorvinia.lessee.net.data.ReqLineCall;
import cn.lorvinia.lessee.net.data.ResLineCall;
import cn.lorvinia.lessee.ui.adapter.LineCallAdapter;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineCallSearchActivity extends BaseActivity {

    private PullToRefreshExpandableListView mListView;
    private EditText mSearchTxt;

    private LineCallAdapter mAdapter;

    private View mEmptyLayout;

    /**
     * Read from the "data" extra in initData and changed in place by getData. The intent must
     * carry it, because getData dereferences it without a null check.
     */
    private ReqLineCall mReqLineCall;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineCallEve(final LineCallEve info) {
        LogUtil.i(TAG, "LineCallEve");
        // An empty call status with an empty sub-area number opens the parking view for the item.
        // An empty call status with a sub-area number asks before sending the first message. Any
        // other call status asks before sending the notice again. Both dialogs end in call with
        // the row's in/out id.
        if (TextUtils.isEmpty(info.item.getCallStatus())) {
            if (TextUtils.isEmpty(info.item.getSonareaNo()))
                startActivity(
                    new Intent(this, ParkingShowActivity.class).putExtra("vehicleModel", info.item));
            else
                AlertDialogManager.showDoubleBtnDialog(this, null,
                    "给\"" + info.item.getVehicleNo() + "\"的司机发送通知短信?", null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            call(info.item.getInoutId());
                        }
                    });
        } else
            AlertDialogManager.showDoubleBtnDialog(this, null, "再次通知车辆入园？", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        call(info.item.getInoutId());
                    }
                });
    }

    /**
     * 发送通知短信
     */
    private void call(final String inoutId) {
        // On success the list is reloaded so that the row's new call status shows. On failure the
        // server's message is logged and shown as a toast.
        ApiManager.INSTANCE.callNumber(new ReqCallNumber(inoutId),
                                       new SimpleCallback<String>() {
                                           @Override
                                           public void onSuccess(final String item) {
                                               ToastUtil.showCustomerToast(LineCallSearchActivity.this, "已成功发送短信");
                                               getData();
                                           }

                                           @Override
                                           public void onFail(final String message) {
                                               LogUtil.i(TAG, "vehicleList-onFail =" + message);
                                               ToastUtil.showCustomerToast(LineCallSearchActivity.this, message);
                                           }
                                       });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_line_call_search);

        mSearchTxt = findViewById(R.id.search_txt);
        mEmptyLayout = findViewById(R.id.empty_lay);

        mListView = findViewById(R.id.list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void initListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ExpandableListView> refreshView) {
                getData();
            }
        });

        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each keystroke sends a request. The text check in getData keeps only the
                // response for the latest text.
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTextVText(R.string.line_call);
        Utility.setStartLabel(this, mListView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.getRefreshableView().setGroupIndicator(null);

        mReqLineCall = (ReqLineCall) getIntent().getSerializableExtra("data");
    }

    private void getData() {
        // Without a network, only the pull-to-refresh spinner is stopped, and the list keeps its
        // current contents.
        if (!NetworkUtils.isNetworkConnected(this)) {
            listViewRefreshComplet();
            return;
        }
        // Captured here so the callback can compare it with the box as it is when the response
        // arrives. For example, a reply for "A1" that arrives after the user has typed "A12" is
        // ignored.
        final String vehicleNo = mSearchTxt.getText().toString();
        mReqLineCall.setVehicleNo(vehicleNo);
        ApiManager.INSTANCE.queueList(mReqLineCall, new SimpleCallback<List<ResLineCall.Group>>() {
            @Override
            public void onSuccess(final List<ResLineCall.Group> list) {
                if (!vehicleNo.equals(mSearchTxt.getText().toString()))
                    return;
                // A null list leaves the adapter and the empty view untouched.
                if (list != null)
                    resolveData(list);
            }

            @Override
            public void onFail(final String message) {
                LogUtil.i(TAG, "vehicleList-onFail =" + message);
                ToastUtil.showCustomerToast(LineCallSearchActivity.this, message);
                listViewRefreshComplet();
            }
        });
    }

    private void resolveData(final List<ResLineCall.Group> list) {
        // Zero groups shows the empty layout. The empty list is still handed to the adapter, so
        // earlier rows are cleared.
        if (list.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

        // The adapter is built on the first result only. Later results replace its list and notify
        // it, so the list view keeps the same adapter.
        if (mAdapter == null) {
            mAdapter = new LineCallAdapter(this, list, null);
            mAdapter.setTitle(R.string.line_call);
            mListView.getRefreshableView().setAdapter(mAdapter);
        } else {
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
        }

        // The group count is read back from the adapter after the update, so that every group in
        // the new data starts expanded.
        int count = mListView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            mListView.getRefreshableView().expandGroup(i);
        }

        listViewRefreshComplet();
    }

    private void listViewRefreshComplet() {
        // The spinner is stopped after REFRESH_TIME_DELAY instead of at once. This runs on no
        // network, on failure and after each result is applied.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }
}
