/*
 * A ConstraintLayout that keeps the press and enable alpha from its parent class and adds
 * dividers, a rounded border, shadows and size limits through one QMUILayoutHelper built in every
 * constructor. Nearly every IQMUILayout method passes straight to that helper. Those that change
 * what is drawn then call invalidate, and width or height limit changes also request layout.
 * Drawing and measuring both consult the helper: dispatchDraw paints its dividers and border after
 * the children, and onMeasure lets it rewrite the measure specs and may measure twice.
 */
package com.mitador.ricepon.mvp.base.ui.widget.constraintLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUILayoutHelper;

public class QMUIConstraintLayout extends QMUIAlphaConstraintLayout implements IQMUILayout {


    public QMUIConstraintLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Holds all divider, border, radius, shadow and limit state. It is set in init from each
     * constructor, so the overrides rely on it being non-null once construction finishes.
     */
    private QMUILayoutHelper mLayoutHelper;

    /**
     * Gives the helper the XML attributes and default style so it can read them; the shorter
     * constructors pass null attrs or a 0 default style.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mLayoutHelper = new QMUILayoutHelper(context, attrs, defStyle, this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The base call draws the children first, so the dividers and then the round border are
        // painted on top of them, with the border last over the dividers.
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper may replace the incoming specs, for example to apply a limit set through
        // setWidthLimit or setHeightLimit, and the first pass uses the adjusted specs.
        widthMeasureSpec = mLayoutHelper.getMeasuredWidthSpec(widthMeasureSpec);
        heightMeasureSpec = mLayoutHelper.getMeasuredHeightSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper receives each adjusted spec and the size just measured and returns a spec; if
        // it returns the same spec, no further pass is needed.
        int widthOffset = mLayoutHelper.handleMiniWidth(widthMeasureSpec, getMeasuredWidth());
        int heightOffset = mLayoutHelper.handleMiniHeight(heightMeasureSpec, getMeasuredHeight());
        // A second measure runs only if either spec changed, and both specs go into it together,
        // so a change in width alone still remeasures with the unchanged height spec.
        if (widthMeasureSpec != widthOffset || heightMeasureSpec != heightOffset) {
            super.onMeasure(widthOffset, heightOffset);
        }
    }

    @Override
    public int getHideRadiusSide() {
        return mLayoutHelper.getHideRadiusSide();
    }

    @Override
    public int getRadius() {
        return mLayoutHelper.getRadius();
    }

    @Override
    public float getShadowAlpha() {
        return mLayoutHelper.getShadowAlpha();
    }

    @Override
    public int getShadowColor() {
        return mLayoutHelper.getShadowColor();
    }

    @Override
    public int getShadowElevation() {
        return mLayoutHelper.getShadowElevation();
    }

    @Override
    public void onlyShowBottomDivider(int color, int height, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowBottomDivider(color, height, insetLeft, insetRight);
        // Divider setters only update helper state, so invalidate is needed for dispatchDraw to
        // repaint with the new divider.
        invalidate();
    }

    @Override
    public void onlyShowLeftDivider(int color, int width, int insetTop, int insetBottom) {
        mLayoutHelper.onlyShowLeftDivider(color, width, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void onlyShowRightDivider(int color, int width, int insetTop, int insetBottom) {
        mLayoutHelper.onlyShowRightDivider(color, width, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void onlyShowTopDivider(int color, int height, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowTopDivider(color, height, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void setBorderColor(@ColorInt int color) {
        // Border changes also need a redraw, since the border is painted in dispatchDraw.
        mLayoutHelper.setBorderColor(color);
        invalidate();
    }

    @Override
    public void setBorderWidth(int width) {
        mLayoutHelper.setBorderWidth(width);
        invalidate();
    }

    @Override
    public void setBottomDividerAlpha(int alpha) {
        mLayoutHelper.setBottomDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public boolean setHeightLimit(int limit) {
        // Layout and redraw are requested only when the helper reports that the limit changed,
        // because a limit alters the measure specs used in onMeasure; the method itself returns
        // true either way.
        if (mLayoutHelper.setHeightLimit(limit)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void setHideRadiusSide(int side) {
        // Unlike the divider and border setters, the radius, shadow and outline setters here call
        // neither invalidate nor requestLayout, so any refresh is left to the helper or the
        // caller.
        mLayoutHelper.setHideRadiusSide(side);
    }

    @Override
    public void setLeftDividerAlpha(int alpha) {
        mLayoutHelper.setLeftDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public void setOuterNormalColor(int color) {
        mLayoutHelper.setOuterNormalColor(color);
    }

    @Override
    public void setOutlineExcludePadding(boolean excludePadding) {
        mLayoutHelper.setOutlineExcludePadding(excludePadding);
    }

    @Override
    public void setOutlineInset(int left, int top, int right, int bottom) {
        mLayoutHelper.setOutlineInset(left, top, right, bottom);
    }

    @Override
    public void setRadius(int radius) {
        mLayoutHelper.setRadius(radius);
    }

    @Override
    public void setRadius(int radius, int hideRadiusSide) {
        mLayoutHelper.setRadius(radius, hideRadiusSide);
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    @Override
    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowAlpha);
    }

    @Override
    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    @Override
    public void setRightDividerAlpha(int alpha) {
        mLayoutHelper.setRightDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public void setShadowAlpha(float shadowAlpha) {
        mLayoutHelper.setShadowAlpha(shadowAlpha);
    }

    @Override
    public void setShadowColor(int color) {
        mLayoutHelper.setShadowColor(color);
    }

    @Override
    public void setShadowElevation(int elevation) {
        mLayoutHelper.setShadowElevation(elevation);
    }

    @Override
    public void setShowBorderOnlyBeforeL(boolean show) {
        mLayoutHelper.setShowBorderOnlyBeforeL(show);
        invalidate();
    }

    @Override
    public void setTopDividerAlpha(int alpha) {
        mLayoutHelper.setTopDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public void setUseThemeGeneralShadowElevation() {
        mLayoutHelper.setUseThemeGeneralShadowElevation();
    }

    @Override
    public boolean setWidthLimit(int limit) {
        // Works like setHeightLimit but for the width spec, and likewise returns true whatever the
        // helper reports.
        if (mLayoutHelper.setWidthLimit(limit)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void updateBottomDivider(int color, int height, int insetLeft, int insetRight) {
        mLayoutHelper.updateBottomDivider(color, height, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void updateLeftDivider(int color, int width, int insetTop, int insetBottom) {
        mLayoutHelper.updateLeftDivider(color, width, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateRightDivider(int color, int width, int insetTop, int insetBottom) {
        mLayoutHelper.updateRightDivider(color, width, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateTopDivider(int color, int height, int insetLeft, int insetRight) {
        mLayoutHelper.updateTopDivider(color, height, insetLeft, insetRight);
        invalidate();
    }

    /**
     * Separator color updates go to the helper without an invalidate here, unlike
     * updateLeftDivider and the other divider updates above.
     */
    @Override
    public void updateLeftSeparatorColor(int color) {
        mLayoutHelper.updateLeftSeparatorColor(color);
    }

    @Override
    public void updateRightSeparatorColor(int color) {
        mLayoutHelper.updateRightSeparatorColor(color);
    }

    @Override
    public void updateTopSeparatorColor(int color) {
        mLayoutHelper.updateTopSeparatorColor(color);
    }

    @Override
    public void updateBottomSeparatorColor(int color) {
        mLayoutHelper.updateBottomSeparatorColor(color);
    }

    /**
     * These queries read the helper's current state directly, so they reflect the latest setter
     * calls even before the next draw.
     */
    @Override
    public boolean hasTopSeparator() {
        return mLayoutHelper.hasTopSeparator();
    }

    @Override
    public boolean hasRightSeparator() {
        return mLayoutHelper.hasRightSeparator();
    }

    @Override
    public boolean hasLeftSeparator() {
        return mLayoutHelper.hasLeftSeparator();
    }

    @Override
    public boolean hasBottomSeparator() {
        return mLayoutHelper.hasBottomSeparator();
    }

    @Override
    public boolean hasBorder() {
        return mLayoutHelper.hasBorder();
    }
}
