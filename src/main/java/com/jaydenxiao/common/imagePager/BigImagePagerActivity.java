/*
 * A full-screen image viewer. The static starter puts the URL list and start position into the
 * intent, and onCreate reads them back, clamps the position and feeds a ViewPager. Its adapter
 * builds one ImageView per page, loaded by Glide with a placeholder. A page listener keeps the
 * "n/total" indicator in step with the visible page.
 */
package com.jaydenxiao.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one page each, starting at a given one; the page number shows below
 * and a tap on an image closes the screen.
 */
public class BigImagePagerActivity extends AppCompatActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private final List<String> imgUrls = new ArrayList<>();
    private TextView indicator;

    /**
     * Opens the screen on the image at position of imgUrls.
     */
    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra takes that type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_big_image_pager);
        ViewPager viewPager = findViewById(R.id.big_image_pager);
        indicator = findViewById(R.id.big_image_indicator);

        List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (urls != null) {
            imgUrls.addAll(urls);
        }
        // The start position is clamped into the list: 7 with 3 URLs becomes 2, and with no URLs
        // it becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(INTENT_POSITION, 0), imgUrls.size() - 1));

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(position);
        // Called directly because the page listener may not fire for the start page, for instance
        // when it is already page 0.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // A single image needs no page number.
        indicator.setVisibility(imgUrls.size() > 1 ? View.VISIBLE : View.GONE);
        // The indicator counts from 1: position 0 of 4 reads 1/4.
        indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            // Glide is bound to this activity, so loads follow its lifecycle. The same drawable
            // shows while an image loads and when it fails.
            Glide.with(BigImagePagerActivity.this)
                    .load(imgUrls.get(position))
                    .placeholder(R.drawable.defalut_logo_rect_1420_1040)
                    .error(R.drawable.defalut_logo_rect_1420_1040)
                    .into(imageView);
            // ViewPager expects instantiateItem to add the page's view to the container itself.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view when ViewPager drops that page.
            container.removeView((View) object);
        }
    }
}
