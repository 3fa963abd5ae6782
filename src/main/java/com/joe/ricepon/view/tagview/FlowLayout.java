/*
 * Places visible children in rows (or columns when vertical) by computing each child's offset
 * while measuring and storing it in the child's LayoutParams, which onLayout then reads back with
 * padding added. onMeasure must therefore run before onLayout for the positions to be current.
 * Line length runs along the orientation and line thickness across it, so one loop serves both
 * directions. The layout's size is its longest line and the summed line thicknesses, without the
 * spacing after the last child or below the last line, plus padding.
 */
package com.joe.ricepon.view.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.joe.ricepon.R;

/**
 * 流式布局: children placed one after another along the orientation (horizontal by default),
 * starting a new line when the next does not fit or asks for one (layout_newLine). Spacing comes
 * from horizontalSpacing / verticalSpacing, or per child from its layout_*Spacing.
 */
public class FlowLayout extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Default gaps in pixels after each child, along a line and between lines; a child's own
     * layout spacing of zero or more replaces them.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Any value other than HORIZONTAL is treated as vertical by onMeasure.
     */
    private int orientation;
    /**
     * When set, each child gets a red outline after it draws, and the constructor also clears this
     * view's will-not-draw flag.
     */
    private boolean debugDraw;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
        orientation = a.getInteger(R.styleable.FlowLayout_orientation, HORIZONTAL);
        debugDraw = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        a.recycle();
        setWillNotDraw(!debugDraw);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space inside the padding; under UNSPECIFIED this size is ignored and nothing wraps for
        // lack of room.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        boolean horizontal = orientation == HORIZONTAL;
        int size = horizontal ? sizeWidth : sizeHeight;
        int mode = horizontal ? modeWidth : modeHeight;

        int lineThickness = 0, lineLength = 0, prevLinePosition = 0;
        int controlMaxLength = 0, controlMaxThickness = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is measured against the whole parent spec less padding, not against the
            // room left on the current line.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            int hSpacing = lp.horizontalSpacing >= 0 ? lp.horizontalSpacing : horizontalSpacing;
            int vSpacing = lp.verticalSpacing >= 0 ? lp.verticalSpacing : verticalSpacing;
            int childLength = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int childThickness = horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int spacingLength = horizontal ? hSpacing : vSpacing;
            int spacingThickness = horizontal ? vSpacing : hSpacing;

            // The fit test counts the spacing after the previous child, so with size 100, spacing
            // 10 and widths 40, 40, 30 the first two sit at x 0 and 50, lineLength reaches 100,
            // and the third (100 + 30 > 100) wraps to x 0.
            boolean newLine = lp.newLine || (mode != MeasureSpec.UNSPECIFIED && lineLength + childLength > size);
            // A wrap or layout_newLine on an empty line is ignored, so the first child, or one
            // longer than the size, stays on the current line and may overflow it.
            if (newLine && lineLength > 0) {
                // The next line starts after the previous line's thickest child plus its spacing;
                // a row of height 20 with vertical spacing 8 puts the next row at y 28.
                prevLinePosition = prevLinePosition + lineThickness;
                lineThickness = childThickness + spacingThickness;
                lineLength = childLength + spacingLength;
            } else {
                lineThickness = Math.max(lineThickness, childThickness + spacingThickness);
                lineLength += childLength + spacingLength;
            }
            // lineLength already includes this child and its trailing spacing, so subtracting both
            // gives where the child starts along the line.
            int posLength = lineLength - childLength - spacingLength;
            int posThickness = prevLinePosition;
            lp.x = horizontal ? posLength : posThickness;
            lp.y = horizontal ? posThickness : posLength;
            // The trailing spacing of each line's last child and the spacing below the last line
            // are left out of the measured size.
            controlMaxLength = Math.max(controlMaxLength, lineLength - spacingLength);
            controlMaxThickness = Math.max(controlMaxThickness, prevLinePosition + childThickness);
        }
        int measuredLength = controlMaxLength;
        int measuredThickness = controlMaxThickness;
        int width = (horizontal ? measuredLength : measuredThickness) + getPaddingLeft() + getPaddingRight();
        int height = (horizontal ? measuredThickness : measuredLength) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size under AT_MOST up to the limit and takes the given
        // size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // lp.x and lp.y are offsets within the content area; l and t are not needed because
            // child.layout takes coordinates relative to this view.
            int left = lp.x + getPaddingLeft();
            int top = lp.y + getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The outline is drawn after the child so it lies on top, using the child's laid-out
        // bounds.
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (debugDraw) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
        }
        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are replaced through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps only width and height, so the
        // casts in onMeasure and onLayout hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Per-child options read from layout_* attributes, plus the position that onMeasure computes
     * for the child.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Child offset within the content area, written by onMeasure and read by onLayout.
         */
        int x;
        int y;
        /**
         * -1 means use the layout's own spacing; any value of zero or more overrides it.
         */
        public int horizontalSpacing = -1;
        public int verticalSpacing = -1;
        public boolean newLine = false;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout_LayoutParams);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, -1);
            newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            a.recycle();
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
