/*
 * Turns a ViewPager's adapter titles into a row of TextView tabs inside a horizontal scroll view
 * and paints an indicator, underline and dividers under them. setViewPager must come first: it
 * registers the inner PageListener and calls notifyDataSetChanged, which rebuilds the tabs and,
 * after the next layout pass, syncs the strip with the pager's current item. During a swipe the
 * listener feeds the page position and fraction into currentPosition and currentPositionOffset.
 * onDraw blends the indicator from those two fields, and scrollToChild uses them to keep the
 * active tab in view. A settled page selection restyles the tabs and goes on to sendBroadcast.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joe.ricepon.R;

import java.util.Locale;

/**
 * 页签条: one text tab per page title of the pager, an indicator under the current tab that
 * follows the swipe, an underline and dividers. On the member card screen (fromType 1) a page
 * change is also broadcast (REFRESH_ACTION with the position) so the page can reload.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Receivers filter on this action; sendBroadcast limits the intent to this app's package and
     * adds the position as a String extra named "position".
     */
    public static final String REFRESH_ACTION = "com.joe.ricepon.function.membercard.refresh";
    /**
     * sendBroadcast sends only when fromType equals this value; the default fromType of 0 sends
     * nothing.
     */
    public static final int FROM_MEMBER_CARD = 1;

    /**
     * The scroll view's only child. Tab i is child i, and onDraw, scrollToChild and
     * updateTabStyles all index children by page position.
     */
    private final LinearLayout tabsContainer;
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    /**
     * Width 0 with weight 1 splits the strip width equally among the tabs when shouldExpand is
     * set.
     */
    private final LinearLayout.LayoutParams expandedTabLayoutParams;
    /**
     * Kept as one instance so setViewPager can remove it before adding it, which keeps a single
     * registration when called again.
     */
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private int tabCount;
    /**
     * currentPosition is the left page of the swipe in progress and drives the indicator and
     * scrolling. selectedPosition is the last selected page and drives text colour and bold, so
     * the two differ mid-swipe.
     */
    private int currentPosition = 0;
    private int selectedPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page.
     */
    private float currentPositionOffset = 0f;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand = false;
    private boolean textAllCaps = false;
    /**
     * Distance kept between the active tab's left edge and the strip's left edge once scrolled.
     */
    private int scrollOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    /**
     * 0 means the indicator width is not capped.
     */
    private int maxLineWidth;
    private int underlineMarginTop;
    private int dividerWidth;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;
    private int tabBackgroundResId;
    /**
     * Last scroll position applied by scrollToChild, used to skip repeated scrollTo calls with the
     * same value.
     */
    private int lastScrollX = 0;
    private int fromType = 0;
    private boolean smoothScroll = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport lets the tab container stretch to the strip width, which the expanded
        // weights need. A ViewGroup skips onDraw unless setWillNotDraw(false) is set, so without
        // it no indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // dp defaults converted to pixels here; the styled attributes read below override them.
        scrollOffset = dp(52);
        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(12);
        dividerWidth = dp(1);
        // Stored in pixels because updateTabStyles applies it with COMPLEX_UNIT_PX.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        // 0 means tabs get no background resource.
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        maxLineWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsMaxLineWidth, 0);
        selectedTabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_selectedTabTextColor, selectedTabTextColor);
        tabTextSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_tabTextSize, tabTextSize);
        underlineMarginTop = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_underlineMarginTop, 0);
        a.recycle();

        rectPaint.setStyle(Paint.Style.FILL);
        // Divider thickness comes only from dividerWidth; no attribute sets it.
        dividerPaint.setStrokeWidth(dividerWidth);
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * Converts dp to pixels and truncates, e.g. 52 dp at density 1.5 gives 78.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param smoothScroll whether a tap on a tab scrolls the pager smoothly
     */
    public void setViewPager(ViewPager pager, boolean smoothScroll) {
        this.pager = pager;
        this.smoothScroll = smoothScroll;
        // The adapter must be set on the pager before this call; its count and titles build the
        // tabs.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Remove then add, so repeated calls never register the listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch; call it again after the adapter's count or titles
        // change. pager must already be set.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab.
            addTextTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
        // Tab positions exist only after layout, so syncing waits for the next global layout and
        // removes the listener so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = pager.getCurrentItem();
                selectedPosition = currentPosition;
                updateTabStyles();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        // A tap only moves the pager; the page listener then restyles the tabs and scrolls.
        tab.setOnClickListener(v -> pager.setCurrentItem(position, smoothScroll));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Inserting at position keeps child order equal to page order.
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * The selected tab gets selectedTabTextColor in bold, the others tabTextColor in normal
     * weight. Upper-casing is repeated on each call, which changes nothing after the first time.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            }
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
                tab.setTypeface(null, i == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
                if (textAllCaps) {
                    tab.setText(tab.getText().toString().toUpperCase(Locale.getDefault()));
                }
            }
        }
    }

    /**
     * offset is how many pixels the swipe has moved past the tab's left edge. Example: left 300,
     * offset 40, scrollOffset 78 gives 262. The first tab at rest skips the subtraction, so the
     * strip can rest at 0.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Paints in order: indicator, full-width underline, then dividers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Linear blend toward the next tab. Example: current tab spans 0–100, next spans 100–220,
        // offset 0.25, giving left 25 and right 130.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // Shrinks the indicator around its centre, e.g. span 0–120 with a 40 px cap becomes 40–80.
        if (maxLineWidth > 0 && lineRight - lineLeft > maxLineWidth) {
            float center = (lineLeft + lineRight) / 2;
            lineLeft = center - maxLineWidth / 2f;
            lineRight = center + maxLineWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        rectPaint.setColor(underlineColor);
        // Drawn from the bottom up. A positive underlineMarginTop moves the top edge down and
        // makes the line thinner.
        canvas.drawRect(0, height - underlineHeight + underlineMarginTop, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // One divider at the right edge of each tab except the last, inset by dividerPadding at
        // top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Tells the page at the current position to reload (member card screen only).
     */
    public void sendBroadcast() {
        if (fromType != FROM_MEMBER_CARD || pager == null) {
            return;
        }
        Intent intent = new Intent(REFRESH_ACTION);
        intent.setPackage(getContext().getPackageName());
        // Sent as a String, so receivers must read a string extra.
        intent.putExtra("position", String.valueOf(pager.getCurrentItem()));
        getContext().sendBroadcast(intent);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTabTextColor = color;
        // Before setViewPager tabCount is 0, so the colour is only stored until tabs exist.
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        // Without a pager the value waits for setViewPager. With one, the tabs are rebuilt to pick
        // up the other layout params.
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the leftmost visible page. Scrolling follows the finger by that fraction
            // of the tab's width.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            if (child != null) {
                scrollToChild(position, (int) (positionOffset * child.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the swipe settles, snap to the current item with no offset so a partial scroll
            // is not left behind.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            sendBroadcast();
        }
    }
}
