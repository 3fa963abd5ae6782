package com.mitador.ricepon.app.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitador.ricepon.app.utils.CollectionUtils;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments that all stay in memory, with page titles kept in
 * a separate list.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private final List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page gets an empty one; otherwise titles match fragmentList.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }
}
