/*
 * Shows parking spaces for the current user's park in four tabbed grid pages of types 0 to 3, held
 * by a ViewPager through a FragmentAdapter. Loading runs in a set order:
 * initStoreHouseListThenGetAllParkingSpace fetches the storehouse list once and puts a 全部 entry at
 * its front, then getAllParkingSpace fetches the space list, filtered by the chosen storehouse.
 * updateParkingSpacePages then sorts temporary spaces into the lists and hands each list to the
 * page of matching type. isLoading keeps one space-list request in flight, and mReloadPending
 * makes a storehouse picked during a load start one more load once that load ends. Space checks
 * and tab changes from the pages are passed on through OnChangeListener.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ParkingSpace;
import cn.lorvinia.lessee.net.data.ResParkingSpaceList;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.net.data.StoreHouse;
import cn.lorvinia.lessee.ui.adapter.FragmentAdapter;
import cn.lorvinia.lessee.ui.view.SingleChooseDialog;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.TabLayoutUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the shared check listener of all grid pages, the tab listener, the click listener of
 * the storehouse label and the callback of the storehouse choice dialog.
 */
public class StationParkingSpacePagerFragment extends BaseFragment
        implements ParkingSpaceGridFragment.OnParkingSpaceCheckedListener,
        TabLayout.BaseOnTabSelectedListener, View.OnClickListener, SingleChooseDialog.OnPopItemSelectCallback {
    /**
     * These views are filled by AnnotationUtil.injectViews in onCreateView and must not be touched
     * before it runs.
     */
    @InjectView(R.id.tab_parking_space) private TabLayout mTab;
    @InjectView(R.id.pager_parking_space) private ViewPager mViewPager;
    @InjectView(R.id.tv_load_unload_type)  private TextView mLoadUnloadTypeTV;
    private FragmentAdapter mPagerAdapter;
    /**
     * Only getAllParkingSpace sets this to true, and both of its callbacks clear it; the
     * storehouse-list request only checks it.
     */
    private boolean isLoading;
    private OnChangeListener mOnChangeListener;
    /**
     * Last successful space-list response, null until one arrives; updateParkingSpacePages changes
     * its lists in place, and getParkingSpaceList and getOccupyParkingSpaceList hand those same
     * lists out.
     */
    private ResParkingSpaceList mResParkingSpaceList;
    /**
     * Only timed calls write this, so untimed loads never restart the 60-second window.
     */
    private long lastUpdateTime;  //上次更新时间
    /**
     * Positions match the dialog items built by getStoreHouseStringList, which onPopItemSelected
     * relies on when it maps a picked position back to a storehouse.
     */
    private List<StoreHouse> mStoreHouseList; //仓库列表
    /**
     * While this is null or names 全部, no storehouse filter is sent.
     */
    private StoreHouse mSelectStoreHouse;   //当前选中的仓库
    /**
     * Set by onPopItemSelected when a pick arrives during a load, and consumed by reloadIfPending.
     */
    private boolean mReloadPending;

    /**
     * The type argument is the grid page type, 0 to 3; onPopItemSelected reports a null space to
     * signal that the check was cleared.
     */
    public interface OnChangeListener {
        void onCheckedItemChanged(ParkingSpace parkingSpace, int type);
        void onParkingListUpdate();
        void onTabChanged(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_parking_space_pager, container);
        AnnotationUtil.injectViews(this, rootView);
        mLoadUnloadTypeTV.setOnClickListener(this);
        mLoadUnloadTypeTV.setText("全部");
        // With four pages, a limit of 4 keeps every page alive while swiping instead of destroying
        // the distant ones.
        mViewPager.setOffscreenPageLimit(4);
        // Tab titles come from the adapter's page titles; the adapter itself is only set in
        // onActivityCreated.
        mTab.setupWithViewPager(mViewPager, true);
        mTab.addOnTabSelectedListener(this);
        TabLayoutUtil.setIndicatorWidth(mTab, 12); //调整底部横线宽度
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the injected ViewPager already exists.
        initParkingSpacePages();
    }

    /**
     * 获取仓库列表并获取车位列表
     */
    public void initStoreHouseListThenGetAllParkingSpace() {
        ResUser user = LApp.getInstance().getCurrentUser();
        // Once the list has loaded it is cached, and later calls go straight to the space list.
        if (mStoreHouseList != null) {
            getAllParkingSpace();
            return;
        }
        if (user != null && !isLoading) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("parkCode", user.getParkCode());
            params.put("customerCode", user.getOrgCode());
            ApiManager.INSTANCE.getStoreHouseList(params, new SimpleCallback<List<StoreHouse>>() {
                @Override
                public void onSuccess(List<StoreHouse> data) {
                    isLoading = false;
                    // A result that arrives after the fragment has left its activity is dropped,
                    // which leaves mStoreHouseList null so the next call asks again.
                    if (data != null && isAdded() && !isDetached() && !isRemoving()) {
                        mStoreHouseList = data;
                        // Putting 全部 at index 0 makes dialog position 0 mean no filter;
                        // getAllParkingSpace recognises it by name.
                        mStoreHouseList.add(0, new StoreHouse("全部"));
                        getAllParkingSpace();
                    }
                }
                @Override
                public void onFail(String errorDesc) {
                    // The list stays null, so a later call retries the request.
                    isLoading = false;
                }
            });
        }
    }

    /**
     * 获取全部车位列表
     */
    public void getAllParkingSpace() {
        getAllParkingSpace(false);
    }

    /**
     * With isTiming true, the call returns when fewer than 60,000 ms have passed since
     * lastUpdateTime.
     */
    public void getAllParkingSpace(boolean isTiming) {
        ResUser user = LApp.getInstance().getCurrentUser();
        if (user != null && !isLoading) {
            final long currentTime = System.currentTimeMillis();
            // Example: lastUpdateTime 10,000 and now 55,000 gives 45,000, which is below 60,000,
            // so the call returns; because the field starts at 0, the first timed call always goes
            // through.
            if (isTiming && (currentTime - lastUpdateTime < 60 * 1000)) {
                return;
            }
            // Nothing loads until the storehouse list exists, so
            // initStoreHouseListThenGetAllParkingSpace has to run first.
            if (mStoreHouseList == null) {
                return;
            }
            isLoading = true;
            if (isTiming) {
                lastUpdateTime = currentTime;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("parkCode", user.getParkCode());
            params.put("customerCode", user.getOrgCode());
            if (mSelectStoreHouse != null && !TextUtils.equals(mSelectStoreHouse.name, "全部")) {
                params.put("functionAreaId", mSelectStoreHouse.functionAreaId);
                params.put("houseCode", mSelectStoreHouse.code);
            }
            ApiManager.INSTANCE.getParkingSpaceList(params, new SimpleCallback<ResParkingSpaceList>() {
                @Override
                public void onSuccess(ResParkingSpaceList data) {
                    isLoading = false;
                    // A pending storehouse pick takes precedence: this result belongs to the old
                    // filter, so it is dropped and a fresh request is sent.
                    if (reloadIfPending()) {
                        return;
                    }
                    if (data != null && isAdded() && !isDetached() && !isRemoving()) {
                        mResParkingSpaceList = data;
                        // When the selected storehouse has functionType 7, the listener is not
                        // told of the update, and the pages are rebuilt from temporary spaces
                        // alone.
                        if ((mSelectStoreHouse == null
                                    || mSelectStoreHouse.functionType != 7)
                                    && mOnChangeListener != null) {
                            mOnChangeListener.onParkingListUpdate(); //通知车位列表已更新
                        }
                        boolean onlyTempArea = mSelectStoreHouse != null && mSelectStoreHouse.functionType == 7;
                        updateParkingSpacePages(data, onlyTempArea);
                    }
                }
                @Override
                public void onFail(String errorDesc) {
                    isLoading = false;
                    // Even after a failure, a pick made during the load still gets its own load.
                    reloadIfPending();
                }
            });
        }
    }

    /**
     * Returns true only when it has started a new load; the flag is cleared even when the fragment
     * is gone, so no stale reload fires later. Callers clear isLoading first so that
     * getAllParkingSpace is not blocked.
     */
    private boolean reloadIfPending() {
        if (!mReloadPending) {
            return false;
        }
        mReloadPending = false;
        if (!isAdded() || isDetached() || isRemoving()) {
            return false;
        }
        getAllParkingSpace();
        return true;
    }

    /**
     * Page order equals type order, so tab position n shows type n; showNeedMoveOnTabOccupy and
     * onTabSelected rely on this.
     */
    private void initParkingSpacePages() {
        //可共用同一个OnParkingSpaceCheckedListener
        ParkingSpaceGridFragment freePSGridFragment = ParkingSpaceGridFragment.newInstance(
                0, null,
                this);
        ParkingSpaceGridFragment allocatedPSGridFragment = ParkingSpaceGridFragment.newInstance(
                1, null,
                this);
        ParkingSpaceGridFragment occupyPSGridFragment = ParkingSpaceGridFragment.newInstance(
                2, null,
                this);
        ParkingSpaceGridFragment exceptionPSGridFragment = ParkingSpaceGridFragment.newInstance(
                3, null,
                this);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(freePSGridFragment);
        fragments.add(allocatedPSGridFragment);
        fragments.add(occupyPSGridFragment);
        fragments.add(exceptionPSGridFragment);
        List<String> tabList =
                Arrays.asList(getResources().getStringArray(R.array.parking_space_tabs));
        mPagerAdapter = new FragmentAdapter(
                getChildFragmentManager(), fragments, tabList);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * 将临时车位按占用状态并入各列表后刷新各页
     * @param onlyTempArea 为true时各列表只保留临时车位
     */
    private void updateParkingSpacePages(ResParkingSpaceList result,
                                         boolean onlyTempArea) {
        if (result == null) {
            return;
        }

        if (result.tempParkingAreaList != null) {
            // Replacing all four lists leaves the occupied and exception pages empty, so free and
            // allocated hold temporary spaces only.
            if (onlyTempArea) {
                result.freeSonAreaList = new ArrayList<>();
                result.allocatedSonAreaList = new ArrayList<>();
                result.occupySonAreaList = new ArrayList<>();
                result.exceptionSonAreaList = new ArrayList<>();
            }
            // These two lists are created when the response lacks them, because temporary spaces
            // are added into them below.
            if (result.freeSonAreaList == null) {
                result.freeSonAreaList = new ArrayList<>();
            }
            if (result.allocatedSonAreaList == null) {
                result.allocatedSonAreaList = new ArrayList<>();
            }
            // Example: temporary spaces with statuses 1, 3 and 2 give free the first two and
            // allocated the last two; any other status is left out. The lists belong to
            // mResParkingSpaceList, so later getters see the merged result.
            for (ParkingSpace item : result.tempParkingAreaList) {
                if (item.occupyStatus == 1) {  //空闲
                    result.freeSonAreaList.add(item);
                } else if (item.occupyStatus == 2) {  //已分配
                    result.allocatedSonAreaList.add(item);
                } else if (item.occupyStatus == 3) {  //同时计入空闲和已分配
                    result.freeSonAreaList.add(item);
                    result.allocatedSonAreaList.add(item);
                }
            }
        }

        if (mPagerAdapter.mFragments != null) {
            for (BaseFragment fragment: mPagerAdapter.mFragments) {
                // The cast holds for the pages made in initParkingSpacePages, each of which is a
                // ParkingSpaceGridFragment.
                ParkingSpaceGridFragment gridFragment = (ParkingSpaceGridFragment) fragment;
                if (gridFragment.mType == 0) {
                    gridFragment.updateData(result.freeSonAreaList);
                } else if (gridFragment.mType == 1) {
                    gridFragment.updateData(result.allocatedSonAreaList);
                } else if (gridFragment.mType == 2) {
                    gridFragment.updateData(result.occupySonAreaList);
                } else if (gridFragment.mType == 3) {
                    gridFragment.updateData(result.exceptionSonAreaList);
                }
            }
        }
    }

    /**
     * 车位上显示搬动车标志
     * @param inoutId ParkingSpace.inoutId
     * @param show needMoveCar
     */
    public void updateShowMoveCarMark(String inoutId, boolean show) {
        Map<String, Boolean> singleItemData = new HashMap<>();
        singleItemData.put(inoutId, show);
        updateShowMoveCarMark(singleItemData);
    }

    /**
     * 车位上显示搬动车标志
     * @param data Map<ParkingSpace.inoutId, boolean needMoveCar>
     */
    public void updateShowMoveCarMark(Map<String, Boolean> data) {
        // Becomes true if any occupied space, whether changed by this call or not, has needMoveCar
        // set once the map is applied.
        boolean hasMoveTab = false;
        if (data != null) {
            List<ParkingSpace> occupyList = getOccupyParkingSpaceList();
            if (occupyList != null && occupyList.size() > 0) {
                for (ParkingSpace item : occupyList) {
                    // Only keys that match an occupied space's inoutId take effect; every other
                    // key is ignored.
                    if (data.containsKey(item.inoutId)) {
                        item.needMoveCar = data.get(item.inoutId);
                    }
                    if (item.needMoveCar) {
                        hasMoveTab = true;
                    }
                }
            }
        }
        // Runs even when the map is null, in which case the type-2 page is redrawn and the tab
        // mark is hidden.
        notifyFragmentDataSetChanged(2);
        showNeedMoveOnTabOccupy(hasMoveTab);
    }

    private void notifyFragmentDataSetChanged(int type) {
        if (mPagerAdapter.mFragments != null) {
            for (BaseFragment fragment: mPagerAdapter.mFragments) {
                ParkingSpaceGridFragment gridFragment = (ParkingSpaceGridFragment) fragment;
                if (gridFragment.mType == type) {
                    gridFragment.notifyDataSetChanged();
                }
            }
        }
    }

    private void showNeedMoveOnTabOccupy(boolean show) {
        // Position 2 holds the occupied page of type 2.
        final TabLayout.Tab tab = mTab.getTabAt(2);
        if (tab != null) {
            if (show) {
                // The custom view is only set once, and the text is cleared so that only the
                // custom layout shows.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tab_occupy);
                }
                tab.setText(null);
            } else {
                // Going back to the plain title string restores the normal tab look.
                tab.setCustomView(null);
                tab.setText(this.getText(R.string.tab_occupy));
            }
        }
    }

    public void clearCheckedPosition(int type) {
        if (mPagerAdapter != null && mPagerAdapter.mFragments != null) {
            for (BaseFragment fragment: mPagerAdapter.mFragments) {
                ParkingSpaceGridFragment gridFragment = (ParkingSpaceGridFragment) fragment;
                if (gridFragment.mType == type) {
                    gridFragment.clearCheckedPosition();
                }
            }
        }
    }

    public List<ParkingSpace> getOccupyParkingSpaceList() {
        if (mResParkingSpaceList != null) {
            // Returns the live list that the type-2 page was also given; it is null before the
            // first load or when the response has no such list.
            return mResParkingSpaceList.occupySonAreaList;
        }
        return null;
    }

    /**
     * 按类型0 1 2 3获取当前的车位列表
     */
    public List<ParkingSpace> getParkingSpaceList(int type) {
        // A type outside 0 to 3 returns null.
        List<ParkingSpace> originList = null;
        if (mResParkingSpaceList != null) {
            if (type == 0) {
                originList = mResParkingSpaceList.freeSonAreaList;
            } else if (type == 1) {
                originList = mResParkingSpaceList.allocatedSonAreaList;
            } else if (type == 2) {
                originList = mResParkingSpaceList.occupySonAreaList;
            } else if (type == 3) {
                originList = mResParkingSpaceList.exceptionSonAreaList;
            }
        }
        return originList;
    }

    public void setOnChangedListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    @Override
    public void onParkingSpaceChecked(ParkingSpace parkingSpace, int type) {
        // Keeps a single check across all pages: every other page clears its check, and the page
        // that sent the event keeps its own.
        if (mPagerAdapter != null && mPagerAdapter.mFragments != null) {
            for (BaseFragment fragment: mPagerAdapter.mFragments) {
                ParkingSpaceGridFragment gridFragment = (ParkingSpaceGridFragment) fragment;
                if (gridFragment.mType != type) {
                    gridFragment.clearCheckedPosition();
                }
            }
        }
        if (mOnChangeListener != null) {
            mOnChangeListener.onCheckedItemChanged(parkingSpace, type);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mOnChangeListener != null) {
            // The tab position equals the page type.
            mOnChangeListener.onTabChanged(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_load_unload_type) {
            showLoadUnloadTypeSelectDialog();
        }
    }

    private void showLoadUnloadTypeSelectDialog() {
        // The label text, either a storehouse name or 全部, is passed so that the dialog can mark
        // the current choice.
        SingleChooseDialog.newInstance(0, getStoreHouseStringList(), mLoadUnloadTypeTV.getText().toString())
                .setOnItemSelectCallback(this)
                .show(getChildFragmentManager(), "singleChooseDialog");
    }

    private ArrayList<String> getStoreHouseStringList() {
        ArrayList<String> list = new ArrayList<>();
        if (mStoreHouseList != null) {
            for (StoreHouse houseItem: mStoreHouseList) {
                list.add(houseItem.name);
            }
        }
        return list;
    }

    @Override
    public void onPopItemSelected(int id, int position, String itemName) {
        // A position out of range keeps the previous storehouse, but the label still shows
        // itemName.
        if (mStoreHouseList != null && position >= 0 && position < mStoreHouseList.size()) {
            mSelectStoreHouse = mStoreHouseList.get(position);
        }
        mLoadUnloadTypeTV.setText(itemName);
        int currentTabIndex = mTab.getSelectedTabPosition();
        // The checked space may not appear in the new list, so the current page's check is cleared
        // and the listener is told that nothing is checked.
        clearCheckedPosition(currentTabIndex);
        mOnChangeListener.onCheckedItemChanged(null, currentTabIndex);
        // This is not throttled. If a load is already in flight, the request for the new
        // storehouse runs once that load finishes.
        mReloadPending = isLoading;
        getAllParkingSpace();
    }

}
