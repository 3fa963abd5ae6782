/*
 * Hosts its own content and, on demand, one sheet view pinned to the bottom above a full-size dim
 * view. showWithSheetView adds the dim view and the sheet, and after layout slides the sheet up
 * from one sheet height below while fading the dim in. dismissSheet runs the reverse, and when the
 * slide ends removeSheetNow removes both views and notifies the dismissed listeners. The
 * dismissing flag and the sheetView identity checks stop late callbacks from acting on a sheet
 * that has since been replaced.
 */
package com.joe.ricepon.view.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 底部弹出层: the layout's own child is the content; showWithSheetView slides the given view up
 * from the bottom over a dim layer, a tap on the dim layer or dismissSheet slides it out and
 * tells the dismissed listeners.
 */
public class BottomSheetLayout extends FrameLayout {

    private static final long ANIMATION_DURATION = 250;

    /**
     * A set, so a listener added twice is told once; copy-on-write lets a listener change the set
     * while being notified.
     */
    private final CopyOnWriteArraySet<OnSheetDismissedListener> onSheetDismissedListeners = new CopyOnWriteArraySet<>();
    private View dimView;
    private View sheetView;
    /**
     * True from the start of the slide-out until removeSheetNow; a sheet in this state no longer
     * counts as showing.
     */
    private boolean dismissing = false;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return sheetView != null && !dismissing;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        if (listener != null) {
            onSheetDismissedListeners.add(listener);
        }
    }

    public void showWithSheetView(View view) {
        if (sheetView != null) {
            // An existing sheet is removed at once, without animation, and its listeners are still
            // told it was dismissed.
            removeSheetNow();
        }
        dismissing = false;
        dimView = new View(getContext());
        dimView.setBackgroundColor(Color.BLACK);
        dimView.setAlpha(0f);
        dimView.setOnClickListener(v -> dismissSheet());
        // Added before the sheet so the sheet draws above it; the dim view covers the content and
        // catches taps outside the sheet.
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sheetView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width is always full; only the view's own height is kept, wrap content by default, and
        // gravity pins it to the bottom.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // A view still attached elsewhere is detached first, as a view can have only one parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clickable so taps on the sheet stop there instead of reaching the dim view behind it and
        // dismissing.
        view.setClickable(true);
        addView(view, params);
        // Hidden until laid out, because the slide-in starts from the sheet's height.
        view.setVisibility(View.INVISIBLE);
        view.post(() -> {
            // Skipped if another sheet replaced this one, or dismissal began, before the post ran.
            if (sheetView != view || dismissing) {
                return;
            }
            view.setTranslationY(view.getHeight());
            view.setVisibility(View.VISIBLE);
            // setListener(null) clears the dismiss listener an earlier slide-out left on this
            // view's animator.
            view.animate().translationY(0).setDuration(ANIMATION_DURATION).setListener(null).start();
            dimView.animate().alpha(BaseViewTransformer.MAX_DIM_ALPHA).setDuration(ANIMATION_DURATION).start();
        });
    }

    public void dismissSheet() {
        if (sheetView == null || dismissing) {
            return;
        }
        dismissing = true;
        final View view = sheetView;
        dimView.animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        view.animate().translationY(view.getHeight()).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the sheet this animation was started for is removed; a sheet shown
                        // meanwhile is left alone.
                        if (sheetView == view) {
                            removeSheetNow();
                        }
                    }
                }).start();
    }

    private void removeSheetNow() {
        View view = sheetView;
        sheetView = null;
        if (view != null) {
            view.animate().cancel();
            removeView(view);
        }
        if (dimView != null) {
            dimView.animate().cancel();
            removeView(dimView);
        }
        sheetView = null;
        dimView = null;
        dismissing = false;
        // Listeners run after both views are gone and the flags reset, so a listener may show a
        // new sheet.
        for (OnSheetDismissedListener listener : onSheetDismissedListeners) {
            listener.onDismissed(this);
        }
    }
}
