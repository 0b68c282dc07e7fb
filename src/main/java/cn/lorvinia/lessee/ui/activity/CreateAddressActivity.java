/*
 * Collects a contact name, phone, a province/city/area district and a street address with
 * coordinates, then creates or edits that address on the server and returns it to the caller in
 * the "addr" extra. At start it asks for the province list with a null id, and each successful
 * level requests the next level for its first entry (province, then city, then area), filling the
 * three picker columns. Confirming a district stores the city name in mDistrict, which limits the
 * Amap input-tip searches made while the address field is typed in. Tapping a tip writes its
 * coordinates into the shared mExtAddr. Saving first checks every field, and it requires a
 * non-zero latitude, so typed text alone is never accepted.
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

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ExtAddr;
import cn.lorvinia.lessee.net.data.ReqCreateAddr;
import cn.lorvinia.lessee.net.data.ReqDistrictSearch;
import cn.lorvinia.lessee.net.data.ResCreateAddr;
import cn.lorvinia.lessee.net.data.ResDistrictList;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.adapter.AddressAdapter;
import cn.lorvinia.lessee.ui.view.PickerDialog;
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

public class CreateAddressActivity extends BaseActivity implements
        Inputtips.InputtipsListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * SEARCH_* values overlap TYPE_* values (11 and 12), so the two sets must not be mixed.
     */
    private static final int SEARCH_AREA = 13;
    private static final int SEARCH_CITY = 12;
    private static final int SEARCH_PROVINCE = 11;
    /**
     * Read from the "data" intent extra in initData; saveClick treats any value other than
     * TYPE_CREATE as an edit.
     */
    public static final int TYPE_CREATE = 11;
    public static final int TYPE_EDIT = 12;
    private AddressAdapter mAdapter;
    private EditText mAddrEt;
    /**
     * Current picker selections; districtClick and the district callbacks reset them to the first
     * entry of each freshly loaded level.
     */
    private PickerDialog.ItemData mAreaItemData;
    private PickerDialog.ItemData mCityItemData;
    /**
     * City name used as the city limit for tip searches; while it is empty, getPOIDataList sends
     * no request.
     */
    private String mDistrict;
    private View mDistrictLay;
    private TextView mDistrictTv;
    /**
     * Snapshots of the first area and city lists ever loaded, copied once and reused as the
     * opening columns each time the picker is shown.
     */
    private List<PickerDialog.ItemData> mInitAreaList;
    private List<PickerDialog.ItemData> mInitCityList;
    private Inputtips mInputtips;
    private PullToRefreshListView mListView;
    private EditText mNameEt;
    private PickerDialog mPickerDialog;
    private EditText mPhoneEt;
    private PickerDialog.ItemData mProvinceItemData;
    private int mType;
    private ResUser mUser;
    /**
     * Collects every part of the address; updateAddrUi replaces it with the passed-in address, so
     * an edit keeps that address's id.
     */
    private ExtAddr mExtAddr = new ExtAddr();
    private List<PickerDialog.ItemData> mProvinceList = new ArrayList<PickerDialog.ItemData>();
    private List<PickerDialog.ItemData> mCityList = new ArrayList<PickerDialog.ItemData>();
    private List<PickerDialog.ItemData> mAreaList = new ArrayList<PickerDialog.ItemData>();
    /**
     * Picking a province loads its cities, and that callback then loads the first city's areas, so
     * both lower columns refresh.
     */
    private PickerView.OnSelectListener mProvinceSelect = new PickerView.OnSelectListener() {
        public void onSelect(PickerDialog.ItemData itemData) {
            LogUtil.i(TAG, "onSelect-" + itemData.txt);

            CreateAddressActivity.this.mProvinceItemData = itemData;
            CreateAddressActivity.this.getDistrict(itemData.id, SEARCH_CITY);
        }
    };
    private PickerView.OnSelectListener mCitySelect = new PickerView.OnSelectListener() {
        public void onSelect(PickerDialog.ItemData itemData) {
            CreateAddressActivity.this.mCityItemData = itemData;
            CreateAddressActivity.this.getDistrict(itemData.id, SEARCH_AREA);
        }
    };
    /**
     * The area is the last level, so picking one only records it and starts no request.
     */
    private PickerView.OnSelectListener mAreaSelect = new PickerView.OnSelectListener() {
        public void onSelect(PickerDialog.ItemData itemData) {
            CreateAddressActivity.this.mAreaItemData = itemData;
        }
    };

    /**
     * Does nothing until the province request has filled mProvinceList. The selections are reset
     * to the first province and the first entries of the initial city and area snapshots, which
     * are also the columns the dialog shows.
     */
    private void districtClick() {
        if ((mProvinceList != null) && (mProvinceList.size() != 0)) {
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
            // Only the confirm button copies the selection into the form; closing the dialog any
            // other way leaves the form unchanged.
            mPickerDialog.setOnRightListener(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    setDistrict();
                }
            });
        }
    }

    /**
     * Runs only when all three levels are chosen; a city with no areas leaves mAreaItemData null,
     * so confirming then changes nothing.
     */
    private void setDistrict() {
        if ((mProvinceItemData != null) && (mCityItemData != null) &&
                (mAreaItemData != null)) {
            mDistrictTv.setText(mProvinceItemData.txt + mCityItemData.txt + mAreaItemData.txt);

            mDistrict = mCityItemData.txt;

            mExtAddr.setProvince(mProvinceItemData.txt);
            mExtAddr.setCity(mCityItemData.txt);
            mExtAddr.setArea(mAreaItemData.txt);
            mExtAddr.setAreaId(mAreaItemData.id);

            // Changing the district voids the old street address: latitude 0 makes checkData
            // reject a save until a tip in the new city is picked. Emptying the text leaves the
            // watcher under its two-character threshold, so it starts no search.
            mAddrEt.setText("");
            mExtAddr.setAddrLat(0.0D);

            if (mAdapter != null) {
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs one district request; searchType decides which list the result fills and whether the
     * next level is requested. Example: initData calls (null, SEARCH_PROVINCE), the result loads
     * cities for province 0, and that result loads areas for city 0.
     */
    private void getDistrict(String id, final int searchType) {
        LogUtil.i(TAG, "getDistrict-id=" + id + ",searchType=" + searchType);

        ReqDistrictSearch req = new ReqDistrictSearch(id);
        ApiManager.INSTANCE.districtSearch(req, new SimpleCallback<ResDistrictList>() {
            public void onSuccess(ResDistrictList resDistrictList) {
                // A null response or null list only dismisses the loading dialog and leaves every
                // list as it was.
                if (resDistrictList == null) {
                    CreateAddressActivity.this.dismissLoadingDig();
                    return;
                }

                List<ResDistrictList.Item> list = resDistrictList.getList();
                if (list == null) {
                    CreateAddressActivity.this.dismissLoadingDig();
                    return;
                }
                switch (searchType) {
                    case CreateAddressActivity.SEARCH_PROVINCE:
                        CreateAddressActivity.this.resolveDistrictList(list,
                                CreateAddressActivity.this.mProvinceList);
                        // An empty province list ends the chain here, so no city or area request
                        // is made.
                        if (list.size() > 0) {
                            CreateAddressActivity.this.mProvinceItemData =
                                    CreateAddressActivity.this.mProvinceList.get(0);
                            CreateAddressActivity.this.getDistrict(
                                    CreateAddressActivity.this.mProvinceItemData.id,
                                    CreateAddressActivity.SEARCH_CITY);
                        }
                        // The dialog may not exist yet at start, so columns are pushed only when
                        // it has been created.
                        if (CreateAddressActivity.this.mPickerDialog != null) {
                            CreateAddressActivity.this.mPickerDialog.setPickerView1Data(
                                    CreateAddressActivity.this.mProvinceList);
                        }
                        CreateAddressActivity.this.dismissLoadingDig();
                        break;
                    case CreateAddressActivity.SEARCH_CITY:
                        CreateAddressActivity.this.resolveDistrictList(list,
                                CreateAddressActivity.this.mCityList);
                        if (list.size() > 0) {
                            CreateAddressActivity.this.mCityItemData =
                                    CreateAddressActivity.this.mCityList.get(0);
                            CreateAddressActivity.this.getDistrict(
                                    CreateAddressActivity.this.mCityItemData.id,
                                    CreateAddressActivity.SEARCH_AREA);
                            // Copied only once, on the first non-empty city load, which is the
                            // first province's cities; later loads never change this snapshot.
                            if (CreateAddressActivity.this.mInitCityList == null) {
                                CreateAddressActivity.this.mInitCityList =
                                        new ArrayList();
                                CreateAddressActivity.this.mInitCityList.addAll(
                                        CreateAddressActivity.this.mCityList);
                            }
                        } else {
                            // A province with no cities also clears the area level, so a stale
                            // area cannot be combined with the new province.
                            CreateAddressActivity.this.mCityItemData = null;
                            CreateAddressActivity.this.mAreaItemData = null;
                            CreateAddressActivity.this.mAreaList.clear();
                            if (CreateAddressActivity.this.mPickerDialog != null) {
                                CreateAddressActivity.this.mPickerDialog.setPickerView3Data(
                                        CreateAddressActivity.this.mAreaList);
                            }
                        }
                        if (CreateAddressActivity.this.mPickerDialog != null) {
                            CreateAddressActivity.this.mPickerDialog.setPickerView2Data(
                                    CreateAddressActivity.this.mCityList);
                        }
                        break;
                    case CreateAddressActivity.SEARCH_AREA:
                        CreateAddressActivity.this.resolveDistrictList(list,
                                CreateAddressActivity.this.mAreaList);
                        if (list.size() > 0) {
                            CreateAddressActivity.this.mAreaItemData =
                                    CreateAddressActivity.this.mAreaList.get(0);
                            // Copied once, like mInitCityList: the areas of the first city loaded.
                            if (CreateAddressActivity.this.mInitAreaList == null) {
                                CreateAddressActivity.this.mInitAreaList =
                                        new ArrayList();
                                CreateAddressActivity.this.mInitAreaList.addAll(
                                        CreateAddressActivity.this.mAreaList);
                            }

                        } else {
                            CreateAddressActivity.this.mAreaItemData = null;
                        }
                        if (CreateAddressActivity.this.mPickerDialog != null) {
                            CreateAddressActivity.this.mPickerDialog.setPickerView3Data(
                                    CreateAddressActivity.this.mAreaList);
                        }
                        break;
                    default:
                        break;
                }

            }


            // A failure at any level dismisses the loading dialog and shows the server message;
            // the chain stops at that level.
            public void onFail(String message) {
                CreateAddressActivity.this.dismissLoadingDig();
                ToastUtil.showCustomerToast(CreateAddressActivity.this, message);
            }
        });
    }

    /**
     * Clears destList in place and refills it with one id/full-name item per source entry, so the
     * field keeps the same list object.
     */
    private void resolveDistrictList(List<ResDistrictList.Item> sourceList, List<PickerDialog.ItemData> destList) {
        destList.clear();

        for (ResDistrictList.Item address : sourceList) {
            PickerDialog.ItemData itemData = new PickerDialog.ItemData(address.getId(), address.getFullName());
            destList.add(itemData);
        }
    }

    /**
     * Fills the form from an existing address. A null address, as when creating, leaves the blank
     * mExtAddr and empty fields.
     */
    private void updateAddrUi(ExtAddr address) {
        if (address != null) {
            mExtAddr = address;

            String district = address.getProvince() + address.getCity() + address.getArea();
            mDistrictTv.setText(district);

            // mDistrict is assigned only after this setText, so the text watcher it fires finds no
            // city and starts no tip search.
            mAddrEt.setText(address.getAddr());

            mNameEt.setText(address.getName());
            mPhoneEt.setText(address.getPhone());

            // Setting the city here lets tip searches work in edit mode without opening the
            // picker.
            mDistrict = address.getCity();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRightTV:
                saveClick();
                break;
            case R.id.district_lay:
                districtClick();
        }
    }

    protected void initView() {
        setContentView(R.layout.activity_create_address);
        mNameEt = findViewById(R.id.name);
        mPhoneEt = findViewById(R.id.phone);
        mDistrictLay = findViewById(R.id.district_lay);
        mDistrictTv = findViewById(R.id.district);
        mAddrEt = findViewById(R.id.addr);

        mListView = findViewById(R.id.list);
        // Only pull-down is enabled; it re-runs the tip search with the current address text.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utility.setStartLabel(this, mListView);
    }

    protected void initListener() {
        mTitleBar.setOnRightTextVClick(this);
        mDistrictLay.setOnClickListener(this);

        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                CreateAddressActivity.this.getPOIDataList(CreateAddressActivity.this.mAddrEt.getText().toString());
            }
        });
        mAddrEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches once the text has at least two characters; "a" is skipped, "ab" starts
                // a request.
                if (s.length() > 1)
                    CreateAddressActivity.this.getPOIDataList(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    protected void initData() {
        // With no "data" extra the screen opens in create mode.
        mType = getIntent().getIntExtra("data", TYPE_CREATE);

        if (mType == TYPE_CREATE)
            mTitleBar.setCenterTextVText(R.string.create_addr);
        else {
            mTitleBar.setCenterTextVText(R.string.addr_list);
        }
        mTitleBar.setRightTextVText("保存");

        mUser = LApp.getInstance().getCurrentUser();

        updateAddrUi((ExtAddr) getIntent().getSerializableExtra("addr"));

        // The loading dialog stays up until a district callback dismisses it.
        showLoadingDig();
        getDistrict(null, SEARCH_PROVINCE);
    }

    /**
     * Picking a tip sets the street address and its coordinates, which together with a non-zero
     * latitude allow a save.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tip tipItem = mAdapter.getItem((int) id);
        // Tips without a point would leave latitude 0, so they are refused with a toast instead of
        // being stored.
        if (tipItem.getPoint() == null) {
            ToastUtil.showCustomerToast(this, "当前地址无法获取到经纬度, 请重新选择");
            return;
        }

        mExtAddr.setAddr(tipItem.getName());
        mExtAddr.setAddrLat(tipItem.getPoint().getLatitude());
        mExtAddr.setAddrLng(tipItem.getPoint().getLongitude());

        // Setting the text fires the watcher, which starts a new search with the chosen name if it
        // has two or more characters.
        mAddrEt.setText(tipItem.getName());
    }

    /**
     * rCode is not checked; the returned list replaces the current one through updateListUI.
     */
    public void onGetInputtips(List<Tip> list, int rCode) {
        updateListUI(list);
    }

    /**
     * Copies the typed name and phone into mExtAddr first, so the address sent back on success
     * carries them. The remaining fields come from the current user and from the picked district
     * and tip.
     */
    private ReqCreateAddr getReq() {
        mExtAddr.setName(mNameEt.getText().toString());
        mExtAddr.setPhone(mPhoneEt.getText().toString());

        ReqCreateAddr req = new ReqCreateAddr();
        req.setName(mUser.getUserName());
        req.setConcatName(mUser.getUserName());
        req.setOrgCode(mUser.getOrgCode());
        req.setTelephone(mUser.getMobile());

        req.setDistrictId(mExtAddr.getAreaId());
        req.setContactName(mExtAddr.getName());
        req.setContactPhone(mExtAddr.getPhone());
        req.setPickAddress(mExtAddr.getAddr());
        req.setPickingLat(mExtAddr.getAddrLat());
        req.setPickingLng(mExtAddr.getAddrLng());

        return req;
    }

    /**
     * Sends the request with the id of the address passed in, and on success returns mExtAddr to
     * the caller with RESULT_OK.
     */
    private void editAddr() {
        ReqCreateAddr req = getReq();
        req.setId(mExtAddr.getId());

        ApiManager.INSTANCE.editAddress(req, new SimpleCallback<String>() {
            public void onSuccess(String str) {
                Intent intent = new Intent();
                intent.putExtra("addr", CreateAddressActivity.this.mExtAddr);
                CreateAddressActivity.this.setResult(RESULT_OK, intent);
                CreateAddressActivity.this.finish();
            }

            public void onFail(String message) {
                ToastUtil.showCustomerToast(CreateAddressActivity.this, message);
            }
        });
    }

    /**
     * On success the server's new id is set on mExtAddr before it is returned. A null response
     * shows a parse-error toast and keeps the screen open.
     */
    private void createAddr() {
        ReqCreateAddr req = getReq();

        ApiManager.INSTANCE.insertAddress(req, new SimpleCallback<ResCreateAddr>() {
            public void onSuccess(ResCreateAddr resCreateAddr) {
                if (resCreateAddr != null) {
                    Intent intent = new Intent();
                    CreateAddressActivity.this.mExtAddr.setId(resCreateAddr.getId());

                    intent.putExtra("addr", CreateAddressActivity.this.mExtAddr);
                    LogUtil.i(TAG, "createAddr-setId=" + resCreateAddr.getId());
                    CreateAddressActivity.this.setResult(RESULT_OK, intent);
                    CreateAddressActivity.this.finish();
                } else {
                    ToastUtil.showParseDataErrorToast(CreateAddressActivity.this);
                }
            }

            public void onFail(String message) {
                ToastUtil.showCustomerToast(CreateAddressActivity.this, message);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mNameEt.getText())) {
            ToastUtil.showCustomerToast(this, "亲, 请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mPhoneEt.getText())) {
            ToastUtil.showCustomerToast(this, "亲, 请输入电话号码");
            return false;
        }
        // Only the length is checked: any 11 characters pass.
        if (mPhoneEt.getText().length() != 11) {
            ToastUtil.showCustomerToast(this, "亲, 请输入正确的电话号码");
            return false;
        }
        if (TextUtils.isEmpty(mDistrictTv.getText())) {
            ToastUtil.showCustomerToast(this, "亲, 您忘记选择区域了");
            return false;
        }

        // A latitude of 0 means no tip has been picked since the district was last set.
        if (mExtAddr.getAddrLat() == 0.0D) {
            ToastUtil.showCustomerToast(this, "亲, 请选择列表中的详细地址");
            return false;
        }

        return true;
    }

    private void saveClick() {
        if (checkData())
            if (mType == TYPE_CREATE)
                createAddr();
            else
                editAddr();
    }

    /**
     * Each result gets a new adapter, which onItemClick then reads, and the pull-to-refresh
     * spinner is stopped.
     */
    private void updateListUI(List<Tip> list) {
        mAdapter = new AddressAdapter(this, list);
        mListView.setAdapter(mAdapter);

        listViewRefreshComplet();
    }

    /**
     * Without a keyword or a chosen city it only stops the refresh spinner. Otherwise it sends an
     * async Amap input-tip query whose result arrives in onGetInputtips.
     */
    private void getPOIDataList(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            listViewRefreshComplet();
            return;
        }

        if (TextUtils.isEmpty(mDistrict)) {
            listViewRefreshComplet();
            return;

        }

        InputtipsQuery inputtipsQQuery = new InputtipsQuery(keyword, mDistrict);
        // City limit keeps tips inside mDistrict rather than searching nationwide.
        inputtipsQQuery.setCityLimit(true);
        // One Inputtips object is created and reused; later searches only swap its query.
        if (mInputtips == null) {
            mInputtips = new Inputtips(this, inputtipsQQuery);
            mInputtips.setInputtipsListener(this);
        } else {
            mInputtips.setQuery(inputtipsQQuery);
        }
        mInputtips.requestInputtipsAsyn();
    }

    private void listViewRefreshComplet() {
        // Ends the refresh after REFRESH_TIME_DELAY, posted on the list view.
        mListView.postDelayed(new Runnable() {
            public void run() {
                CreateAddressActivity.this.mListView.onRefreshComplete();
            }
        }, REFRESH_TIME_DELAY);
    }
}
