/*
 * Shows three list pages in a ViewPager linked both ways with a TabLayout, plus a popup where the
 * user picks an event code and a card. The popup's OK button posts both choices in an
 * EventChangeEve. A Timer polls getNewApplyOutCount; it starts in onCreate and onResume and is
 * cancelled in onStop or on ClearTimerEnv. A positive count shows the first tab's red dot and an
 * animated refresh button. The activity sends GoTopEve and PlglBottomEve and reacts to
 * NetErrorEve, ManuallyRefreshEnv, ShowGoTopEnv, ClearTimerEnv and ShowCheckedBtnEve; its EventBus
 * and network-receiver registrations are made in initListener and released in onDestroy.
 */
package cn.lorvinia.lessee.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.NetReceiver;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.config.Constants;
import cn.lorvinia.lessee.event.ClearTimerEnv;
import cn.lorvinia.lessee.event.EventChangeEve;
import cn.lorvinia.lessee.event.GoTopEve;
import cn.lorvinia.lessee.event.ManuallyRefreshEnv;
import cn.lorvinia.lessee.event.NetErrorEve;
import cn.lorvinia.lessee.event.PlglBottomEve;
import cn.lorvinia.lessee.event.ShowCheckedBtnEve;
import cn.lorvinia.lessee.event.ShowGoTopEnv;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.AccCardItem;
import cn.lorvinia.lessee.net.data.ReqCardList;
import cn.lorvinia.lessee.net.data.ReqIndex;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.adapter.PopGridAdapter;
import cn.lorvinia.lessee.ui.fragment.BaseFragment;
import cn.lorvinia.lessee.ui.fragment.DoneFragment;
import cn.lorvinia.lessee.ui.fragment.UrgeFragment;
import cn.lorvinia.lessee.ui.view.PopWindowBtn;
import cn.lorvinia.lessee.util.DisplayUtil;
import cn.lorvinia.lessee.util.NetworkUtils;
import cn.lorvinia.lessee.util.PrefUtils;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.ToastUtil;
import cn.lorvinia.lessee.util.Utility;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutAuthorizeActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String ENTER_EVENT = "enterEvent";
    public static final int PAGE_SIZE = 20;

    AppBarLayout mAppBarLayout;


    private TabLayout tabLayout;
    private TextView tvTabTitle;
    private View viewTabRed;

    private TextView tvOutEvent;
    private ImageView ivOutEvent;
    private View mSupplyRegisterBtn;
    private ImageView mIvGoTop;
    private ImageView mIvRefresh;
    private ImageView ivSearch;

    private NetReceiver mNetReceiver;
    private LinearLayout layoutNetError;
    private View mPlglBottomLay;
    private ImageView mPlglCheckedImg;

    private View popContentView;
    private GridView mPopGridView;
    private PopupWindow popupWindow;

    ViewPager mViewPager;
    /**
     * Order must match pager positions 0, 1 and 2, because onPageSelected looks up the selected
     * fragment here by page index.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    PagerAdapter mPagerAdapter;
    UrgeFragment urgeFragment;
    /**
     * Same class as urgeFragment, built with OUT_TYPE_PENDING instead of OUT_TYPE_URGE.
     */
    UrgeFragment pendingFragment;
    DoneFragment doneFragment;

    /**
     * Current event filter code: empty string for the "all" button, otherwise the code set in
     * refreshEvent. Kept until the next button tap and sent only when OK is pressed.
     */
    private String enterEvent = "";
    /**
     * Id of the card picked in the grid. It starts empty, the same id that mAllItem carries.
     */
    private String passavantId = "";

    /**
     * A non-null timer means polling is active; startRequestTask relies on this to avoid creating
     * a second timer.
     */
    private Timer timer;
    /**
     * Inserted at position 0 each time the card list loads, so tapping the first grid cell sets
     * passavantId to its empty id.
     */
    private AccCardItem mAllItem = AccCardItem.createItemWithIdAndCardName("", "全部通行证");
    private View.OnClickListener mPopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopWindowBtn btn = (PopWindowBtn) v;
            refreshEvent(btn, v.getId());
        }
    };

    private PopGridAdapter mPopGridAdapter = null;
    /**
     * Card names kept parallel to mGridData, same index for the same card, because the grid click
     * handler reads mGridData by the tapped position.
     */
    private ArrayList<String> mCardlist = new ArrayList<>();
    private ArrayList<AccCardItem> mGridData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_authorize);

        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        initView();
        initListener();

        // onResume also calls startRequestTask right after this; the null check on timer turns
        // that second call into a no-op.
        startRequestTask();
    }

    private void initView() {
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        tvOutEvent = findViewById(R.id.tv_out_event);
        ivOutEvent = findViewById(R.id.iv_out_event);
        mViewPager = findViewById(R.id.view_pager);
        layoutNetError = findViewById(R.id.net_error);
        mSupplyRegisterBtn = findViewById(R.id.supply_register);
        mPlglBottomLay = findViewById(R.id.plgl_bottom_lay);
        mPlglCheckedImg = findViewById(R.id.plgl_all_img);
        mIvGoTop = findViewById(R.id.iv_go_top);
        mIvRefresh = findViewById(R.id.iv_refresh);
        ivSearch = findViewById(R.id.iv_search);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout = findViewById(R.id.toolbar_tab);
        // initTab runs before initFragment because initFragment attaches listeners to tabLayout
        // that need the tabs to exist.
        initTab();
        initFragment();
        initPop();
    }

    private void initTab() {

        TabLayout.Tab tabUrge = tabLayout.newTab();
        tabUrge.setCustomView(R.layout.tab_out_urge);
        // Only the first tab has a custom view, so these two fields and the colour changes below
        // concern that tab alone.
        tvTabTitle = tabUrge.getCustomView().findViewById(R.id.tv_tab_title);
        viewTabRed = tabUrge.getCustomView().findViewById(R.id.view_tab_red);
        tvTabTitle.setText(R.string.out_urge);
        tabLayout.addTab(tabUrge);

        TabLayout.Tab tabPending = tabLayout.newTab().setText(R.string.out_pending);
        tabLayout.addTab(tabPending);

        TabLayout.Tab tabDone = tabLayout.newTab().setText(R.string.out_done);
        tabLayout.addTab(tabDone);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 1 and 2 have no custom view and skip this, so only the first tab's title
                // changes colour.
                if(tab.getCustomView() != null){
                    tvTabTitle.setTextColor(getResources().getColor(R.color.red_f55802));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null){
                    tvTabTitle.setTextColor(getResources().getColor(R.color.grey_66));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initListener() {
        mSupplyRegisterBtn.setOnClickListener(this);
        mIvGoTop.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvOutEvent.setOnClickListener(this);
        ivOutEvent.setOnClickListener(this);

        // The returned receiver is kept so that onResume can call checkNetwork and onDestroy can
        // unregister it.
        mNetReceiver = NetReceiver.registerReceiver(this);
        // The guard stops EventBus from throwing when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPlglCheckedImg.setOnClickListener(this);
        findViewById(R.id.ban_out).setOnClickListener(this);
        findViewById(R.id.can_out).setOnClickListener(this);
    }

    private void initPop() {
        popContentView = LayoutInflater.from(this).inflate(R.layout.popwindow_out_event, null);
        // Full-screen and focusable, so the popup takes touches and key presses while shown.
        popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A colour value of 0 is fully transparent. With outside touches enabled, a background
        // lets the popup close on a tap outside it.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);

        initPopEvent();
        initPopPassavant();
        initOkBtn();
        // Runs on every kind of dismissal, including outside taps and the back key, so the arrow
        // always returns to the dropdown icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivOutEvent.setImageResource(R.mipmap.icons_dropdown);
            }
        });
    }

    private void initOkBtn() {
        // bottom_view and main_lay only close the popup. Unconfirmed choices stay in enterEvent
        // and passavantId and go out with the next OK.
        popContentView.findViewById(R.id.bottom_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ivOutEvent.setImageResource(R.mipmap.icons_dropdown);
            }
        });

        popContentView.findViewById(R.id.main_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ivOutEvent.setImageResource(R.mipmap.icons_dropdown);
            }
        });

        popContentView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ivOutEvent.setImageResource(R.mipmap.icons_dropdown);
                // Both filters are posted together in one event, so a change to either one sends
                // the current value of the other as well.
                EventBus.getDefault().post(new EventChangeEve(enterEvent, passavantId));
            }
        });

    }

    private void initPopPassavant() {

        // mGridData is still empty here, so this loop adds nothing; the grid is filled later by
        // the getCardList callback.
        for (int i = 0; i < mGridData.size(); ++i) {
            mCardlist.add(mGridData.get(i).getCardName());
        }
        // getCardList refills mCardlist in place rather than assigning a new list, then calls
        // notifyDataSetChanged.
        mPopGridAdapter = new PopGridAdapter(getBaseContext(), R.layout.popwindow_btn, mCardlist);
        mPopGridView = popContentView.findViewById(R.id.grid);
        mPopGridView.setAdapter(mPopGridAdapter);

        mPopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping position 0 selects mAllItem and sets passavantId to its empty
                // id; position 2 gives the second card from the server list.
                mPopGridAdapter.setSelectedIndex(id);
                passavantId = mGridData.get(position).getId();
            }
        });
        getCardList();
    }

    private void getCardList() {
        ReqCardList param = new ReqCardList();
        ResUser user = LApp.getInstance().getCurrentUser();
        // The org code goes in from the user's park code, while customerId and customerCode both
        // take the user's org code.
        param.setOrgCode(user.getParkCode());
        param.setCustomerId(user.getOrgCode());
        param.customerCode = user.getOrgCode();
        ApiManager.INSTANCE.cardList(param, new SimpleCallback<List<AccCardItem>>() {
            @Override
            public void onSuccess(List<AccCardItem> res) {

                // A null result shows a parse error and leaves the previous grid contents
                // unchanged.
                if (res != null) {
                    mGridData.clear();
                    mGridData.add(mAllItem);
                    int size = res.size();
                    // The height depends on the server count, which excludes the "all" item.
                    // Example: 2 cards give 32dp, 4 cards give 76dp, and 6 or more leave the
                    // layout height unchanged.
                    if (size < 3) {
                        mPopGridView.getLayoutParams().height = Utility.dip2px(OutAuthorizeActivity.this.getBaseContext(), 32);
                    } else if (size < 6) {
                        mPopGridView.getLayoutParams().height = Utility.dip2px(OutAuthorizeActivity.this.getBaseContext(), 76);
                    }
                    mGridData.addAll(res);
                    mCardlist.clear();
                    for (AccCardItem item : mGridData) {
                        mCardlist.add(item.getCardName());
                    }
                    mPopGridAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showParseDataErrorToast(OutAuthorizeActivity.this);
                }
            }

            @Override
            public void onFail(@Nullable String errorMsg) {
                // errorMsg may be null; it is passed through as is.
                ToastUtil.showCustomerToast(OutAuthorizeActivity.this, errorMsg);
            }
        });
    }

    private void initPopEvent() {
        // All four buttons share mPopOnClickListener, which casts the view to PopWindowBtn, so
        // each of these ids must be a PopWindowBtn.
        popContentView.findViewById(R.id.tv_event_all).setOnClickListener(mPopOnClickListener);
        popContentView.findViewById(R.id.tv_event_in).setOnClickListener(mPopOnClickListener);
        popContentView.findViewById(R.id.tv_event_out).setOnClickListener(mPopOnClickListener);
        popContentView.findViewById(R.id.tv_event_other).setOnClickListener(mPopOnClickListener);
    }


    // Maps the chosen filter button to the event code sent with EventChangeEve
    private void refreshEvent(PopWindowBtn btn, int id) {
        // Every button is unchecked first, then the tapped one is checked, so exactly one stays
        // checked.
        restoreBackground();
        btn.setChecked(true);
        if (id == R.id.tv_event_all) {
            enterEvent = "";
        } else if (id == R.id.tv_event_in) {
            enterEvent = "1";
        } else if (id == R.id.tv_event_out) {
            enterEvent = "2";
        } else if (id == R.id.tv_event_other) {
            enterEvent = "4";
        }

    }

    private void restoreBackground() {
        PopWindowBtn eventAllTv = popContentView.findViewById(R.id.tv_event_all);
        PopWindowBtn eventInTv = popContentView.findViewById(R.id.tv_event_in);
        PopWindowBtn eventOutTv = popContentView.findViewById(R.id.tv_event_out);
        PopWindowBtn eventOtherTv = popContentView.findViewById(R.id.tv_event_other);

        eventAllTv.setChecked(false);
        eventInTv.setChecked(false);
        eventOutTv.setChecked(false);
        eventOtherTv.setChecked(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks connectivity each time the screen returns.
        mNetReceiver.checkNetwork(this);
        startRequestTask();
    }

    @Override
    public void onClick(View v) {

        // Offline, every button handled here is blocked, including the popup toggle, search and
        // register. Back has its own listener and still works.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtil.showCustomerToast(this, R.string.net_error);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_out_event:
            case R.id.iv_out_event:
                // Closing through the else branch fires the dismiss listener, which restores the
                // dropdown arrow.
                if (!popupWindow.isShowing()) {
                    ivOutEvent.setImageResource(R.mipmap.icons_dropup);
                    // Anchored at the top of the window root, 8dp down.
                    popupWindow.showAtLocation(ivOutEvent.getRootView(), Gravity.TOP, 0,
                            DisplayUtil.dp2px(OutAuthorizeActivity.this, 8.0F));
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.supply_register:
                supplyRegisterClick();
                break;
            case R.id.iv_go_top:
                goTop();
                break;
            case R.id.iv_refresh:
                goTopAndRefresh();
                break;
            case R.id.iv_search:
                searchClick();
                break;
            case R.id.plgl_all_img:
                plglAllClick();
                break;
            case R.id.ban_out:
                // ban_out posts code 3 and can_out posts code 4; plglAllClick uses 1 and 2, and
                // page changes use 5.
                EventBus.getDefault().post(new PlglBottomEve(3));
                break;
            case R.id.can_out:
                EventBus.getDefault().post(new PlglBottomEve(4));
                break;
        }
    }

    private void plglAllClick() {

        // The tag stores the icon currently shown. A null tag on the first tap counts as not
        // unselected, so the first tap shows the unselected icon and posts 1; the next tap posts
        // 2, and so on alternately.
        if (mPlglCheckedImg.getTag() != null && R.mipmap.icon_checkbox_unselected == (int) mPlglCheckedImg.getTag()) {
            mPlglCheckedImg.setImageResource(R.mipmap.icon_checkbox_normal);
            mPlglCheckedImg.setTag(R.mipmap.icon_checkbox_normal);
            EventBus.getDefault().post(new PlglBottomEve(2));
        } else {
            mPlglCheckedImg.setImageResource(R.mipmap.icon_checkbox_unselected);
            mPlglCheckedImg.setTag(R.mipmap.icon_checkbox_unselected);
            EventBus.getDefault().post(new PlglBottomEve(1));
        }

    }

    // Polls for new out-applications: first after 5 s, then every 30 s
    private void startRequestTask() {
        if (timer == null) {
            timer = new Timer();
            // run executes on the Timer's own thread, not the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getData();
                }
            }, 5 * 1000, 30 * 1000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is nulled to let
     * startRequestTask build a new one.
     */
    private void stopRequestTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void getData() {
        // The time is taken before the request and stored only on success, so a failed
        // poll leaves the old start time and the next poll counts that interval again.
        final String time = TimeUtils.FORMAT_ALL.format(new Date());
        // The default is the current time, so with no stored value the very first poll asks from
        // now.
        String lastTime = PrefUtils.getIns().getStringPreferences("where_prefs", "last_request_time", time);
        ReqIndex req = new ReqIndex(lastTime);
        ApiManager.INSTANCE.getNewApplyOutCount(req, new SimpleCallback<Integer>() {
            @Override
            public void onSuccess(Integer res) {
                PrefUtils.getIns().setStringPreferences("where_prefs", "last_request_time", time);
                // A null or zero count leaves the UI untouched. The dot and refresh button are
                // cleared only by goTopAndRefresh or ManuallyRefreshEnv.
                if (res != null && res.intValue() > 0) {
                    viewTabRed.setVisibility(View.VISIBLE);
                    mIvRefresh.setImageResource(R.mipmap.icon_out_refresh_2);
                    mIvRefresh.setVisibility(View.VISIBLE);
                    // Go-top is hidden, and onPageSelected and onShowGoTopEnv only show it again
                    // while the refresh button is gone, so refresh takes precedence.
                    mIvGoTop.setVisibility(View.GONE);
                    mIvRefresh.setPivotX(400);
                    // With pivot X at 400 pixels, the icon stretches horizontally from half width
                    // to full width about that point.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh, "scaleX", 0.5f, 1f);
                    animator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Two seconds after the stretch ends, the icon changes from the _2
                            // variant back to icon_out_refresh. The refresh button stays visible.
                            mIvRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mIvRefresh.setImageResource(R.mipmap.icon_out_refresh);
                                }
                            }, 2000);
                        }
                    });
                    animator.start();
                }
            }

            @Override
            public void onFail(@Nullable String errorMsg) {
            }
        });
    }

    private void goTopAndRefresh() {
        // The type is read before the pager jumps to page 0, so GoTopEve carries the page the user
        // was on, not necessarily page 0.
        int outType = getOutType();

        mIvGoTop.setVisibility(View.GONE);
        mIvRefresh.setVisibility(View.GONE);
        viewTabRed.setVisibility(View.GONE);

        mViewPager.setCurrentItem(0);
        // Posts true, while goTop posts false for the same event type.
        EventBus.getDefault().post(new GoTopEve(true, outType));
    }

    private void goTop() {
        mIvGoTop.setVisibility(View.GONE);
        int outType = getOutType();
        EventBus.getDefault().post(new GoTopEve(false, outType));
    }

    /**
     * Positions 0, 1 and 2 map to urge, pending and done; any other index falls back to
     * OUT_TYPE_URGE.
     */
    private int getOutType() {
        int outType = Constants.OUT_TYPE_URGE;
        if (mViewPager.getCurrentItem() == 0) {
            outType = Constants.OUT_TYPE_URGE;
        } else if (mViewPager.getCurrentItem() == 1) {
            outType = Constants.OUT_TYPE_PENDING;
        } else if (mViewPager.getCurrentItem() == 2) {
            outType = Constants.OUT_TYPE_DONE;
        }
        return outType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two registrations made in initListener.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops whenever the screen is hidden; returning through onResume starts a new
        // timer.
        stopRequestTask();
    }

    private void initFragment() {
        // These fields are null on a fresh activity, so all three fragments are created here
        // before being added to mFragments.
        if (urgeFragment == null) {
            urgeFragment = UrgeFragment.newInstance(Constants.OUT_TYPE_URGE);
        }

        if (pendingFragment == null) {
            pendingFragment = UrgeFragment.newInstance(Constants.OUT_TYPE_PENDING);
        }

        if (doneFragment == null) {
            doneFragment = new DoneFragment();
        }

        mFragments.add(urgeFragment);
        mFragments.add(pendingFragment);
        mFragments.add(doneFragment);
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 is at least the two other pages, so swiping never destroys a page.
        mViewPager.setOffscreenPageLimit(3);
        // The two listeners couple pager and tabs in both directions. Swipes move the tab
        // indicator, and tab taps move the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Go-top follows the newly selected fragment's own flag, but only while the
                // refresh button is hidden.
                if (mIvRefresh.getVisibility() == View.GONE) {
                    boolean needGoTop = false;
                    BaseFragment baseFragment = mFragments.get(i);
                    if (baseFragment instanceof UrgeFragment) {
                        needGoTop = ((UrgeFragment) baseFragment).isShowGoTop();
                    } else if (baseFragment instanceof DoneFragment) {
                        needGoTop = ((DoneFragment) baseFragment).isShowGoTop();
                    }
                    mIvGoTop.setVisibility(needGoTop ? View.VISIBLE : View.GONE);
                }
                // Posted on every page change, whatever the page.
                EventBus.getDefault().post(new PlglBottomEve(5));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The reverse link: tab taps move the pager.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    private void supplyRegisterClick() {
        startActivity(new Intent(this, SupplyRegisterActivity.class));
    }

    private void searchClick() {
        startActivity(new Intent(this, OutAuthorizeSearchActivity.class));
    }

    /**
     * Returns the pre-built fragments. The fixed count of 3 matches mFragments and getOutType, so
     * positions without a fragment never get requested.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = urgeFragment;
            } else if (position == 1) {
                fragment = pendingFragment;
            } else if (position == 2) {
                fragment = doneFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetErrorEve(NetErrorEve env) {
        // Shows the error bar when the event flags an error and hides it otherwise.
        if (env.isError) {
            layoutNetError.setVisibility(View.VISIBLE);
        } else {
            layoutNetError.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onManuallyRefreshEnv(ManuallyRefreshEnv env) {
        // Clears the same three indicators as goTopAndRefresh, without moving the pager or posting
        // GoTopEve.
        mIvGoTop.setVisibility(View.GONE);
        mIvRefresh.setVisibility(View.GONE);
        viewTabRed.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGoTopEnv(ShowGoTopEnv env) {
        // Ignored while the refresh button is visible.
        if (mIvRefresh.getVisibility() == View.GONE) {
            mIvGoTop.setVisibility(env.isShow() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearTimerEnv(ClearTimerEnv env) {
        // Polling restarts only on the next onResume.
        stopRequestTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCheckedBtnEve(ShowCheckedBtnEve env) {
        // The cast requires the register button's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSupplyRegisterBtn.getLayoutParams();
        int margin = Utility.dip2px(this, 20);
        // With the checked bar shown, the button keeps only a 20dp right margin; with it hidden,
        // it also gets a 20dp bottom margin.
        if (env.isShowChecked()) {
            mPlglBottomLay.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, margin, 0);
        } else {
            mPlglBottomLay.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, margin, margin);
        }
    }

}
