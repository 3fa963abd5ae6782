/*
 * A refresh header for SmartRefreshLayout made of a centered square ImageView that plays animated
 * drawables through Glide. The loading animation is loaded at construction and again whenever the
 * refresh state leaves None. On a successful finish, onFinish swaps in the completion animation
 * and returns 300, the delay in milliseconds before the header closes. The pull, release, color
 * and drag callbacks are empty, so the image does not follow the drag distance.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class GifRefreshHeader extends LinearLayout implements RefreshHeader {

    private ImageView imageView;

    public GifRefreshHeader(Context context) {
        this(context, null);
    }

    public GifRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        Glide.with(context).load(R.drawable.gif_loading).into(imageView);
        // One dimension, dp_42, is used for both width and height, so the image is always square.
        int heightUnit = ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_42);
        this.addView(imageView, heightUnit, heightUnit);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content while it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int bottomHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int bottomHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // On failure nothing is swapped, so the loading animation keeps playing during the 300 ms
        // close delay.
        if (success) {
            Glide.with(imageView.getContext()).load(R.drawable.gif_load_complete).into(imageView);
        }
        return 300;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Reloading here on each new cycle starting from None stops the completion animation from
        // the previous refresh from showing again.
        if (oldState == RefreshState.None) {
            Glide.with(imageView.getContext()).load(R.drawable.gif_loading).into(imageView);
        }
    }
}
