// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this app.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A vertical layout around a scrollable view (the refreshable view) with a loading bar hidden
 * above and below it. Pulling down at the top (Mode PULL_FROM_START or BOTH) or up at the end
 * (PULL_FROM_END or BOTH) past the bar's height and releasing starts a refresh: the listener is
 * called and the bar stays until {@link #onRefreshComplete()}. Views added from XML go into the
 * refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY and older aliases for pulling down and up;
     * this stub has only these four.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when a pull in either direction is released into a refresh. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told separately of a pull down (from the start) and a pull up (from the end). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int ANIMATION_MS = 200;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int barHeight;
    private final int touchSlop;
    private final boolean built;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private boolean refreshing;
    private boolean dragging;
    private boolean fromStart;
    private float downY;
    private float dragStartY;
    private ValueAnimator animator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only vertical pulling exists in this stub; the library also lays out horizontally,
        // chosen by each subclass's scroll direction.
        setOrientation(VERTICAL);
        barHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        setPadding(0, -barHeight, 0, -barHeight);
        built = true;
    }

    /** Makes the scrollable view this layout wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // When the refreshable view is not a ViewGroup, this stub adds the child to this layout
        // itself, unlike the library, which throws UnsupportedOperationException.
        if (built && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * The library also has setRefreshing() to start a refresh from code; this stub starts one only
     * from a released pull.
     */
    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh: the bar slides away and pulling works again. */
    public final void onRefreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        animateTo(0, () -> {
            headerLayout.reset();
            footerLayout.reset();
        });
    }

    /** The labels of the start bar, the end bar, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) headerLayout.setPullLabel(label);
                if (includeEnd) footerLayout.setPullLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) headerLayout.setReleaseLabel(label);
                if (includeEnd) footerLayout.setReleaseLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) headerLayout.setRefreshingLabel(label);
                if (includeEnd) footerLayout.setRefreshingLabel(label);
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) headerLayout.setLastUpdatedLabel(label);
                if (includeEnd) footerLayout.setLastUpdatedLabel(label);
            }
        };
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** True when the refreshable view shows its top, so a pull down may start. */
    protected boolean isReadyForPullStart() {
        // These checks are abstract in the library, where each subclass decides; this stub gives
        // every subclass a default from canScrollVertically.
        return !refreshableView.canScrollVertically(-1);
    }

    /** True when the refreshable view shows its end, so a pull up may start. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled() || mode == Mode.DISABLED) {
            return super.dispatchTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing) {
                    float dy = y - downY;
                    if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        startDrag(event, true, y);
                    } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        startDrag(event, false, y);
                    }
                }
                if (dragging) {
                    float distance = (y - dragStartY) / FRICTION;
                    int offset = fromStart ? (int) Math.max(0, distance) : (int) Math.min(0, distance);
                    scrollTo(0, -offset);
                    LoadingLayout bar = fromStart ? headerLayout : footerLayout;
                    if (Math.abs(offset) >= barHeight) {
                        bar.releaseToRefresh();
                    } else {
                        bar.pullToRefresh();
                    }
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

    private void startDrag(MotionEvent event, boolean start, float y) {
        dragging = true;
        fromStart = start;
        dragStartY = y;
        if (animator != null) {
            animator.cancel();
        }
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release() {
        int pulled = Math.abs(getScrollY());
        if (pulled >= barHeight) {
            refreshing = true;
            LoadingLayout bar = fromStart ? headerLayout : footerLayout;
            bar.refreshing();
            animateTo(fromStart ? -barHeight : barHeight, null);
            // The listener is called at once, while the bar is still sliding into place, unlike
            // the library, which calls it only after that scroll has finished.
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            } else if (onRefreshListener2 != null) {
                if (fromStart) {
                    onRefreshListener2.onPullDownToRefresh(this);
                } else {
                    onRefreshListener2.onPullUpToRefresh(this);
                }
            }
        } else {
            animateTo(0, () -> {
                headerLayout.reset();
                footerLayout.reset();
            });
        }
    }

    private void animateTo(int scrollY, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), scrollY);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        if (end != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (getScrollY() == scrollY) {
                        end.run();
                    }
                }
            });
        }
        animator.start();
    }
}
