/*
 * Lets the user pick a province, city and district through a three-column picker fed by the
 * district search API, then pick a detailed address from map input tips limited to the chosen
 * city, and returns the filled ExtAddr to the caller as the result. initData loads provinces, and
 * each response requests the next level for the first entry, so the province, city and area lists
 * fill in one after another. The picker's select listeners restart that chain from the chosen
 * level. Typing or pulling the list queries Inputtips, and tapping a tip stores its name and
 * coordinates. Saving needs a chosen district and a nonzero latitude.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.net.data.ReqDistrictSearch;
import cn.lorvinia.lessee.net.data.ResDistrictList;
import cn.lorvinia.lessee.ui.adapter.AddressAdapter;
import cn.lorvinia.lessee.ui.view.PickerDialog;
import cn.lorvinia.lessee.ui.view.PickerDialog.ItemData;
import cn.lorvinia.lessee.ui.view.PickerView;
import cn.lorvinia.lessee.util.AlertDialogManager;
import cn.lorvinia.lessee.util.LogUtil;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SetAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Inputtips.InputtipsListener {
    /**
     * Holds the address being edited; it is replaced by the caller's address in updateAddrUi and
     * is put back into the result intent on save.
     */
    private ExtAddr mExtAddr = new ExtAddr();

    private View mDistrictLay;
    private TextView mDistrictTv;
    private EditText mAddrEt;

    private PullToRefreshListView mListView;

    private Inputtips mInputtips;
    private AddressAdapter mAdapter;
    /**
     * Read from the "data" extra, defaulting to TYPE_PICK; it only decides which title is shown.
     */
    private int mType;

    private static final int SEARCH_PROVINCE = 11, SEARCH_CITY = 12, SEARCH_AREA = 13;
    /**
     * Current contents of the three picker columns; resolveDistrictList refills them in place on
     * each district response.
     */
    private List<ItemData> mProvinceList = new ArrayList<>(), mCityList = new ArrayList<>(), mAreaList = new ArrayList<>();
    /**
     * Current selection in each column; setDistrict needs all three to be non-null before it
     * writes the district.
     */
    private ItemData mProvinceItemData, mCityItemData, mAreaItemData;
    /**
     * Null until the district row is first tapped; after that, getDistrict also pushes each loaded
     * list into the matching dialog column.
     */
    private PickerDialog mPickerDialog;
    public static final int TYPE_PICK = 1, TYPE_SEND = 2;

    /**
     * Copies of the first city and area lists loaded, made only once, so that every time the
     * picker opens its second and third columns start from the same lists.
     */
    private List<ItemData> mInitCityList, mInitAreaList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRightTV:
                saveClick();
                break;
            case R.id.district_lay:
                districtClick();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tip rows are looked up by the row id cast to an int.
        Tip tip = mAdapter.getItem((int) id);
        // A tip without a point has no coordinates, so it is refused; this leaves the latitude as
        // it was, and checkData still blocks saving if no tip was ever accepted.
        if (tip.getPoint() == null) {
            ToastUtil.showCustomerToast(this, "当前地址无法获取到经纬度, 请重新选择");
            return;
        }
        mExtAddr.setAddr(tip.getName());
        mExtAddr.setAddrLat(tip.getPoint().getLatitude());
        mExtAddr.setAddrLng(tip.getPoint().getLongitude());
        // Setting the text fires the text watcher, which runs a new tip search for the chosen
        // name.
        mAddrEt.setText(tip.getName());
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // The result code is ignored and the list is shown as returned.
        updateListUI(list);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_address);
        mDistrictLay = findViewById(R.id.district_lay);
        mDistrictTv = findViewById(R.id.district);
        mAddrEt = findViewById(R.id.addr);
        mListView = findViewById(R.id.list);
        // Only pull-down is enabled; a pull repeats the tip search for the current text.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utility.setStartLabel(this, mListView);
    }

    @Override
    protected void initListener() {
        mTitleBar.setOnRightTextVClick(this);
        mDistrictLay.setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getPOIDataList(mAddrEt.getText().toString());
            }
        });

        mAddrEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches start at two characters: typing "a" sends nothing, while "ab" sends a
                // query.
                if (s.length() > 1) {
                    getPOIDataList(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        mTitleBar.setRightTextVText("保存");
        mType = getIntent().getIntExtra("data", TYPE_PICK);
        if (mType == TYPE_PICK) {
            mTitleBar.setCenterTextVText(R.string.pick_info);
        } else {
            mTitleBar.setCenterTextVText(R.string.send_info);
        }
        // A passed-in address fills the fields and seeds the city, so tip searches work before the
        // picker is ever opened.
        updateAddrUi((ExtAddr) getIntent().getSerializableExtra("addr"));
        showLoadingDig();
        // Starts the province, city and area chain; the loading dialog is closed only in the
        // province branch or on a null result or failure.
        getDistrict(null, SEARCH_PROVINCE);
    }

    /**
     * Requests the children of the given id (null for the top level) and stores them in the list
     * named by searchType. Province and city results each trigger the next level for their first
     * entry, so one call can fill all three columns.
     */
    private void getDistrict(String id, final int searchType) {
        LogUtil.i(TAG, "getDistrict-id=" + id + ",searchType=" + searchType);
        ReqDistrictSearch reqData = new ReqDistrictSearch(id);
        ApiManager.INSTANCE.districtSearch(reqData, new SimpleCallback<ResDistrictList>() {
            @Override
            public void onSuccess(ResDistrictList resData) {
                if (resData == null) {
                    dismissLoadingDig();
                    return;
                }
                List<ResDistrictList.Item> list = resData.getList();
                if (list == null) {
                    dismissLoadingDig();
                    return;
                }
                switch (searchType) {
                    case SEARCH_PROVINCE:
                        resolveDistrictList(list, mProvinceList);
                        if (list.size() > 0) {
                            mProvinceItemData = mProvinceList.get(0);
                            getDistrict(mProvinceItemData.id, SEARCH_CITY);
                        }
                        if (mPickerDialog != null) {
                            mPickerDialog.setPickerView1Data(mProvinceList);
                        }
                        dismissLoadingDig();
                        break;
                    case SEARCH_CITY:
                        resolveDistrictList(list, mCityList);
                        if (list.size() > 0) {
                            // Before the picker is opened, a city already set from the passed-in
                            // address is kept, so tip searches stay limited to it. Once the dialog
                            // exists, the first city is always taken.
                            if (mPickerDialog != null || mCityItemData == null) {
                                mCityItemData = mCityList.get(0);
                            }
                            // The areas are requested for the first city even when the kept city
                            // is a different one.
                            getDistrict(mCityList.get(0).id, SEARCH_AREA);
                            if (mInitCityList == null) {
                                mInitCityList = new ArrayList<>();
                                mInitCityList.addAll(mCityList);
                            }
                        } else if (mPickerDialog != null) {
                            mAreaItemData = null;
                            mAreaList.clear();
                            mPickerDialog.setPickerView3Data(mAreaList);
                        }
                        if (mPickerDialog != null) {
                            mPickerDialog.setPickerView2Data(mCityList);
                        }
                        break;
                    case SEARCH_AREA:
                        resolveDistrictList(list, mAreaList);
                        if (list.size() > 0) {
                            mAreaItemData = mAreaList.get(0);
                            if (mInitAreaList == null) {
                                mInitAreaList = new ArrayList<>();
                                mInitAreaList.addAll(mAreaList);
                            }
                        } else {
                            // With no areas the selection becomes null, so confirming the picker
                            // changes nothing until a city with areas is chosen.
                            mAreaItemData = null;
                        }
                        if (mPickerDialog != null) {
                            mPickerDialog.setPickerView3Data(mAreaList);
                        }
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(SetAddressActivity.this, msg);
            }
        });
    }

    /**
     * Replaces the target list's contents with one ItemData per item, using the id and full name;
     * an empty input leaves the target empty.
     */
    private void resolveDistrictList(List<ResDistrictList.Item> list, List<ItemData> targetList) {
        targetList.clear();
        for (ResDistrictList.Item item : list) {
            ItemData itemData = new ItemData(item.getId(), item.getFullName());
            targetList.add(itemData);
        }
    }

    private void updateAddrUi(ExtAddr addr) {
        if (addr == null) {
            return;
        }
        mExtAddr = addr;
        // Built from the city name alone; getPOIDataList only reads its text.
        mCityItemData = new ItemData(mExtAddr.getCity());

        // The three names are joined with no separator, for example "A" + "B" + "C" gives "ABC".
        String district = mExtAddr.getProvince() + mExtAddr.getCity() + mExtAddr.getArea();
        mDistrictTv.setText(district);
        mAddrEt.setText(mExtAddr.getAddr());
    }

    /**
     * Ignored until provinces have loaded. Each opening resets the selections to the first
     * province and to the first entries of the saved initial lists, and the column data matches
     * this.
     */
    private void districtClick() {
        if (mProvinceList == null || mProvinceList.size() == 0) {
            return;
        }
        if (mProvinceList != null) {
            mProvinceItemData = mProvinceList.get(0);
        }
        if (mInitAreaList != null) {
            mAreaItemData = mInitAreaList.get(0);
        }
        if (mInitCityList != null) {
            mCityItemData = mInitCityList.get(0);
        }
        mPickerDialog = AlertDialogManager.showPickerDialog(this, mProvinceList);
        mPickerDialog.setPickerView2Data(mInitCityList);
        mPickerDialog.setPickerView3Data(mInitAreaList);
        mPickerDialog.setOnSelect1(mProvinceSelect);
        mPickerDialog.setOnSelect2(mCitySelect);
        mPickerDialog.setOnSelect3(mAreaSelect);
        mPickerDialog.setOnRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDistrict();
            }
        });
    }

    /**
     * Choosing a province loads its cities, and through getDistrict the areas of the first city
     * follow.
     */
    private PickerView.OnSelectListener mProvinceSelect = new PickerView.OnSelectListener() {
        @Override
        public void onSelect(ItemData selectItemData) {
            LogUtil.i(TAG, "onSelect-" + selectItemData.txt);
            mProvinceItemData = selectItemData;
            getDistrict(selectItemData.id, SEARCH_CITY);
        }
    };
    private PickerView.OnSelectListener mCitySelect = new PickerView.OnSelectListener() {
        @Override
        public void onSelect(ItemData selectItemData) {
            mCityItemData = selectItemData;
            getDistrict(selectItemData.id, SEARCH_AREA);
        }
    };
    private PickerView.OnSelectListener mAreaSelect = new PickerView.OnSelectListener() {
        @Override
        public void onSelect(ItemData selectItemData) {
            mAreaItemData = selectItemData;
        }
    };

    /**
     * Confirm handler. The new district replaces the region fields and the area id. The detailed
     * address text, latitude and tip list are cleared, so an address from the old region cannot be
     * saved.
     */
    private void setDistrict() {
        if (mProvinceItemData == null || mCityItemData == null || mAreaItemData == null) {
            return;
        }
        String district = mProvinceItemData.txt + mCityItemData.txt + mAreaItemData.txt;
        mDistrictTv.setText(district);
        mExtAddr.setProvince(mProvinceItemData.txt);
        mExtAddr.setCity(mCityItemData.txt);
        mExtAddr.setArea(mAreaItemData.txt);
        mExtAddr.setAreaId(mAreaItemData.id);
        mAddrEt.setText("");
        // A latitude of zero is what checkData reads as "no detailed address picked".
        mExtAddr.setAddrLat(0.0);
        if (mAdapter != null) {
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every early return still ends the pull-to-refresh state, so the list does not stay in its
     * refreshing state.
     */
    private void getPOIDataList(String newText) {
        if (TextUtils.isEmpty(newText)) {
            listViewRefreshComplet();
            return;
        }
        if (mCityItemData == null) {
            listViewRefreshComplet();
            return;
        }
        InputtipsQuery inputQuery = new InputtipsQuery(newText, mCityItemData.txt);
        // Tips are limited to the current city's name.
        inputQuery.setCityLimit(true);
        // One Inputtips instance is reused; later searches only swap its query.
        if (mInputtips == null) {
            mInputtips = new Inputtips(this, inputQuery);
            mInputtips.setInputtipsListener(this);
        } else {
            mInputtips.setQuery(inputQuery);
        }
        mInputtips.requestInputtipsAsyn();
    }

    private void saveClick() {
        if (checkData()) {
            Intent intent = new Intent();
            intent.putExtra("addr", mExtAddr);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private boolean checkData() {
        if (TextUtils.isEmpty(mDistrictTv.getText())) {
            ToastUtil.showCustomerToast(this, "亲, 您忘记选择区域了");
            return false;
        }
        // A zero latitude means no tip was accepted, since setDistrict resets it and only
        // onItemClick sets a real value.
        if (mExtAddr.getAddrLat() == 0) {
            ToastUtil.showCustomerToast(this, "亲, 请选择列表中的详细地址");
            return false;
        }
        return true;
    }

    private void updateListUI(List<Tip> list) {
        // A fresh adapter is built for each result list, and onItemClick reads from it.
        mAdapter = new AddressAdapter(this, list);
        mListView.setAdapter(mAdapter);
        listViewRefreshComplet();
    }

    private void listViewRefreshComplet() {
        // Ends the refresh after REFRESH_TIME_DELAY instead of at once.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }
}
