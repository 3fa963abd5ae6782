/*
 * Adjusts an activity's or fragment's view tree so the area under the status bar shows a chosen
 * color and bottom content clears the navigation bar, on API VANILLA_ICE_CREAM and above. The
 * status bar path searches for a view by resource entry name: first the status bar view ids, then
 * top bar and title bar names, then the first toolbar-like descendant. It resizes or tints that
 * view, inserts a generated colored spacer into its parent when needed, removes duplicate top
 * padding from ancestors, and then configures ImmersionBar with the chosen view. Original paddings
 * and margins are saved once as view tags, so each insets dispatch recomputes from those originals
 * instead of adding onto earlier results. The remaining methods set status bar icon darkness
 * through system UI flags, or through vendor window fields reached by reflection.
 */
package com.joe.ricepon.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.gyf.immersionbar.ImmersionBar;
import com.joe.ricepon.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 适配 Android 15+：统一处理顶部状态栏背景与底部导航栏间距。
 * <p>
 * 顶部状态栏：
 * <ol>
 *     <li>为状态栏找到对应的状态栏 view 或标题栏，设置高度为状态栏高度并设置统一颜色</li>
 *     <li>找不到现成的状态栏 view 时，在标题栏上方插入一个占位 View</li>
 *     <li>去掉父容器顶部为状态栏预留的 padding，避免重复留白</li>
 * </ol>
 * 这些方法只在 Android 15+ 生效，低版本直接跳过。
 * </p>
 * <p>
 * 底部导航适配：
 * <ol>
 *     <li>{@link #applyBottomNavigationMargin(View...)} 在原有底部 margin 上叠加导航栏高度</li>
 *     <li>{@link #applyBottomNavigationPadding(View...)} 在原有底部 padding 上叠加导航栏高度</li>
 * </ol>
 * </p>
 */
public class StatusBarCompatUtils {
    /**
     * Tag keys are resource ids, so these tags do not clash with other setTag(key, value) users on
     * the same views. This one records the color last painted on a tinted or generated status bar
     * view.
     */
    public static final int statusBarAppliedColorTag = R.id.status_bar_compact_applied_color;
    /**
     * Written by shiftPaddingForStatusBar. Any non-null value marks a view whose top padding has
     * already been reduced, so the reduction happens at most once per view.
     */
    public static final int statusBarOriginalPaddingTopTag = R.id.status_bar_compact_original_padding_top;
    /**
     * Written by addTopMarginForStatusBar, so repeated calls compute from the saved value. With an
     * original margin of 8 and a status bar of 63 px, every call yields 71 rather than 71, then
     * 134.
     */
    public static final int statusBarOriginalMarginTopTag = R.id.status_bar_compact_original_margin_top;
    /**
     * Boolean marker shared by applyNavigationBarPaddingListener and applySystemBarInsetsListener.
     * Both write the same four original-padding tags, so whichever runs first on a view fixes the
     * baseline for both.
     */
    public static final int systemBarInsetsAppliedTag = R.id.system_bar_insets_applied;
    public static final int systemBarInsetsOriginalPaddingLeftTag = R.id.system_bar_insets_original_padding_left;
    public static final int systemBarInsetsOriginalPaddingTopTag = R.id.system_bar_insets_original_padding_top;
    public static final int systemBarInsetsOriginalPaddingRightTag = R.id.system_bar_insets_original_padding_right;
    public static final int systemBarInsetsOriginalPaddingBottomTag = R.id.system_bar_insets_original_padding_bottom;
    /**
     * Boolean marker for applyNavigationBarMarginListener. The bottom-margin baseline saved beside
     * it is what applyNavigationBarMarginInsets adds the navigation inset to.
     */
    public static final int navigationBarMarginAppliedTag = R.id.navigation_bar_margin_applied;
    public static final int navigationBarOriginalMarginLeftTag = R.id.navigation_bar_original_margin_left;
    public static final int navigationBarOriginalMarginTopTag = R.id.navigation_bar_original_margin_top;
    public static final int navigationBarOriginalMarginRightTag = R.id.navigation_bar_original_margin_right;
    public static final int navigationBarOriginalMarginBottomTag = R.id.navigation_bar_original_margin_bottom;

    /**
     * Names tried in this order by findTopBarByStatusIds. A view found this way is itself resized
     * to the status bar height. The last entry is the entry name of
     * R.id.status_bar_compact_generated_view, so a spacer inserted by an earlier call is found
     * again on the next call.
     */
    public static final String[] statusBarViewIds = {
            "v_topbar_status_bar", "v_status_bar", "status_bar_compact_generated_view"
    };
    /**
     * Exact id names, resolved through getIdentifier and looked up with findViewById.
     * isStatusBarCandidate also accepts a view whose entry name equals one of them.
     */
    public static final String[] topBarIds = {
            "topbar", "topbar_no_binding", "top_bar", "title_bar_layout", "toolbar", "tool_bar", "include_title"
    };
    /**
     * Matched exactly, and by isStatusBarCandidate only for ViewGroups.
     */
    public static final String[] titleIds = {
            "title"
    };
    /**
     * Prefixes, not whole names: "toolbar_" matches an id named toolbar_main but not one named
     * toolbar.
     */
    public static final String[] titleBarIds = {
            "title_bar", "toolbar_", "top_bar"
    };
    /**
     * Suffix test applied to ViewGroups only; an id named layout_title would match.
     */
    public static final String[] titleSuffixes = {
            "_title"
    };

    /**
     * Silently ignores views whose layout params carry no margins. Otherwise it saves the margins
     * once and installs a listener that sets the bottom margin to the saved bottom margin plus the
     * navigation bar inset.
     */
    public static void applyNavigationBarMarginListener(View view) {
        ViewGroup.LayoutParams layoutParamsValue = view.getLayoutParams();
        if (!(layoutParamsValue instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        // The Boolean check keeps a second call from recording an already enlarged margin. With an
        // original of 16 and an inset of 48, the first pass sets 64; re-recording would make the
        // next pass 112.
        if (!(view.getTag(navigationBarMarginAppliedTag) instanceof Boolean)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutParamsValue;
            view.setTag(navigationBarMarginAppliedTag, true);
            view.setTag(navigationBarOriginalMarginLeftTag, layoutParams.leftMargin);
            view.setTag(navigationBarOriginalMarginTopTag, layoutParams.topMargin);
            view.setTag(navigationBarOriginalMarginRightTag, layoutParams.rightMargin);
            view.setTag(navigationBarOriginalMarginBottomTag, layoutParams.bottomMargin);
        }

        // A view holds one such listener, so this replaces any listener set earlier on the same
        // view. The lambda returns the insets unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> applyNavigationBarMarginInsets(v, insets));
        requestInsetsWhenAttached(view);
    }

    /**
     * Same flow as the margin variant, but pads the view itself. It shares the original-padding
     * tags with applySystemBarInsetsListener.
     */
    public static void applyNavigationBarPaddingListener(View view) {
        if (!(view.getTag(systemBarInsetsAppliedTag) instanceof Boolean)) {
            view.setTag(systemBarInsetsAppliedTag, true);
            view.setTag(systemBarInsetsOriginalPaddingLeftTag, view.getPaddingLeft());
            view.setTag(systemBarInsetsOriginalPaddingTopTag, view.getPaddingTop());
            view.setTag(systemBarInsetsOriginalPaddingRightTag, view.getPaddingRight());
            view.setTag(systemBarInsetsOriginalPaddingBottomTag, view.getPaddingBottom());
        }
        // Without this, scrolling children would be clipped at the added bottom padding instead of
        // drawing beneath the navigation bar.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }

        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> applyNavigationBarPaddingInsets(v, insets));
        requestInsetsWhenAttached(view);
    }

    /**
     * Computes the bottom margin from the saved original on every dispatch. Example: a saved 16
     * plus a navigation inset of 48 gives 64, and a later dispatch with inset 0 gives back 16.
     */
    public static WindowInsetsCompat applyNavigationBarMarginInsets(View view, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams layoutParamsValue = view.getLayoutParams();
        if (layoutParamsValue instanceof ViewGroup.MarginLayoutParams) {
            Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) layoutParamsValue;
            // Reads 0 when the tag is missing, so a view never registered through
            // applyNavigationBarMarginListener gets a margin equal to the inset alone.
            int originalBottomMargin = getAppliedIntTag(view, navigationBarOriginalMarginBottomTag);
            int bottomMarginValue = originalBottomMargin + navInsets.bottom;

            boolean marginChanged = layoutParams.bottomMargin != bottomMarginValue;
            layoutParams.bottomMargin = bottomMarginValue;

            // setLayoutParams requests a new layout. Skipping it when nothing changed keeps
            // repeated insets dispatches from re-laying out for no reason.
            if (marginChanged) {
                view.setLayoutParams(layoutParams);
            }
        }
        return insets;
    }

    /**
     * Restores left, top and right to their saved values and sets bottom to the saved bottom plus
     * the navigation inset. For example, a saved 12 plus 48 gives 60. Untagged sides read as 0.
     */
    public static WindowInsetsCompat applyNavigationBarPaddingInsets(View view, WindowInsetsCompat insets) {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(
                getIntTag(view, systemBarInsetsOriginalPaddingLeftTag),
                getIntTag(view, systemBarInsetsOriginalPaddingTopTag),
                getIntTag(view, systemBarInsetsOriginalPaddingRightTag),
                getIntTag(view, systemBarInsetsOriginalPaddingBottomTag) + navInsets.bottom);
        return insets;
    }

    /**
     * Uses the combined status and navigation bar insets for left, right and bottom. Top padding
     * is kept at its current value, so the status bar inset is never added here.
     */
    public static WindowInsetsCompat applySystemBarInsetsPadding(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(
                getIntTag(view, systemBarInsetsOriginalPaddingLeftTag) + systemInsets.left,
                view.getPaddingTop(),
                getIntTag(view, systemBarInsetsOriginalPaddingRightTag) + systemInsets.right,
                getIntTag(view, systemBarInsetsOriginalPaddingBottomTag) + systemInsets.bottom);
        return insets;
    }

    /**
     * Returns 0 when the tag is absent or not an Integer.
     */
    public static int getAppliedIntTag(View view, int tagKey) {
        Object tag = view.getTag(tagKey);
        return tag instanceof Integer ? (int) tag : 0;
    }

    /**
     * Same lookup as getAppliedIntTag; both default to 0.
     */
    public static int getIntTag(View view, int tagKey) {
        Object tag = view.getTag(tagKey);
        return tag instanceof Integer ? (int) tag : 0;
    }

    /**
     * The activity is only checked for null and is not read otherwise. The window setup is left
     * entirely to ImmersionBar.
     */
    public static boolean applyAndroid15PlusTransparentStatusBar(
            @Nullable Activity activity, @Nullable ImmersionBar immersionBar, boolean darkFont, boolean fits) {
        if (activity == null || immersionBar == null) {
            return false;
        }
        // Below the API level the method returns false, telling the caller nothing was configured.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }
        immersionBar.transparentStatusBar()
                .statusBarDarkFont(darkFont)
                .fitsSystemWindows(fits)
                .keyboardEnable(true)
                .init();
        return true;
    }

    /**
     * Returns true whenever ImmersionBar was initialized by one of the paths below, and false only
     * when inputs are null or the API level is too low.
     */
    public static boolean applyAndroid15PlusStatusBar(
            @Nullable Activity activity, @Nullable ImmersionBar immersionBar, @ColorInt int backgroundColor,
            boolean darkFont, boolean fits) {
        if (activity == null || immersionBar == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }

        View contentRoot = activity.findViewById(android.R.id.content);
        // decorView may be null when the activity has no window; the search helpers used later
        // accept a null root.
        View decorView = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        // An empty content frame means no layout has been set yet, so there is nothing to tint. A
        // transparent, non-fitting bar is configured instead.
        if (isEmptyContentView(contentRoot)) {
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(darkFont)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .init();
            return true;
        }

        return applyStatusBarCore(immersionBar, contentRoot, decorView, backgroundColor, darkFont, fits);
    }

    /**
     * Defers the work through applyStatusBarAndRetry until the content root has processed its
     * pending messages. It returns quietly when there is no content view.
     */
    public static void applyAndroid15PlusStatusBarWhenReady(
            @Nullable Activity activity, @Nullable ImmersionBar immersionBar, @ColorInt int backgroundColor,
            boolean darkFont, boolean fits) {
        if (activity == null || immersionBar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        View contentRoot = activity.findViewById(android.R.id.content);
        if (contentRoot == null) {
            return;
        }
        // post runs the block on the UI thread after work already queued on that looper, such as
        // the pending layout pass.
        contentRoot.post(() -> {
            applyStatusBarAndRetry(activity, immersionBar, backgroundColor, darkFont, fits, contentRoot);
        });
    }

    /**
     * Applies once now and again 32 ms later. The second pass finds the tags and the generated
     * spacer left by the first, so it updates sizes and colors instead of adding views or shifting
     * padding twice.
     */
    public static void applyStatusBarAndRetry(
            Activity activity, ImmersionBar immersionBar, int backgroundColor,
            boolean darkFont, boolean fits, View contentRoot) {
        applyAndroid15PlusStatusBar(activity, immersionBar, backgroundColor, darkFont, fits);
        contentRoot.postDelayed(
                () -> retryApplyAndroid15PlusStatusBar(activity, immersionBar, backgroundColor, darkFont, fits),
                32);
    }

    public static void retryApplyAndroid15PlusStatusBar(
            Activity activity, ImmersionBar immersionBar, int backgroundColor, boolean darkFont, boolean fits) {
        applyAndroid15PlusStatusBar(activity, immersionBar, backgroundColor, darkFont, fits);
    }

    /**
     * Pads the first child of android.R.id.content, or the content view itself when it has no
     * children, by the system bar insets on left, right and bottom.
     */
    public static void applyAndroid15PlusSystemBarInsets(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        View contentRoot = activity.findViewById(android.R.id.content);
        View child = unwrapContentChild(contentRoot);
        if (child == null) {
            return;
        }
        applySystemBarInsetsListener(child);
    }

    /**
     * Skips a null array and null entries. Each remaining view keeps its own baseline in tags, so
     * calling this again with the same views does not stack the padding.
     */
    public static void applyBottomNavigationPadding(@Nullable View... views) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            applyNavigationBarPaddingListener(view);
        }
    }

    /**
     * Views whose layout params lack margins are skipped inside applyNavigationBarMarginListener.
     */
    public static void applyBottomNavigationMargin(@Nullable View... views) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            applyNavigationBarMarginListener(view);
        }
    }

    /**
     * Same behavior as the Activity overload; the fragment is only checked for null.
     */
    public static boolean applyAndroid15PlusTransparentStatusBar(
            @Nullable Fragment fragment, @Nullable ImmersionBar immersionBar, boolean darkFont, boolean fits) {
        if (fragment == null || immersionBar == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }
        immersionBar.transparentStatusBar()
                .statusBarDarkFont(darkFont)
                .fitsSystemWindows(fits)
                .keyboardEnable(true)
                .init();
        return true;
    }

    /**
     * Returns false when the fragment is not attached to an activity. It returns true without
     * changing anything when the fragment has no view yet, or when the host already shows a bar
     * outside this fragment.
     */
    public static boolean applyAndroid15PlusStatusBar(
            @Nullable Fragment fragment, @Nullable ImmersionBar immersionBar, @ColorInt int backgroundColor,
            boolean darkFont, boolean fits) {
        if (fragment == null || immersionBar == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }

        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        View fragmentView = fragment.getView();
        if (fragmentView == null) {
            return true;
        }

        // 宿主 Activity 在 Fragment 之外已有可见的状态栏 view 或标题栏时，不再处理
        View contentRoot = activity.findViewById(android.R.id.content);
        // Both searches cover the whole activity content, not just the fragment, to detect bars
        // owned by the host.
        View topBarFromContent = findTopBarByStatusIds(contentRoot);
        View statusBarTarget = findStatusBarTargetView(contentRoot);
        // The generated spacer is excluded, so a spacer created by this class does not count as
        // the host's own top bar.
        boolean hasExternalTopBar = topBarFromContent != null
                && topBarFromContent.getId() != R.id.status_bar_compact_generated_view
                && isVisibleOutside(topBarFromContent, fragmentView);
        boolean hasExternalTarget = isVisibleOutside(statusBarTarget, fragmentView);
        if (hasExternalTopBar || hasExternalTarget) {
            return true;
        }

        // decorView is passed as null, so only the fragment's own subtree is searched and
        // modified.
        return applyStatusBarCore(immersionBar, fragmentView, null, backgroundColor, darkFont, fits);
    }

    /**
     * Tries three cases in order. First, a dedicated status bar view found by id is resized and
     * tinted. Second, a toolbar-like target gets a colored spacer above it. Third, with nothing
     * found, the status bar is configured by ImmersionBar alone. Every path initializes
     * ImmersionBar and returns true.
     */
    public static boolean applyStatusBarCore(
            ImmersionBar immersionBar, View contentRoot, View decorView,
            @ColorInt int backgroundColor, boolean darkFont, boolean fits) {
        // The content tree is searched first, and the decor tree only when nothing is found there.
        View topBarFromContent = findTopBarByStatusIds(contentRoot);
        if (topBarFromContent == null) {
            topBarFromContent = findTopBarByStatusIds(decorView);
        }
        if (topBarFromContent != null) {
            // The found view is sized to the system status bar height and filled with the color,
            // and it becomes the view ImmersionBar uses below.
            setStatusBarHeight(topBarFromContent);
            topBarFromContent.setBackgroundColor(backgroundColor);
            topBarFromContent.setTag(statusBarAppliedColorTag, backgroundColor);

            // A top bar or toolbar under it is tinted too, so both share one color. The ancestors
            // of that bar then lose any top padding already reserved for the status bar.
            View bestTarget = tintFirstStatusBarView(contentRoot, decorView, backgroundColor);
            if (bestTarget != null) {
                fitAncestorsToStatusBar(contentRoot, bestTarget);
                fitAncestorsToStatusBar(decorView, bestTarget);
            } else {
                // With no top bar to anchor on, padding is removed only from the roots above the
                // status view itself.
                shiftPaddingForStatusBar(contentRoot, topBarFromContent);
                shiftPaddingForStatusBar(decorView, topBarFromContent);
            }

            // The view is passed through statusBarView and fitsSystemWindows is not set here, so
            // the fits argument has no effect in this branch.
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(darkFont)
                    .statusBarView(topBarFromContent)
                    .keyboardEnable(true)
                    .init();
            return true;
        }

        // Second case: a top bar or toolbar target, searched in content first and then in decor.
        View targetView = findStatusBarTargetView(contentRoot);
        if (targetView == null) {
            targetView = findStatusBarTargetView(decorView);
        }
        if (targetView != null) {
            tintStatusBarView(targetView, backgroundColor);
            fitAncestorsToStatusBar(contentRoot, targetView);
            fitAncestorsToStatusBar(decorView, targetView);

            // A vertical LinearLayout parent gets a spacer just above the target. If the parent is
            // not one, a RelativeLayout spacer is tried, then an overlay in the content frame.
            View statusBarView = insertLinearStatusBarView(targetView, backgroundColor);
            if (statusBarView == null) {
                statusBarView = createOrFindStatusBarView(targetView, contentRoot, decorView, backgroundColor);
            }
            if (statusBarView != null) {
                immersionBar.transparentStatusBar()
                        .statusBarDarkFont(darkFont)
                        .statusBarView(statusBarView)
                        .keyboardEnable(true)
                        .init();
            } else {
                // No spacer could be placed, so the fits argument decides whether the window fits
                // the system bars.
                immersionBar.transparentStatusBar()
                        .statusBarDarkFont(darkFont)
                        .fitsSystemWindows(fits)
                        .keyboardEnable(true)
                        .init();
            }
            return true;
        }

        // Third case: no bar found anywhere. With fits set, the bar becomes opaque white with dark
        // icons, ignoring backgroundColor and darkFont.
        if (fits) {
            immersionBar.autoDarkModeEnable(true)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .statusBarColorInt(Color.WHITE)
                    .init();
        } else {
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(darkFont)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .init();
        }
        return true;
    }

    /**
     * False for a null target. isShown also requires every ancestor to be visible and the view to
     * be attached. A target inside contentRoot, including contentRoot itself, does not count as
     * outside.
     */
    public static boolean isVisibleOutside(View target, View contentRoot) {
        return target != null && target.isShown() && !isDescendantOf(target, contentRoot);
    }

    /**
     * A view counts as its own descendant. The walk stops, returning false, when it reaches a
     * parent that is not a View, such as the window's view root.
     */
    public static boolean isDescendantOf(View target, View ancestor) {
        View current = target;
        while (current != null) {
            if (current == ancestor) {
                return true;
            }
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            current = (View) parent;
        }
        return false;
    }

    /**
     * True only for the android content ViewGroup while it has no children; any other view returns
     * false.
     */
    public static boolean isEmptyContentView(View view) {
        return view instanceof ViewGroup
                && view.getId() == android.R.id.content
                && ((ViewGroup) view).getChildCount() == 0;
    }

    /**
     * Insets are dispatched only to attached views, so on a detached view the request is deferred
     * to attach time. The listener removes itself, so it fires at most once.
     */
    public static void requestInsetsWhenAttached(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Returns the first child of the android content frame. Any other view, including null or an
     * empty content frame, is returned as is.
     */
    public static View unwrapContentChild(View view) {
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (view.getId() == android.R.id.content && viewGroup.getChildCount() > 0) {
            return viewGroup.getChildAt(0);
        }
        return view;
    }

    /**
     * Saves the original padding once, then installs the system-bar padding listener. Unlike the
     * navigation variants, it requests insets immediately without waiting for attach.
     */
    public static void applySystemBarInsetsListener(View view) {
        if (!(view.getTag(systemBarInsetsAppliedTag) instanceof Boolean)) {
            view.setTag(systemBarInsetsAppliedTag, true);
            view.setTag(systemBarInsetsOriginalPaddingLeftTag, view.getPaddingLeft());
            view.setTag(systemBarInsetsOriginalPaddingTopTag, view.getPaddingTop());
            view.setTag(systemBarInsetsOriginalPaddingRightTag, view.getPaddingRight());
            view.setTag(systemBarInsetsOriginalPaddingBottomTag, view.getPaddingBottom());
        }
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> applySystemBarInsetsPadding(v, insets));
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Returns the tinted target, or null when neither tree contains one; the caller uses that to
     * choose between two padding adjustments.
     */
    public static View tintFirstStatusBarView(View contentRoot, View decorView, int backgroundColor) {
        View target = findStatusBarTargetView(contentRoot);
        if (target == null) {
            target = findStatusBarTargetView(decorView);
        }
        if (target != null) {
            tintStatusBarView(target, backgroundColor);
        }
        return target;
    }

    /**
     * Name order decides the result: the first name in statusBarViewIds with a match in the tree
     * wins, wherever that view sits.
     */
    public static View findTopBarByStatusIds(View root) {
        return findViewByIdNames(root, statusBarViewIds);
    }

    public static View findStatusBarTargetView(@Nullable View root) {
        return findStatusBarTarget(root);
    }

    /**
     * Search order is: an exact top bar id that qualifies as a candidate, then a view whose id
     * starts with a title bar prefix, then the first candidate in a depth-first walk. A Toolbar
     * wrapped by MyAppToolbar is replaced by its wrapper.
     */
    public static View findStatusBarTarget(@Nullable View root) {
        if (root == null) {
            return null;
        }
        // A match that is GONE, or that fails the candidate test, falls through to the next search
        // rather than ending it.
        View view = findViewByIdNames(root, topBarIds);
        if (view != null && isStatusBarCandidate(view)) {
            return unwrapToolbar(view);
        }
        view = findViewByNamesOrDescendant(root, titleBarIds);
        if (view != null && isStatusBarCandidate(view)) {
            return unwrapToolbar(view);
        }
        return findFirstToolbarDescendant(root);
    }

    /**
     * getIdentifier returns 0 for names the app package does not define, and those names are
     * skipped. findViewById also matches the root itself.
     */
    public static View findViewByIdNames(View root, String[] names) {
        if (root == null) {
            return null;
        }
        Resources resources = root.getResources();
        String packageName = root.getContext().getPackageName();
        for (String name : names) {
            int id = resources.getIdentifier(name, "id", packageName);
            if (id != 0) {
                View view = root.findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The root is tested first and then its descendants, so a root whose id matches a prefix is
     * returned even when a child would also match.
     */
    public static View findViewByNamesOrDescendant(View root, String... names) {
        if (root != null && root.getId() != View.NO_ID && startsWithResourceName(root, names)) {
            return root;
        }
        return findDescendantByResourceName(root, names);
    }

    /**
     * Pre-order depth-first: each child is tested before its own subtree, and before later
     * siblings. The root itself is not tested here.
     */
    public static View findDescendantByResourceName(View root, String... names) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) root;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (startsWithResourceName(child, names)) {
                return child;
            }
            View descendant = findDescendantByResourceName(child, names);
            if (descendant != null) {
                return descendant;
            }
        }
        return null;
    }

    /**
     * Views with ids created at runtime have no resource entry; getResourceEntryName throws for
     * them, and the result is false.
     */
    public static boolean startsWithResourceName(View view, String... names) {
        if (view == null || view.getId() == View.NO_ID) {
            return false;
        }
        String entryName;
        try {
            entryName = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return false;
        }
        for (String name : names) {
            if (entryName.startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pre-order search that includes root. A GONE view is not returned itself, but its children
     * are still searched.
     */
    public static View findFirstToolbarDescendant(View root) {
        if (root == null) {
            return null;
        }
        if (isStatusBarCandidate(root)) {
            return unwrapToolbar(root);
        }
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) root;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            View target = findFirstToolbarDescendant(child);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    /**
     * Accepts visible or invisible views that are toolbars, ViewGroups whose id ends in "_title"
     * or equals "title", or views whose id starts with a title bar prefix or equals a top bar
     * name.
     */
    public static boolean isStatusBarCandidate(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return false;
        }
        return view instanceof MyAppToolbar
                || view instanceof Toolbar
                || view instanceof android.widget.Toolbar
                || (view instanceof ViewGroup && endsWithResourceName(view, titleSuffixes))
                || (view instanceof ViewGroup && equalsResourceName(view, titleIds))
                || startsWithResourceName(view, titleBarIds)
                || equalsResourceName(view, topBarIds);
    }

    /**
     * Exact entry-name match. A view with no id, or with an id that has no resource entry, never
     * matches.
     */
    public static boolean equalsResourceName(View view, String[] names) {
        String entryName = getResourceEntryName(view);
        if (TextUtils.isEmpty(entryName)) {
            return false;
        }
        for (String name : names) {
            if (TextUtils.equals(entryName, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Suffix variant of equalsResourceName, with the same handling of views that have no id.
     */
    public static boolean endsWithResourceName(View view, String... names) {
        String entryName = getResourceEntryName(view);
        if (TextUtils.isEmpty(entryName)) {
            return false;
        }
        for (String name : names) {
            if (entryName.endsWith(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing, which lets callers treat views with no id and views with
     * runtime ids alike.
     */
    public static String getResourceEntryName(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * A Toolbar directly inside MyAppToolbar is replaced by the wrapper, so tinting, spacers and
     * margins apply to the whole composite bar.
     */
    public static View unwrapToolbar(View view) {
        if (view instanceof Toolbar && view.getParent() instanceof MyAppToolbar) {
            return (View) view.getParent();
        }
        return view;
    }

    /**
     * Pushes the view down by the status bar height, computed from the saved original margin. For
     * example, 8 plus 63 gives 71, and repeated calls leave 71. It does nothing when the height is
     * 0 or the params lack margins.
     */
    public static void addTopMarginForStatusBar(View view) {
        int statusBarHeight = getStatusBarHeight(view.getContext());
        if (statusBarHeight <= 0 || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int originalTopMargin;
        Object tag = view.getTag(statusBarOriginalMarginTopTag);
        if (tag instanceof Integer) {
            originalTopMargin = (int) tag;
        } else {
            originalTopMargin = params.topMargin;
            view.setTag(statusBarOriginalMarginTopTag, originalTopMargin);
        }
        int newTopMargin = originalTopMargin + statusBarHeight;
        if (params.topMargin != newTopMargin) {
            params.topMargin = newTopMargin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Removes one status bar height from the root's top padding when target lies strictly inside
     * root. With padding 80 and a height of 63, the new padding is 17. Padding smaller than the
     * height is left alone.
     */
    public static void shiftPaddingForStatusBar(View root, View target) {
        if (root == null || target == null || root == target || !isDescendantOf(target, root)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(root.getContext());
        if (statusBarHeight <= 0 || root.getPaddingTop() < statusBarHeight) {
            return;
        }
        // The saved value doubles as a done marker, so the 32 ms retry and later calls do not
        // subtract the height a second time.
        if (root.getTag(statusBarOriginalPaddingTopTag) != null) {
            return;
        }
        root.setTag(statusBarOriginalPaddingTopTag, root.getPaddingTop());
        root.setPadding(
                root.getPaddingLeft(),
                root.getPaddingTop() - statusBarHeight,
                root.getPaddingRight(),
                root.getPaddingBottom());
    }

    /**
     * Fills the view with the color. For MyAppToolbar it also calls setTitleBarBg, and it records
     * the color in the tag.
     */
    public static void tintStatusBarView(View view, int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
        if (view instanceof MyAppToolbar) {
            ((MyAppToolbar) view).setTitleBarBg(backgroundColor);
        }
        view.setTag(statusBarAppliedColorTag, backgroundColor);
    }

    public static void fitAncestorsToStatusBar(View root, View target) {
        if (root == null) {
            return;
        }
        shiftPaddingForStatusBar(root, target);
        ViewParent parent = target.getParent();
        // The walk goes from the target's parent upward, clearing fitsSystemWindows so the
        // framework does not add status bar padding on top of the shift. A null root changes
        // nothing. If root is not an ancestor, the walk continues to the top of the view tree.
        while (parent instanceof View) {
            View parentView = (View) parent;
            parentView.setFitsSystemWindows(false);
            shiftPaddingForStatusBar(parentView, target);
            if (parentView == root) {
                break;
            }
            parent = parentView.getParent();
        }
    }

    /**
     * Prefers a spacer inside a RelativeLayout parent. Otherwise it overlays a spacer on the
     * content frame and pushes the target down by a top margin, so the target is not hidden under
     * the overlay.
     */
    public static View createOrFindStatusBarView(View target, View contentRoot, View decorView, int backgroundColor) {
        View relativeStatusBarView = insertRelativeStatusBarView(target, backgroundColor);
        if (relativeStatusBarView != null) {
            return relativeStatusBarView;
        }

        View statusBarView = insertFrameStatusBarView(contentRoot, decorView, backgroundColor);
        if (statusBarView != null) {
            addTopMarginForStatusBar(target);
        }
        return statusBarView;
    }

    /**
     * Returns null unless the direct parent is a RelativeLayout and the status bar height is
     * known.
     */
    public static View insertRelativeStatusBarView(View target, int backgroundColor) {
        if (!(target.getParent() instanceof RelativeLayout)) {
            return null;
        }
        RelativeLayout parent = (RelativeLayout) target.getParent();
        int statusBarHeight = getStatusBarHeight(parent.getContext());
        if (statusBarHeight <= 0) {
            return null;
        }
        View statusBarView = parent.findViewById(R.id.status_bar_compact_generated_view);
        // findViewById searches the whole subtree, so a spacer found deeper than a direct child is
        // ignored and a new one is added to this parent.
        if (statusBarView == null || statusBarView.getParent() != parent) {
            statusBarView = new View(target.getContext());
            statusBarView.setId(R.id.status_bar_compact_generated_view);
            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Index 0 puts the spacer first in drawing order, and ALIGN_PARENT_TOP pins it to the
            // top edge.
            parent.addView(statusBarView, 0, topParams);
        } else {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null && params.height != statusBarHeight) {
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }
        }
        statusBarView.setBackgroundColor(backgroundColor);
        statusBarView.setTag(statusBarAppliedColorTag, backgroundColor);

        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        if (targetParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetParams;
            // The target stops aligning to the top and is laid out below the spacer, which keeps
            // the two from overlapping.
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.BELOW, R.id.status_bar_compact_generated_view);
            target.setLayoutParams(params);
        }
        return statusBarView;
    }

    /**
     * The spacer is added to the android content frame, searched in content first and then in
     * decor. It returns null when neither tree contains that frame.
     */
    public static View insertFrameStatusBarView(View contentRoot, View decorView, int backgroundColor) {
        ViewGroup contentFrame = findContentFrame(contentRoot);
        if (contentFrame == null) {
            contentFrame = findContentFrame(decorView);
        }
        if (contentFrame == null) {
            return null;
        }

        View statusBarView = contentFrame.findViewById(R.id.status_bar_compact_generated_view);
        if (statusBarView == null) {
            statusBarView = new View(contentFrame.getContext());
            statusBarView.setId(R.id.status_bar_compact_generated_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(contentFrame.getContext()));
            params.gravity = Gravity.TOP;
            contentFrame.addView(statusBarView, params);
        }
        // Moving the spacer to the end of the child list makes it draw above content that was
        // added after it.
        statusBarView.bringToFront();
        statusBarView.setBackgroundColor(backgroundColor);
        statusBarView.setTag(statusBarAppliedColorTag, backgroundColor);
        return statusBarView;
    }

    /**
     * Depth-first search for a FrameLayout with the android content id, returning the first one
     * found, including root itself.
     */
    public static ViewGroup findContentFrame(View root) {
        if (root instanceof FrameLayout && root.getId() == android.R.id.content) {
            return (ViewGroup) root;
        }
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) root;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ViewGroup contentFrame = findContentFrame(viewGroup.getChildAt(i));
            if (contentFrame != null) {
                return contentFrame;
            }
        }
        return null;
    }

    /**
     * Works only when the target's direct parent is a vertical LinearLayout. The spacer is
     * inserted at the target's index, which places it directly above the target.
     */
    public static View insertLinearStatusBarView(View target, int backgroundColor) {
        if (!(target.getParent() instanceof LinearLayout)) {
            return null;
        }
        LinearLayout parent = (LinearLayout) target.getParent();
        if (parent.getOrientation() != LinearLayout.VERTICAL) {
            return null;
        }
        View statusBarView = parent.findViewById(R.id.status_bar_compact_generated_view);
        int statusBarHeight = getStatusBarHeight(parent.getContext());
        if (statusBarView == null) {
            statusBarView = new View(target.getContext());
            statusBarView.setId(R.id.status_bar_compact_generated_view);
            // The target is a direct child here, so indexOfChild is not negative; the max keeps a
            // non-negative index regardless.
            int index = Math.max(parent.indexOfChild(target), 0);
            parent.addView(statusBarView, index,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        } else {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null && params.height != statusBarHeight) {
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }
        }
        statusBarView.setBackgroundColor(backgroundColor);
        statusBarView.setTag(statusBarAppliedColorTag, backgroundColor);
        return statusBarView;
    }

    /**
     * Leaves the view unchanged when the height is unknown, when the view has no layout params, or
     * when the height already matches.
     */
    public static void setStatusBarHeight(View view) {
        int statusBarHeight = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (statusBarHeight > 0 && params != null && params.height != statusBarHeight) {
            params.height = statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    /**
     * Reads the framework status_bar_height dimen in pixels, or 0 when it is not found. This is a
     * resource value, not the live window inset.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * A color of 0 means the status bar color is left unchanged.
     */
    public static void setStatusBarFontIconDark(Activity activity, boolean dark) {
        setStatusBarFontIconDark(activity, dark, 0);
    }

    /**
     * Lets content lay out under the status bar and makes the window draw the bar background
     * itself. The color argument is a resource id, and 0 gives a transparent bar.
     */
    public static void setTranslucentStatus(Activity activity, @ColorRes int color) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color == 0 ? Color.TRANSPARENT : activity.getResources().getColor(color));
    }

    /**
     * The first branch uses the vendor reflection path. The other branch sets system UI flags and
     * clears the content frame's padding; the vendor check inside it only adds a flag change
     * first.
     */
    public static void setStatusBarFontIconDark(Activity activity, boolean dark, @ColorRes int color) {
        if (isMiuiDevice()) {
            setStatusBarDarkIconCompat(activity, dark);
        } else {
            if (isMeizuDevice()) {
                setMeizuStatusBarDarkIcon(activity, dark);
            }
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setSystemUiVisibility replaces every flag, so this drops LAYOUT_STABLE and
                    // keeps only fullscreen layout and light status bar.
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Removes any padding the content frame held, so content starts under the status bar
            // together with the fullscreen layout flag.
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        }
        // A non-zero color resource is resolved and applied as the status bar color.
        if (color != 0) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(color));
        }
    }

    /**
     * getMethod either returns a Method or throws, so the result is true whenever Build declares
     * hasSmartBar. Otherwise the manufacturer string comparison decides.
     */
    public static boolean isMeizuDevice() {
        try {
            Method method = Build.class.getMethod("hasSmartBar", null);
            return method != null || TextUtils.equals("Meizu", Build.MANUFACTURER);
        } catch (Exception e) {
            return TextUtils.equals("Meizu", Build.MANUFACTURER);
        }
    }

    public static boolean isMiuiDevice() {
        Properties properties = new Properties();
        return properties.getProperty("ro.miui.ui.version.code", null) != null
                || properties.getProperty("ro.miui.ui.version.name", null) != null
                || properties.getProperty("ro.miui.internal.storage", null) != null;
    }

    /**
     * Sets or clears one vendor flag bit by reflection. For example, with the bit 0b0001 and
     * current flags 0b0100, dark gives 0b0101 and light gives 0b0100. Any failure is logged and
     * the window is left as it was.
     */
    public static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field Flag_dark_status_bar_icon = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                Flag_dark_status_bar_icon.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = Flag_dark_status_bar_icon.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes makes the window apply the changed flag field.
                window.setAttributes(lp);
            } catch (Exception e) {
                Log.w("StatusBarUtils", "setStatusBarDarkIcon: failed");
            }
        }
    }

    /**
     * From API M the standard light status bar flag is used; on older versions the vendor window
     * method is called through reflection.
     */
    public static void setStatusBarDarkIconCompat(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setModernDarkStatusBarIcon(activity, dark);
        } else {
            setMiuiDarkStatusBarIcon(activity, dark);
        }
    }

    /**
     * Dark replaces all flags with light status bar plus fullscreen layout. Light clears only the
     * light status bar bit and keeps every other flag.
     */
    public static void setModernDarkStatusBarIcon(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setMiuiDarkStatusBarIcon(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing the flag as the mask limits the
            // change to that one bit, and the value sets it or clears it to 0.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
