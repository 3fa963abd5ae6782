/*
 * Draws one circle per page of a bound ViewPager, in a row or a column, with a filled circle
 * marking the current page. setViewPager registers this view as the pager's page-change listener;
 * the pager's scroll and selection callbacks then update currentPage, snapPage and pageOffset and
 * trigger a redraw, and each callback is passed on to an optional outer listener. onDraw places
 * circles three radii apart, optionally centred along the long axis. Measuring sizes the view from
 * the page count and radius when the spec is not exact.
 */
package com.joe.ricepon.view.autoviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joe.ricepon.R;

/**
 * 圆点指示器: one circle per page of the pager, the current one filled with fillColor; with
 * snap off the filled circle slides along while swiping.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private float radius;
    private final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Page the pager scrolls from, or the selected page; together with pageOffset it places the
     * sliding fill when snap is off.
     */
    private int currentPage;
    /**
     * Page last selected; the fill uses it when snap is on, so it moves only on selection.
     */
    private int snapPage;
    private float pageOffset;
    private int orientation;
    private boolean centered;
    private boolean snap;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor no attributes are read, and the paints keep their default colors.
        if (isInEditMode()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, LinearLayout.HORIZONTAL);
        paintPageFill.setStyle(Paint.Style.FILL);
        paintPageFill.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.TRANSPARENT));
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, Color.parseColor("#FFDDDDDD")));
        paintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density));
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.parseColor("#FFFFFFFF")));
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_android_background);
        if (background != null) {
            setBackground(background);
        }
        a.recycle();
    }

    public void setFillColor(int fillColor) {
        paintFill.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        paintPageFill.setColor(pageColor);
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // An index past a shrunken adapter is pulled back to the last page; setCurrentItem asks
        // for a fresh draw instead of finishing this one.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        int longSize, longPaddingBefore, longPaddingAfter, shortPaddingBefore;
        if (orientation == LinearLayout.HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }
        // Centres sit 3 radii apart, one diameter plus a one-radius gap. With centered, e.g. width
        // 200, no padding, radius 6 and 4 pages: longOffset = 6 + 100 - 36 = 70, giving centres
        // 70, 88, 106 and 124.
        final float threeRadius = radius * 3;
        final float shortOffset = shortPaddingBefore + radius;
        float longOffset = longPaddingBefore + radius;
        if (centered) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }
        // The page fill shrinks by half the stroke width to sit inside the outline; with no stroke
        // both radii stay equal and no outline is drawn.
        float pageFillRadius = radius;
        if (paintStroke.getStrokeWidth() > 0) {
            pageFillRadius -= paintStroke.getStrokeWidth() / 2.0f;
        }
        for (int i = 0; i < count; i++) {
            float drawLong = longOffset + (i * threeRadius);
            float dX = orientation == LinearLayout.HORIZONTAL ? drawLong : shortOffset;
            float dY = orientation == LinearLayout.HORIZONTAL ? shortOffset : drawLong;
            // With the default transparent page color the page fill is skipped.
            if (paintPageFill.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, paintPageFill);
            }
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, paintStroke);
            }
        }
        // With snap on the fill jumps on selection; otherwise it follows the swipe, e.g. page 1 at
        // offset 0.5 with radius 6 puts it 27 px past the first centre.
        float cx = (snap ? snapPage : currentPage) * threeRadius;
        if (!snap) {
            cx += pageOffset * threeRadius;
        }
        float dX = orientation == LinearLayout.HORIZONTAL ? longOffset + cx : shortOffset;
        float dY = orientation == LinearLayout.HORIZONTAL ? shortOffset : longOffset + cx;
        canvas.drawCircle(dX, dY, radius, paintFill);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing; a previous pager has this listener removed
        // first.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // Circles are counted from the adapter, so binding a pager without one throws.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Both pages start at the pager's current item, so the fill starts in the right place
        // whether snap is on or off.
        currentPage = snapPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // currentPage is updated here as well, without waiting for the pager's callbacks.
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kept so onPageSelected can tell a swipe in progress from an idle, programmatic change.
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the first page shown, so an offset of 0..1 moves the fill toward the next
        // page.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With snap off and a scroll under way, onPageScrolled keeps driving the fill, so it
        // slides rather than jumps.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            snapPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureShort(widthMeasureSpec), measureLong(heightMeasureSpec));
        }
    }

    private int measureLong(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Without a bound pager the spec size is taken as it is.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            return specSize;
        }
        int count = pageCount();
        // Long side is padding plus count diameters plus count-1 one-radius gaps plus 1 px, e.g. 4
        // pages, radius 6 and no padding give 48 + 18 + 1 = 67 px, capped by an AT_MOST size.
        int result = (int) ((orientation == LinearLayout.HORIZONTAL ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom()) + (count * 2 * radius) + (count - 1) * radius + 1);
        return specMode == MeasureSpec.AT_MOST ? Math.min(result, specSize) : result;
    }

    private int measureShort(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        // Short side is one diameter plus padding plus 1 px, e.g. radius 6 and no padding give 13
        // px.
        int result = (int) (2 * radius + (orientation == LinearLayout.HORIZONTAL ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight()) + 1);
        return specMode == MeasureSpec.AT_MOST ? Math.min(result, specSize) : result;
    }
}
