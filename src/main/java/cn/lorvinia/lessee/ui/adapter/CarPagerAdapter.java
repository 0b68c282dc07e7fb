/*
 * Pager adapter whose page count follows the size of an integer type list. It starts with an empty
 * list, which setTypeList replaces. getItem logs the requested position and reads that list's
 * entry.
 */
package cn.lorvinia.lessee.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.lorvinia.lessee.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CarPagerAdapter extends FragmentStatePagerAdapter {
    private List<Integer> mTypeList;

    public CarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mTypeList = new ArrayList<>();
    }

    /**
     * The list is held by reference; a null list makes getCount report zero pages.
     */
    public void setTypeList(List<Integer> list) {
        this.mTypeList = list;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        LogUtil.i("ChannelPagerAdapter", "getItem position:" + i);
        // Reading the entry throws IndexOutOfBoundsException for a position outside the list, and
        // unboxing throws on a null entry.
        this.mTypeList.get(i).intValue();
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        List<Integer> list = this.mTypeList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
