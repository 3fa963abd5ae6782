// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A layout holding one content view (its child from XML) and a header above it. Pulling the
 * content down while it is at its top shows the header; releasing past the header's height
 * starts a refresh (listeners' onRefresh) until {@link #finishRefresh()}. Pulling up while the
 * content is at its end asks for more (onLoadmore) until {@link #finishLoadmore()}, unless
 * load-more is off or no more data is marked.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    /**
     * With no header set, pulling down still moves the content here but shows nothing above it,
     * whereas the library installs a default header when none is given.
     */
    private RefreshHeader refreshHeader;
    private int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private OnRefreshLoadmoreListener refreshLoadmoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private int spinner;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;

    private final RefreshKernel kernel = () -> SmartRefreshLayout.this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The attrs are passed only to ViewGroup; none of the library's srl XML attributes (header
        // height, enable flags and the like) are read, so only the setters change these values.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = Math.round(100 * density);
        footerHeight = Math.round(60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---------------------------------------------------------------- settings

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            header.onInitialized(kernel, headerHeight, maxDragHeight());
        }
        return this;
    }

    /** Sets the header's height in pixels; pulling past it releases into a refresh. */
    public SmartRefreshLayout setHeaderHeight(int heightPx) {
        headerHeight = Math.max(1, heightPx);
        if (refreshHeader != null) {
            View view = refreshHeader.getView();
            LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = headerHeight;
                view.setLayoutParams(params);
            }
            refreshHeader.onInitialized(kernel, headerHeight, maxDragHeight());
        }
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ---------------------------------------------------------------- finishing

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, true) : 0;
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderFinish(refreshHeader, true);
        }
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> animateSpinner(0, () -> {
            if (state == RefreshState.RefreshFinish) {
                setState(RefreshState.None);
            }
        }), Math.max(0, delay));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state != RefreshState.Loading) {
            return this;
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterFinish(null, true);
        }
        setState(RefreshState.LoadFinish);
        animateSpinner(0, () -> {
            if (state == RefreshState.LoadFinish) {
                setState(RefreshState.None);
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        noMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    // ---------------------------------------------------------------- layout

    private View content() {
        View header = refreshHeader != null ? refreshHeader.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View header = refreshHeader != null ? refreshHeader.getView() : null;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (header != null) {
            header.measure(
                    MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != content && child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View header = refreshHeader != null ? refreshHeader.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                child.layout(left, top - headerHeight, left + child.getMeasuredWidth(), top);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    float dy = y - downY;
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                        startDrag(event, true, y);
                    } else if (dy < -touchSlop && enableLoadmore && !noMoreData && !content.canScrollVertically(1)) {
                        startDrag(event, false, y);
                    }
                }
                if (dragging) {
                    drag((y - dragStartY) * DRAG_RATE);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startDrag(MotionEvent event, boolean down, float y) {
        dragging = true;
        pullingDown = down;
        dragStartY = y;
        if (animator != null) {
            animator.cancel();
        }
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void drag(float offset) {
        int max = maxDragHeight();
        if (pullingDown) {
            int value = (int) Math.min(Math.max(0, offset), max);
            moveSpinner(value);
            setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            float percent = value / (float) headerHeight;
            if (refreshHeader != null) {
                refreshHeader.onPullingDown(percent, value, headerHeight, max);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderPulling(refreshHeader, percent, value, headerHeight, max);
            }
        } else {
            // There is no footer view in this stub, so pulling up reveals only empty space below
            // the content, and every footer callback receives null where the library passes its
            // footer.
            int value = (int) Math.max(Math.min(0, offset), -max);
            moveSpinner(value);
            setState(-value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterPulling(null, -value / (float) footerHeight, -value, footerHeight, max);
            }
        }
    }

    private void release() {
        int max = maxDragHeight();
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            if (refreshHeader != null) {
                refreshHeader.onRefreshReleased(this, headerHeight, max);
            }
            animateSpinner(headerHeight, null);
            if (refreshHeader != null) {
                refreshHeader.onStartAnimator(this, headerHeight, max);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderStartAnimator(refreshHeader, headerHeight, max);
                multiPurposeListener.onRefresh(this);
            }
            if (refreshLoadmoreListener != null) {
                refreshLoadmoreListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            // The spinner goes back to 0 as soon as loading starts, so nothing stays in view while
            // loading; the library keeps its footer shown until finishLoadmore.
            setState(RefreshState.Loading);
            animateSpinner(0, null);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterStartAnimator(null, footerHeight, max);
                multiPurposeListener.onLoadmore(this);
            }
            if (refreshLoadmoreListener != null) {
                refreshLoadmoreListener.onLoadmore(this);
            }
        } else {
            float percent = spinner / (float) headerHeight;
            if (spinner > 0) {
                if (refreshHeader != null) {
                    refreshHeader.onReleasing(percent, spinner, headerHeight, max);
                }
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderReleasing(refreshHeader, percent, spinner, headerHeight, max);
                }
            } else if (spinner < 0 && multiPurposeListener != null) {
                multiPurposeListener.onFooterReleasing(null, -spinner / (float) footerHeight, -spinner, footerHeight, max);
            }
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    // ---------------------------------------------------------------- moving

    private int maxDragHeight() {
        return (int) (headerHeight * MAX_DRAG_RATE);
    }

    private void moveSpinner(int value) {
        spinner = value;
        applySpinner();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            // The header's getSpinnerStyle is never read here: every child, header included, is
            // shifted by the same amount, as with Translate. The library instead positions the
            // header according to the style it reports.
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
