/*
 * Fills a right triangle over the chosen Corner of the view, then rotates the canvas 45 degrees
 * about the centre to write the texts parallel to the triangle's long side. onMeasure sizes the
 * view from bandHeight, the stacked height of the paddings and texts, so onDraw's half-diagonal
 * comes back to about that height. Text and size setters call requestLayout because they change
 * the band, while colour and corner setters only redraw.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.joe.ricepon.R;

/**
 * 三角角标: a right triangle filling one corner of the view, with a primary and an optional
 * secondary text written along its long side.
 */
public class TriangleLabelView extends View {

    /**
     * XML values 1 to 4 map to these entries; from returns TOP_LEFT for any other value.
     */
    public enum Corner {
        TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_LEFT(3), BOTTOM_RIGHT(4);

        private final int type;

        Corner(int type) {
            this.type = type;
        }

        private boolean top() {
            return this == TOP_LEFT || this == TOP_RIGHT;
        }

        private boolean left() {
            return this == TOP_LEFT || this == BOTTOM_LEFT;
        }

        static Corner from(int type) {
            for (Corner c : values()) {
                if (c.type == type) {
                    return c;
                }
            }
            return TOP_LEFT;
        }
    }

    /**
     * Kept for converting dp in setLabelCenterPadding.
     */
    private final float density;
    private float topPadding;
    private float centerPadding;
    private float bottomPadding;
    private int backgroundColor;
    private Corner corner;
    private String primaryText = "";
    private String secondaryText = "";
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch objects reused on every measure and draw to avoid allocating.
     */
    private final Rect bounds = new Rect();
    private final Path path = new Path();

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleLabelView);
        // Padding defaults are dp values multiplied by density.
        topPadding = a.getDimension(R.styleable.TriangleLabelView_labelTopPadding, 7 * density);
        centerPadding = a.getDimension(R.styleable.TriangleLabelView_labelCenterPadding, 3 * density);
        bottomPadding = a.getDimension(R.styleable.TriangleLabelView_labelBottomPadding, 3 * density);
        backgroundColor = a.getColor(R.styleable.TriangleLabelView_backgroundColor, Color.parseColor("#66000000"));
        primaryPaint.setColor(a.getColor(R.styleable.TriangleLabelView_primaryTextColor, Color.WHITE));
        secondaryPaint.setColor(a.getColor(R.styleable.TriangleLabelView_secondaryTextColor, Color.WHITE));
        // Text size defaults are sp values multiplied by scaledDensity.
        primaryPaint.setTextSize(a.getDimension(R.styleable.TriangleLabelView_primaryTextSize, 11 * scaled));
        secondaryPaint.setTextSize(a.getDimension(R.styleable.TriangleLabelView_secondaryTextSize, 8 * scaled));
        String p = a.getString(R.styleable.TriangleLabelView_primaryText);
        String s = a.getString(R.styleable.TriangleLabelView_secondaryText);
        primaryText = p == null ? "" : p;
        secondaryText = s == null ? "" : s;
        // The style int goes to Typeface.defaultFromStyle; primary defaults to bold, secondary to
        // normal.
        primaryPaint.setTypeface(Typeface.defaultFromStyle(a.getInt(R.styleable.TriangleLabelView_primaryTextStyle, Typeface.BOLD)));
        secondaryPaint.setTypeface(Typeface.defaultFromStyle(a.getInt(R.styleable.TriangleLabelView_secondaryTextStyle, Typeface.NORMAL)));
        corner = Corner.from(a.getInt(R.styleable.TriangleLabelView_corner, 1));
        a.recycle();
        // Centre alignment puts each text's middle at x 0, the rotated axis through the view
        // centre.
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        trianglePaint.setStyle(Paint.Style.FILL);
    }

    public void setCorner(Corner corner) {
        this.corner = corner;
        invalidate();
    }

    public void setPrimaryText(String text) {
        // null becomes an empty string, so textHeight and drawText never receive null.
        primaryText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setPrimaryText(int resId) {
        setPrimaryText(getContext().getString(resId));
    }

    /**
     * @param size in sp
     */
    public void setPrimaryTextSize(float size) {
        // Converts sp to pixels with the current scaledDensity.
        primaryPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setPrimaryTextColor(int color) {
        primaryPaint.setColor(color);
        invalidate();
    }

    public void setPrimaryTextColorResource(int resId) {
        setPrimaryTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setTriangleBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setTriangleBackgroundColorResource(int resId) {
        setTriangleBackgroundColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * @param dp space between the two texts
     */
    public void setLabelCenterPadding(float dp) {
        centerPadding = dp * density;
        requestLayout();
        invalidate();
    }

    /**
     * Uses the glyph bounds of the actual characters, so the height depends on the text. An empty
     * text gives 0, which drops the secondary line and its centerPadding.
     */
    private float textHeight(Paint paint, String text) {
        if (text.isEmpty()) {
            return 0;
        }
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Height of the label band measured along the diagonal's normal.
     */
    private float bandHeight() {
        float secondary = textHeight(secondaryPaint, secondaryText);
        // Example: top 7 + primary 10 + bottom 3 = 20. Adding a secondary text of 8 with
        // centerPadding 3 gives 31.
        return topPadding + textHeight(primaryPaint, primaryText) + (secondary > 0 ? centerPadding + secondary : 0) + bottomPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast happens before doubling: band 20 → 28.28 → 28 → 56. With side 56, onDraw's
        // diagonalHalf is 56 / √2 / 2 ≈ 19.8, about the band. resolveSize lets the parent's
        // constraints override.
        int side = (int) (bandHeight() * Math.sqrt(2)) * 2;
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // (x0, y0) is the right-angle corner. The path runs along its horizontal edge to the far
        // side and back to the far end of its vertical edge, so the long side is the view's
        // diagonal.
        float x0 = corner.left() ? 0 : w;
        float y0 = corner.top() ? 0 : h;
        path.moveTo(x0, y0);
        path.lineTo(corner.left() ? w : 0, y0);
        path.lineTo(x0, corner.top() ? h : 0);
        path.close();
        trianglePaint.setColor(backgroundColor);
        canvas.drawPath(path, trianglePaint);

        // Saved so restoreToCount undoes the translate and rotate.
        int save = canvas.save();
        canvas.translate(w / 2f, h / 2f);
        // With these signs the canvas's negative y points to the corner for top corners and
        // positive y does so for bottom corners, so the text baseline is parallel to the long
        // side.
        boolean flip = corner == Corner.TOP_RIGHT || corner == Corner.BOTTOM_LEFT;
        canvas.rotate(flip ? 45 : -45);
        // the texts sit in the half of the square that the triangle covers
        float primaryH = textHeight(primaryPaint, primaryText);
        float secondaryH = textHeight(secondaryPaint, secondaryText);
        float diagonalHalf = (float) (Math.min(w, h) / Math.sqrt(2) / 2);
        if (corner.top()) {
            // Baselines start at the band's outer edge, -diagonalHalf, and step inward toward the
            // centre, with the primary text first.
            float y = -diagonalHalf + topPadding + primaryH;
            canvas.drawText(primaryText, 0, y, primaryPaint);
            if (secondaryH > 0) {
                canvas.drawText(secondaryText, 0, y + centerPadding + secondaryH, secondaryPaint);
            }
        } else {
            // Bottom corners stack upward from the outer edge: the secondary baseline comes first,
            // then the primary moves up past it by its height and centerPadding.
            float y = diagonalHalf - bottomPadding;
            if (secondaryH > 0) {
                canvas.drawText(secondaryText, 0, y, secondaryPaint);
                y -= secondaryH + centerPadding;
            }
            canvas.drawText(primaryText, 0, y, primaryPaint);
        }
        canvas.restoreToCount(save);
    }
}
