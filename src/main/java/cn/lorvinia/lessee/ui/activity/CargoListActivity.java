/*
 * Shows the current user's cargo as a paged pull-to-refresh list. Pulling down, and every resume,
 * reloads page 1 and replaces the adapter. Pulling up requests the page after `mPageNum` and
 * appends the results. `mPageNum` and `mIsEnd` are the shared paging state: each response sets
 * `mPageNum`, and reaching the last page sets `mIsEnd` so further pull-ups only close the
 * indicator. Tapping a row opens `CargoInfoActivity` with the item's id.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCargoList;
import cn.lorvinia.lessee.net.data.ResCargoList;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.adapter.CargoAdapter;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CargoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Number of items requested per page.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshListView mListView;
    private CargoAdapter mAdapter;
    private View mEmptyLayout;
    /**
     * Page number reported by the most recent response; the next pull-up asks for this value plus
     * one.
     */
    private int mPageNum = 1;
    /**
     * True once the last page has arrived; cleared again by any refresh.
     */
    private boolean mIsEnd = false;
    /**
     * Read in `initData` and used to fill the user fields of every request.
     */
    private ResUser mUser;


    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1, which discards pages loaded earlier.
        getData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as the adapter index, so the adapter's item id must equal the item's
        // position in its list.
        ResCargoList.Item item = mAdapter.getItem((int) id);
        Intent it = new Intent(this, CargoInfoActivity.class);
        it.putExtra("data", item.getId());
        startActivity(it);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cargo_list);
        mEmptyLayout = findViewById(R.id.empty_lay);
        mListView = findViewById(R.id.list);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // At the end of the data, a pull-up sends no request and just closes the
                // indicator.
                if (!mIsEnd) {
                    getData(false);
                } else {
                    listViewRefreshComplet();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTextVText(R.string.cargo_list);
        mUser = LApp.getInstance().getCurrentUser();
        Utility.setStartLabel(this, mListView);
    }

    private void getData(boolean isRefresh) {
        // When offline, the indicator is closed with no request and no toast.
        if (!NetworkUtils.isNetworkConnected(this)) {
            listViewRefreshComplet();
            return;
        }
        ApiManager.INSTANCE.getCargoList(getReqCargoList(isRefresh), new SimpleCallback<ResCargoList>() {
            @Override
            public void onSuccess(ResCargoList data) {
                if (data != null) {
                    resolveData(data);
                } else {
                    ToastUtil.showParseDataErrorToast(CargoListActivity.this);
                    listViewRefreshComplet();
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showCustomerToast(CargoListActivity.this, message);
                listViewRefreshComplet();
            }
        });
    }

    private ReqCargoList getReqCargoList(boolean isRefresh) {
        ReqCargoList reqCargoList = new ReqCargoList();
        if (isRefresh) {
            // A refresh clears the end flag and passes true to `setEndLabel`, the opposite of the
            // false passed once the last page arrives.
            mIsEnd = false;
            reqCargoList.setCurrent(1);
            Utility.setEndLabel(this, true, mListView);
        } else {
            // For example, after page 2 has loaded this requests page 3. `mPageNum` changes only
            // when a response arrives, so two quick pull-ups request the same page.
            reqCargoList.setCurrent(this.mPageNum + 1);
        }
        reqCargoList.setPageSize(PAGE_SIZE);
        reqCargoList.setName(mUser.getUserName());
        reqCargoList.setOrgCode(mUser.getOrgCode());
        reqCargoList.setConcatName(mUser.getUserName());
        reqCargoList.setTelephone(mUser.getMobile());
        return reqCargoList;
    }

    private void resolveData(ResCargoList data) {
        // With zero total pages, pull-up is disabled and the empty layout is shown instead of the
        // list.
        if (data.getTotalPages() == 0) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
            mEmptyLayout.setVisibility(View.GONE);
        }
        // The page number comes from the response, not the request, so the server's answer drives
        // the paging state.
        mPageNum = data.getPageNum();
        if (mPageNum == 1) {
            // Page 1 replaces the adapter entirely, so a refresh never keeps old rows.
            mAdapter = new CargoAdapter(this, data.getList());
            mListView.setAdapter(mAdapter);
        } else if (data.getList() != null && data.getList().size() > 0) {
            // Later pages are appended to the list the adapter returns; an empty later page
            // changes nothing.
            mAdapter.getList().addAll(data.getList());
            mAdapter.notifyDataSetChanged();
        }

        // 如果返回的mList判断为已获得了全部数据，将底部的View显示为“已没有更多”的样版
        if (data.getPageNum() == data.getPages()) {
            // For example, with 3 pages, the response for page 3 marks the end, and pull-up then
            // only closes the indicator.
            Utility.setEndLabel(this, false, mListView);
            mIsEnd = true;
        }
        // Reached on every successful response, so the indicator always closes.
        listViewRefreshComplet();
    }

    private void listViewRefreshComplet() {
        // Closes the indicator after `REFRESH_TIME_DELAY`, on the list's UI thread.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }
}
