/*
 * Backs a view pager with a caller-supplied list of fragments, one page per list entry, plus an
 * optional parallel list of tab titles. The page count and each page's fragment come straight from
 * the fragment list, and titles fall back to an empty string when no title list is given.
 */
package com.mitador.ricepon.app.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitador.ricepon.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, so changing the list after construction changes what getCount reports.
     */
    List<Fragment> fragmentList;
    private List<String> mTitles = new ArrayList<>();

    public BaseFragmentStateAdapter(FragmentManager manager, List<Fragment> fragmentList) {
        super(manager);
        this.fragmentList = fragmentList;
    }

    public BaseFragmentStateAdapter(FragmentManager manager, List<Fragment> fragmentList,
                                    List<String> mTitles) {
        super(manager);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }


    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are present, position must also be a valid index into mTitles: with 3
        // fragments and 2 titles, asking for page 2 throws IndexOutOfBoundsException.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }
}
