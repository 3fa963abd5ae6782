/*
 * Builds a title bar from the title_bar layout with a left area, a middle title area and a right
 * area, each made of text and image views. The constructor finds all the child views once. The
 * setters then change text, images, size, color or visibility directly on those views. The
 * direction-based setters put an icon on one side of a TextView, and the setTitle overloads also
 * set up a scrolling marquee. One click listener can be shared by all the clickable parts.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.R;
import com.jess.arms.utils.ArmsUtils;

public class TitleBar extends RelativeLayout {
    //back
    public RelativeLayout backLayout;
    public ImageView leftBackImage;
    public TextView leftText;
    public CircleImageView leftCircleImage;
    //title
    public RelativeLayout titleLayout;
    public CircleImageView titleImage;
    public TextView titleText;
    //right
    public ImageView rightImage;
    public TextView rightText;

    /**
     * Inner layout that takes the bar's background color.
     */
    public RelativeLayout contentLayout;

    /**
     * Passes null attributes to the two-argument constructor, so code and XML creation inflate the
     * same layout.
     */
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates title_bar straight into this view, so the lookups below search its new
        // children.
        inflate(context, R.layout.title_bar, this);
        backLayout = ((RelativeLayout) findViewById(R.id.left_back));
        leftBackImage = ((ImageView) findViewById(R.id.left_imag));
        leftText = ((TextView) findViewById(R.id.left_text));
        leftCircleImage = ((CircleImageView) findViewById(R.id.left_circle_image));
        titleLayout = ((RelativeLayout) findViewById(R.id.Relative_title));
        titleImage = ((CircleImageView) findViewById(R.id.title_circle_image));
        titleText = ((TextView) findViewById(R.id.title_text));
        rightImage = ((ImageView) findViewById(R.id.right_img));
        rightText = ((TextView) findViewById(R.id.right_text));
        contentLayout = ((RelativeLayout) findViewById(R.id.rl_content));
    }

    public ImageView getLeftBackView() {
        return leftBackImage;
    }

    public ImageView getRightImg() {
        return rightImage;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitle_text() {
        return titleText;
    }

    /**
     * Colors the inner contentLayout and not the TitleBar itself, so this does the same as
     * setTopBarBackground.
     */
    public void setBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    public void setLeftBack(Bitmap bitmap) {
        leftBackImage.setImageBitmap(bitmap);
    }

    public void setLeftBack(int resId) {
        leftBackImage.setImageResource(resId);
    }

    public void setLeftBackVisibility(boolean visible) {
        // 0 is View.VISIBLE. Hiding uses INVISIBLE rather than GONE, so the area keeps its space
        // and the rest of the bar does not shift.
        backLayout.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    public void setLeftCircleImage(Bitmap user_headimg) {
        leftCircleImage.setImageBitmap(user_headimg);
    }

    public void setLeftCircleImage(int resId) {
        leftCircleImage.setImageResource(resId);
    }

    public void setLeftCircleImageVisibility(boolean visible) {
        leftCircleImage.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    public void setLeftText(String content) {
        this.leftText.setText(content);
    }

    public void setLeftTextVisibility(boolean visible) {
        leftText.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    /**
     * @param drawableId 图片id
     * @param direction  上1，左2，下3，右4
     */
    public void setRightDrawable(int drawableId, int direction) {
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Any direction other than 1 to 4 matches no case, and the right text keeps its current
        // icons.
        switch (direction) {
            case 1:
                // Each case passes the drawable in one slot and null in the other three, so any
                // icon already on another side is removed.
                rightText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                rightText.setCompoundDrawables(drawable, null, null, null);
                break;
            case 3:
                rightText.setCompoundDrawables(null, null, null, drawable);
                break;
            case 4:
                rightText.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightImageVisibility(boolean visible) {
        rightImage.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    /**
     * The size is read in the TextView default unit, scaled pixels.
     */
    public void setRightSize(float size) {
        rightText.setTextSize(size);
    }

    public void setRightText(String content) {
        rightText.setText(content);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextVisibility(boolean visible) {
        rightText.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    /**
     * Besides the text, this turns on a single-line marquee, so a long title scrolls instead of
     * wrapping.
     */
    public void setTitle(String content) {
        titleText.setText(content);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSingleLine(true);
        // The scroll repeats three times and then stops.
        titleText.setMarqueeRepeatLimit(3);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        // A TextView marquee only runs while the view is focused or selected, so the title takes
        // focus here.
        titleText.requestFocus();
        titleText.setHorizontallyScrolling(true);
    }

    public void setTitle(int resId) {
        // Looks up the string through ArmsUtils with this view's context, then applies the same
        // marquee setup as the String overload.
        titleText.setText(ArmsUtils.getString(getContext(), resId));
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSingleLine(true);
        titleText.setMarqueeRepeatLimit(3);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        titleText.setHorizontallyScrolling(true);
    }


    /**
     * All six clickable parts share one listener, so the listener has to tell them apart, for
     * example by view id.
     */
    public void setTitleBarListener(OnClickListener mTitbarclick) {
        backLayout.setOnClickListener(mTitbarclick);
        leftText.setOnClickListener(mTitbarclick);
        titleLayout.setOnClickListener(mTitbarclick);
        rightImage.setOnClickListener(mTitbarclick);
        rightText.setOnClickListener(mTitbarclick);
        leftCircleImage.setOnClickListener(mTitbarclick);
    }

    /**
     * @param bit       图片位图
     * @param direction 上1，左2，下3，右4
     */
    public void setTitleBitmap(Bitmap bit, int direction) {
        // Wraps the bitmap in a BitmapDrawable, then sets bounds and picks a side the same way
        // setTitleDrawable does.
        Drawable drawable = new BitmapDrawable(bit);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A direction outside 1 to 4 leaves the title icons unchanged.
        switch (direction) {
            case 1:
                titleText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                titleText.setCompoundDrawables(drawable, null, null, null);
                break;
            case 3:
                titleText.setCompoundDrawables(null, null, null, drawable);
                break;
            case 4:
                titleText.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 设置标题图标，上1，左2，下3，右4
     */
    public void setTitleDrawable(int drawableId, int direction) {
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (direction) {
            case 1:
                titleText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                titleText.setCompoundDrawables(drawable, null, null, null);
                break;
            case 3:
                titleText.setCompoundDrawables(null, null, null, drawable);
                break;
            case 4:
                titleText.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    public void setTitleImage(Bitmap bitmap) {
        titleImage.setImageBitmap(bitmap);
    }

    public void setTitleImageVisibility(boolean visible) {
        titleImage.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    public void setTitleSize(float size) {
        titleText.setTextSize(size);
    }

    public void setTitleTextVisibility(boolean visible) {
        titleText.setVisibility(visible ? 0 : View.INVISIBLE);
    }

    public void setTopBarBackground(int bgColor) {
        contentLayout.setBackgroundColor(bgColor);
    }
}
