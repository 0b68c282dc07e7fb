/*
 * Lets the user pick a carrier by name, filtered by the id passed in the extra "data". Every
 * resume, pull-down and text edit sends a request built from the shared `mReqCarrier` and the
 * current search text. Each response is checked against the text it was requested for, and stale
 * responses are dropped. When the search comes back empty or fails while text is entered, the list
 * shows a single entry built from the typed text, so that name can still be chosen. Choosing a row
 * posts a `CarrierEve` with the carrier name on the default EventBus and closes the screen.
 */
package cn.lorvinia.lessee.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.CarrierEve;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCarrier;
import cn.lorvinia.lessee.net.data.ResCarrier;
import cn.lorvinia.lessee.ui.adapter.CarrierAdapter;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarrierSearchActivity extends BaseActivity {
    /**
     * Created once in `initData` and reused for every request; `getData` overwrites its carrier
     * name each time.
     */
    private ReqCarrier mReqCarrier;
    private EditText mSearchTxt;
    private PullToRefreshListView mListView;
    /**
     * Stays null until the first results or typed-name entry are shown; after that, its list is
     * replaced rather than recreating it.
     */
    private CarrierAdapter mAdapter;

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i(TAG, "onResume");

        // A fresh search runs each time the screen resumes, using whatever text is in the box.
        getData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_carrier_search);

        mSearchTxt = findViewById(R.id.search_txt);
        mListView = findViewById(R.id.list);
        // Only pull-down reload is allowed; the whole matching list comes back in one response,
        // with no paging.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as the adapter index, and only the carrier's name is sent in
                // the event.
                EventBus.getDefault().post(new CarrierEve(mAdapter.getItem((int) id).getCarrierName()));
                CarrierSearchActivity.this.finish();
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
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
                // Every edit, including deletions, sends a request immediately; the text check in
                // the callbacks keeps only the newest answer.
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTextVText("承运商");
        Utility.setStartLabel(this, mListView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mReqCarrier = new ReqCarrier();
        // The id filter is fixed for the life of the screen; a missing extra leaves it null.
        mReqCarrier.setPassavantId(getIntent().getStringExtra("data"));
    }

    private void getData() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            listViewRefreshComplet();
            return;
        }

        // Captured so the callbacks can tell whether the text changed while the request was in
        // flight.
        final String name = mSearchTxt.getText().toString();
        mReqCarrier.setCarrierName(name);

        ApiManager.INSTANCE.listCarrier(mReqCarrier, new SimpleCallback<List<ResCarrier.Carrier>>() {
            @Override
            public void onSuccess(List<ResCarrier.Carrier> data) {
                // For example, if a request for "a" returns after the user has typed "ab", it is
                // ignored without touching the list or the indicator.
                if (!name.equals(mSearchTxt.getText().toString())) {
                    return;
                }
                if (data != null) {
                    resolveData(data);
                } else {
                    // A null list leaves the shown rows unchanged and adds no typed-name entry,
                    // unlike an empty list.
                    dismissLoadingDig();
                    listViewRefreshComplet();
                }
            }

            @Override
            public void onFail(String message) {
                if (!name.equals(mSearchTxt.getText().toString())) {
                    return;
                }
                LogUtil.i(TAG,"vehicleList-onFail =" +message);
                ToastUtil.showCustomerToast(CarrierSearchActivity.this, message);
                // A failure still offers the typed text as a selectable entry.
                makeSearchItem();
                listViewRefreshComplet();
            }
        });
    }

    private void makeSearchItem() {
        String name = mSearchTxt.getText().toString();

        // With an empty search box, no entry is made and the current rows stay as they are.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // Built with the fixed id "-123" and the typed name, so choosing it posts exactly what the
        // user typed.
        ResCarrier.Carrier item = new ResCarrier.Carrier("-123", name);
        List<ResCarrier.Carrier> list = new ArrayList<ResCarrier.Carrier>();
        list.add(item);

        if (mAdapter == null) {
            mAdapter = new CarrierAdapter(this, list);
            // The adapter is set on the inner `ListView` taken from the pull-to-refresh wrapper.
            mListView.getRefreshableView().setAdapter(mAdapter);
        } else {
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void resolveData(List<ResCarrier.Carrier> data) {
        // An empty result falls back to the typed-name entry and closes the indicator.
        if(data == null || data.size() == 0){
            makeSearchItem();
            listViewRefreshComplet();
            return;
        }

        if (mAdapter == null) {
            mAdapter = new CarrierAdapter(this, data);
            mListView.getRefreshableView().setAdapter(mAdapter);
        } else {
            // Replaces the whole list with the new results rather than appending.
            mAdapter.setList(data);
            mAdapter.notifyDataSetChanged();
        }

        listViewRefreshComplet();
    }

    private void listViewRefreshComplet() {
        // Same delayed close as the cargo list, run on the list's UI thread after
        // `REFRESH_TIME_DELAY`.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }
}
