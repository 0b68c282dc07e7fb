/*
 * Shows parking spaces in four tabbed grid pages and reloads them from the server for the current
 * user and the chosen load/unload type. onCreateView injects the views and links the tabs to the
 * pager. onActivityCreated then builds the four pages, so any method that reaches
 * mPagerAdapter.mFragments needs that step to have run first. getAllParkingSpace stores each
 * accepted response and hands each of its four lists to the page whose type matches. Selections,
 * tab switches and list updates are reported to one OnChangeListener.
 */
package cn.lorvinia.lessee.ui.fragment;

import android.os.Bundle;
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
import cn.lorvinia.lessee.ui.adapter.FragmentAdapter;
import cn.lorvinia.lessee.ui.view.SingleChooseDialog;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.TabLayoutUtil;
import cn.lorvinia.lessee.util.Utility;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkingSpacePagerFragment extends BaseFragment implements ParkingSpaceGridFragment.OnParkingSpaceCheckedListener,
        TabLayout.BaseOnTabSelectedListener,
        View.OnClickListener, SingleChooseDialog.OnPopItemSelectCallback {

    /**
     * Tabs are created from the pager adapter's titles; the tab at index 2 may also carry a custom
     * view for the move-car mark.
     */
    @InjectView(R.id.tab_parking_space)
    private TabLayout mTab;
    @InjectView(R.id.pager_parking_space)
    private ViewPager mViewPager;

    private FragmentAdapter mPagerAdapter;
    /**
     * Latest accepted response, null until the first successful load, so both getters return null
     * before then.
     */
    private ResParkingSpaceList mResParkingSpaceList;
    private OnChangeListener mOnChangeListener;

    private @InjectView(R.id.tv_load_unload_type)
    TextView mLoadUnloadTypeTV;
    /**
     * Holds the position picked in the load/unload dialog and is sent as loadUnloadType; it starts
     * at 0.
     */
    private int mLoadUnloadType;  // 装卸类型

    /**
     * Set before a request is sent and cleared in both callbacks.
     */
    private boolean isLoading;

    /**
     * Only timed calls read or write this; it starts at 0, so the first timed call always passes
     * the throttle.
     */
    private long lastUpdateTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, the two-argument inflate attaches the layout to it and
        // returns the container, so views are injected from that parent.
        View view = inflater.inflate(R.layout.layout_parking_space_pager, container);
        // Injection must come before the listener and pager calls below, or those fields would
        // still be null.
        AnnotationUtil.injectViews(this, view);
        mLoadUnloadTypeTV.setOnClickListener(this);
        // With four pages, a limit of 4 keeps every non-current page alive, so all grids can be
        // updated directly.
        mViewPager.setOffscreenPageLimit(4);
        // Auto-refresh rebuilds the tabs when the adapter changes, so the tabs appear once
        // onActivityCreated sets the adapter.
        mTab.setupWithViewPager(mViewPager, true);
        mTab.addOnTabSelectedListener(this);
        TabLayoutUtil.setIndicatorWidth(mTab, 12);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages are only created here; no data is requested, so a caller must invoke
        // getAllParkingSpace.
        initParkingSpacePages();
    }

    /**
     * An untimed load: it skips the one-minute throttle and leaves lastUpdateTime unchanged.
     */
    public void getAllParkingSpace() {
        getAllParkingSpace(false);
    }

    /**
     * When isTiming is set, a call within 60 s of the last timed load is dropped. Example:
     * lastUpdateTime 100000 and a call at 130000 gives a gap of 30000 < 60000, so it returns; a
     * call at 170000 stores 170000 and sends.
     */
    public void getAllParkingSpace(boolean isTiming) {
        ResUser user = LApp.getInstance().getCurrentUser();
        // With no logged-in user nothing is sent, and isLoading stays unchanged.
        if (user == null) {
            return;
        }
        // Drops a call while a request is in flight; a type change made meanwhile is loaded when it
        // ends. Both callbacks clear the flag, so a failure or a null body never blocks later loads.
        if (isLoading) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (isTiming) {
            if (currentTime - lastUpdateTime < 60 * 1000) {
                return;
            } else {
                lastUpdateTime = currentTime;
            }
        }
        isLoading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("parkCode", user.getParkCode());
        params.put("customerCode", user.getOrgCode());
        // Records the type this request was sent with, so the callbacks can tell whether the user
        // changed it in the meantime.
        final int loadType = mLoadUnloadType;
        params.put("loadUnloadType", loadType);
        ApiManager.INSTANCE.getParkingSpaceList(params, new SimpleCallback<ResParkingSpaceList>() {
            @Override
            public void onSuccess(ResParkingSpaceList resParkingSpaceList) {
                isLoading = false;
                // A response for an outdated type is discarded and an untimed reload is started
                // with the current type, but only while the fragment is still attached.
                if (loadType != mLoadUnloadType && isAdded()) {
                    getAllParkingSpace();
                    return;
                }
                // A null body leaves the previous data and pages as they were.
                if (resParkingSpaceList == null) {
                    return;
                }

                // Once the fragment has left its host, the response is not stored and no page is
                // touched.
                if (!isAdded() || isDetached() || isRemoving()) {
                    return;
                }

                // Stored before the listener runs, so the listener can read the new lists through
                // the getters.
                mResParkingSpaceList = resParkingSpaceList;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onParkingListUpdate();
                }
                updateParkingSpacePages(resParkingSpaceList);
            }

            @Override
            public void onFail(String msg) {
                isLoading = false;
                if (loadType != mLoadUnloadType && isAdded()) {
                    getAllParkingSpace();
                }
            }
        });
    }

    private void initParkingSpacePages() {
        // The first argument becomes each page's mType (0 to 3), which is matched against the
        // response lists. The pages start with no data and report checks back to this fragment.
        ParkingSpaceGridFragment freePage = ParkingSpaceGridFragment.newInstance(0, null, this);
        ParkingSpaceGridFragment allocatedPage = ParkingSpaceGridFragment.newInstance(1, null, this);
        ParkingSpaceGridFragment occupyPage = ParkingSpaceGridFragment.newInstance(2, null, this);
        ParkingSpaceGridFragment exceptionPage = ParkingSpaceGridFragment.newInstance(3, null, this);

        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(freePage);
        fragmentList.add(allocatedPage);
        fragmentList.add(occupyPage);
        fragmentList.add(exceptionPage);

        // Titles are paired with pages by index, so the array's order must match the fragment list
        // order.
        List<String> itemTitleList = Arrays.asList(getResources().getStringArray(R.array.parking_space_tabs));
        mPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, itemTitleList);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Sets mTitle for positions 0 to 3 from string resources; any other position leaves mTitle
     * unchanged.
     */
    private void initTitle(int position) {
        switch (position) {
            case 0:
                mTitle = getString(R.string.tab_free);
                break;
            case 1:
                mTitle = getString(R.string.tab_allocated);
                break;
            case 2:
                mTitle = getString(R.string.tab_occupy);
                break;
            case 3:
                mTitle = getString(R.string.tab_exception);
                break;
        }
    }

    /**
     * Pages are matched by mType, not by pager position, and a page with any other type gets no
     * data.
     */
    private void updateParkingSpacePages(ResParkingSpaceList list) {
        if (mPagerAdapter.mFragments != null) {
            for (BaseFragment baseFragment : mPagerAdapter.mFragments) {
                // Assumes every adapter page is a ParkingSpaceGridFragment; any other page type
                // would make this cast throw.
                ParkingSpaceGridFragment fragment = (ParkingSpaceGridFragment) baseFragment;
                if (fragment.mType == 0) {
                    fragment.updateData(list.freeSonAreaList);
                } else if (fragment.mType == 1) {
                    fragment.updateData(list.allocatedSonAreaList);
                } else if (fragment.mType == 2) {
                    fragment.updateData(list.occupySonAreaList);
                } else if (fragment.mType == 3) {
                    fragment.updateData(list.exceptionSonAreaList);
                }
            }
        }
    }

    /**
     * Wraps one id and its status in a single-entry map for the full-refresh version below.
     */
    public void updateShowMoveCarMark(String inoutId, boolean moveStatus) {
        Map<String, Boolean> map = new HashMap<>();
        map.put(inoutId, moveStatus);
        updateShowMoveCarMark(map);
    }

    /**
     * occupySonAreaList 全量刷新牵车标识
     *
     * @param map 牵车标识数据
     */
    public void updateShowMoveCarMark(Map<String, Boolean> map) {
        // Becomes true if any occupied space ends up marked, including spaces not in the map.
        // Example: map {A:false} with spaces A(true) and B(true) clears A, but B keeps the flag
        // true.
        boolean needMoveCar = false;
        if (map != null) {
            List<ParkingSpace> occupyParkingSpaceList = getOccupyParkingSpaceList();
            if (occupyParkingSpaceList != null && occupyParkingSpaceList.size() > 0) {
                String inoutId;
                for (ParkingSpace parkingSpace : occupyParkingSpaceList) {
                    inoutId = parkingSpace.inoutId;
                    if (map.containsKey(inoutId)) {
                        parkingSpace.needMoveCar = map.get(inoutId);
                    }
                    if (parkingSpace.needMoveCar) {
                        needMoveCar = true;
                    }
                }
            }
        }
        // Runs even for a null map or an empty list; the flag is then false, so the tab returns to
        // plain text.
        notifyFragmentDataSetChanged(2);
        showNeedMoveOnTabOccupy(needMoveCar);
    }

    private void notifyFragmentDataSetChanged(int type) {
        if (mPagerAdapter.mFragments != null) {
            for (BaseFragment baseFragment : mPagerAdapter.mFragments) {
                ParkingSpaceGridFragment fragment = (ParkingSpaceGridFragment) baseFragment;
                if (fragment.mType == type) {
                    fragment.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Index 2 is the occupied tab. The custom view is inflated only once and its text is cleared;
     * unmarking removes the view and restores the plain label.
     */
    private void showNeedMoveOnTabOccupy(boolean needMoveCar) {
        TabLayout.Tab tab = mTab.getTabAt(2);
        if (tab != null) {
            if (needMoveCar) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tab_occupy);
                }
                tab.setText(null);
            } else {
                tab.setCustomView(null);
                tab.setText(getText(R.string.tab_occupy));
            }
        }
    }

    public void clearCheckedPosition(int type) {
        // Guards calls that come before onActivityCreated has built the pages.
        if (mPagerAdapter == null) {
            return;
        }
        if (mPagerAdapter.mFragments != null) {
            for (BaseFragment baseFragment : mPagerAdapter.mFragments) {
                ParkingSpaceGridFragment fragment = (ParkingSpaceGridFragment) baseFragment;
                if (fragment.mType == type) {
                    fragment.clearCheckedPosition();
                }
            }
        }
    }

    public List<ParkingSpace> getOccupyParkingSpaceList() {
        if (mResParkingSpaceList != null) {
            return mResParkingSpaceList.occupySonAreaList;
        }
        return null;
    }

    /**
     * Returns null when no data has arrived yet or the type is outside 0 to 3.
     */
    public List<ParkingSpace> getParkingSpaceList(int type) {
        if (mResParkingSpaceList != null) {
            if (type == 0) {
                return mResParkingSpaceList.freeSonAreaList;
            } else if (type == 1) {
                return mResParkingSpaceList.allocatedSonAreaList;
            } else if (type == 2) {
                return mResParkingSpaceList.occupySonAreaList;
            } else if (type == 3) {
                return mResParkingSpaceList.exceptionSonAreaList;
            }
        }
        return null;
    }

    public void setOnChangedListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    @Override
    public void onParkingSpaceChecked(ParkingSpace parkingSpace, int type) {
        if (mPagerAdapter != null && mPagerAdapter.mFragments != null) {
            for (BaseFragment baseFragment : mPagerAdapter.mFragments) {
                ParkingSpaceGridFragment fragment = (ParkingSpaceGridFragment) baseFragment;
                if (fragment.mType != type) {
                    fragment.clearCheckedPosition();
                }
            }
        }
        if (mOnChangeListener != null) {
            mOnChangeListener.onCheckedItemChanged(parkingSpace, type);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mOnChangeListener != null) {
            mOnChangeListener.onTabChanged(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        // The load/unload label is the only view that has this click listener.
        if (v.getId() == R.id.tv_load_unload_type) {
            showLoadUnloadTypeSelectDialog();
        }
    }

    // 显示装卸类型选择对话框
    private void showLoadUnloadTypeSelectDialog() {
        // The dialog uses the current label text to mark the current choice, and id 0 comes back
        // as titleId.
        ArrayList<String> types = Utility.toStringArrayList(getResources().getStringArray(R.array.load_unload_types));
        SingleChooseDialog.newInstance(0, types, mLoadUnloadTypeTV.getText().toString())
                .setOnItemSelectCallback(this)
                .show(getChildFragmentManager(), "singleChooseDialog");
    }

    @Override
    public void onPopItemSelected(int titleId, int position, String itemStr) {
        mLoadUnloadType = position;
        mLoadUnloadTypeTV.setText(itemStr);

        int currTabPosition = mTab.getSelectedTabPosition();
        clearCheckedPosition(currTabPosition);
        mOnChangeListener.onCheckedItemChanged(null, currTabPosition);

        // 更新车位使用数据
        getAllParkingSpace();
    }

    /**
     * Receives selection changes (null when cleared), tab index changes and notice that a new list
     * was stored.
     */
    public interface OnChangeListener {
        void onCheckedItemChanged(ParkingSpace parkingSpace, int position);

        void onTabChanged(int position);

        void onParkingListUpdate();
    }
}
