/*
 * First-launch guide screen. A ViewPager shows one inflated page per drawable in PAGES through an
 * inline PagerAdapter. A page-change listener shows the start button only on the last page. The
 * start and skip buttons both lead to enterApp, which writes the first-launch flag, opens
 * MainActivity and finishes this screen.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitador.ricepon.mvp.guidance.ui.widget.PageHelperListener;
import com.mitador.ricepon.mvp.guidance.ui.widget.ViewPagerScroller;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The guide a new member sees on the first launch: a few pages to swipe through; the button on
 * the last one (or "skip") ends the first launch ("isFirstIntoApp" false) and opens the main
 * screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * List order is page order, and both the adapter count and the last-page test derive from its
     * size, so adding a drawable here needs no other change.
     */
    private static final List<Integer> PAGES = Arrays.asList(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4);

    private ViewPager viewPager;
    private TextView tvStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.guide_view_pager);
        tvStart = findViewById(R.id.guide_start_tv);
        new ViewPagerScroller(this).initViewPagerScroll(viewPager);
        // model is the drawable resource id from PAGES; the helper sets it on the page's
        // ImageView.
        PageHelperListener<Integer> pageHelper = (itemView, model, position) ->
                ((ImageView) itemView.findViewById(R.id.guide_page_iv)).setImageResource(model);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the page view itself, which instantiateItem returns, so an
                // identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is false because inflating with true would return the container
                // instead of the page. The page is then added explicitly, as PagerAdapter
                // requires.
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide_page, container, false);
                pageHelper.getItemView(page, PAGES.get(position), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four pages the button shows only at position 3 and hides again when the
                // member swipes back.
                tvStart.setVisibility(position == PAGES.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // ViewPager does not call onPageSelected for the first page, so the initial state is set
        // here; it is visible only when there is a single page.
        tvStart.setVisibility(PAGES.size() == 1 ? View.VISIBLE : View.GONE);
        tvStart.setOnClickListener(v -> enterApp());
        findViewById(R.id.guide_skip_tv).setOnClickListener(v -> enterApp());
    }

    private void enterApp() {
        // The flag is written before MainActivity starts.
        SPUtils.put(this, "isFirstIntoApp", false);
        Intent intent = new Intent(this, MainActivity.class);
        // If a MainActivity is already in the task, the activities above it are cleared and it is
        // brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing keeps Back from returning to the guide.
        finish();
    }
}
