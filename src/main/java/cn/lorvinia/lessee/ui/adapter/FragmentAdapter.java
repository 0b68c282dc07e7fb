package cn.lorvinia.lessee.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.lorvinia.lessee.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of fixed fragments for a ViewPager, with optional tab titles (null: no titles).
 * Callers walk mFragments to reach every page.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> mFragments;
    private final List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        // Classic behaviour: the pages next to the current one are resumed as well.
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position >= 0 && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return null;
    }
}
