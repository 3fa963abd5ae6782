/*
 * Serves a caller-supplied list of views as full-width pager pages, and each view is its own page
 * key. The add and remove methods edit that list in place, refresh the adapter, then move the
 * given pager to a computed item.
 */
package com.joe.ricepon.view.carviewpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CenterViewPagerAdapter<T extends View> extends PagerAdapter {

    /**
     * Held by reference, so the caller's list and the pages change together.
     */
    List<T> views;
    Context mContext;

    public CenterViewPagerAdapter(Context mContext, List<T> itemViews) {
        this.mContext = mContext;
        views = itemViews;
    }

    public void addView(T itemView, CenterViewPager viewPager) {
        views.add(itemView);
        notifyDataSetChanged();
        // Requests item getCount(), one past the last index: with three views after adding, item 3
        // is requested.
        viewPager.setCurrentItem(getCount(),true);
    }

    public void removeView(T itemView, CenterViewPager viewPager) {
        int index = views.indexOf(itemView);
        views.remove(itemView);
        notifyDataSetChanged();
        int selectIndex = index;
        // The index is taken before removal. Removing index 3 of four leaves a count of 3, so 3 >=
        // 2 and item 3 is requested, while removing index 1 keeps 1.
        if (index >= getCount()-1) {
            selectIndex = getCount();
        }
        viewPager.setCurrentItem(selectIndex,true);
    }

    public void removeView(int index, CenterViewPager viewPager) {
        views.remove(index);
        notifyDataSetChanged();
        int selectIndex = index;
        if (index >= getCount()-1) {
            selectIndex = getCount();
        }
        viewPager.setCurrentItem(selectIndex,true);
    }

    @Override
    public float getPageWidth(int position) {
        return 1F;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
