/*
 * Shows one order record passed as a Serializable "data" extra: its order code, the scan type of
 * its first item, its items in a pull-to-refresh list and an image count. A pull refetches the
 * record by the stored order code and renders it again through the same updateUI path. Every path
 * that ends a request, whether by success, null data or failure, stops the refresh spinner after a
 * short delay.
 */
package cn.lorvinia.lessee.ui.activity;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ResOrderRecord;
import cn.lorvinia.lessee.ui.adapter.OrderAdapter;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class OrderInfoActivity extends BaseActivity {

    private TextView mOrderType, mOrderCode, mImgNum;
    private GridView mGridView;
    private ResOrderRecord mResOrderRecord;
    /**
     * Kept apart from the record because a refetched record is given this code before rendering.
     */
    private String mOrderCodeData;
    private PullToRefreshListView mListView;
    private OrderAdapter mOrderAdapter;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_order_info);

        mOrderType = findViewById(R.id.order_type);
        mOrderCode = findViewById(R.id.orderCode);
        mImgNum = findViewById(R.id.img_num);
        mListView = findViewById(R.id.list);
        Utility.setStartLabel(this, mListView);
        mGridView = findViewById(R.id.imgs);
    }

    @Override
    protected void initListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {

        mTitleBar.setCenterTextVText(R.string.order_info);
        mResOrderRecord = (ResOrderRecord) getIntent().getSerializableExtra("data");

        // Without the extra nothing is drawn, and mOrderCodeData stays null for any later refresh.
        if (mResOrderRecord != null) {
            mOrderCodeData = mResOrderRecord.getOrderCode();
            updateUI();
        }
    }

    private void updateUI() {
        mOrderCode.setText(mResOrderRecord.getOrderCode());

        List<ResOrderRecord.Item> list = mResOrderRecord.getList();
        // getList() must not return null, since isEmpty is called on it directly; an empty list
        // leaves the type text unset.
        if (!list.isEmpty()) {
            mOrderType.setText(list.get(0).getSCAN_TYPE_NAME());
        }
        updateListUI(list);
        updateGridUI();

    }

    private void updateListUI(List<ResOrderRecord.Item> timingList) {
        // The adapter is built on the first render and only given the new list afterwards.
        if (mOrderAdapter == null) {
            mOrderAdapter = new OrderAdapter(this, timingList);
            mListView.setAdapter(mOrderAdapter);
        } else {
            mOrderAdapter.setList(timingList);
            mOrderAdapter.notifyDataSetChanged();
        }
        // Called on the first render too, where no refresh is running.
        listViewRefreshComplet();
    }

    private void updateGridUI(){
        // The image count is always shown as "0".
        mImgNum.setText("0");
    }

    private void getData() {

        ApiManager.INSTANCE.getOrderRecord(mOrderCodeData,new SimpleCallback<ResOrderRecord>() {

            @Override
            public void onSuccess(ResOrderRecord data) {
                if (data != null) {
                    mResOrderRecord = data;
                    // The order code is put onto the fetched record, so updateUI shows the code
                    // that was requested.
                    mResOrderRecord.setOrderCode(mOrderCodeData);
                    updateUI();
                } else {
                    // A null reply keeps the old record but still stops the spinner.
                    listViewRefreshComplet();
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showCustomerToast(OrderInfoActivity.this,errMsg);
                listViewRefreshComplet();
            }
        });
    }

    private void listViewRefreshComplet() {
        // A final local copy is needed for the anonymous Runnable, which completes the refresh
        // after REFRESH_TIME_DELAY.
        final PullToRefreshListView listView = mListView;
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }

}
