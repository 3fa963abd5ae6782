/*
 * Builds a reusable title bar by inflating R.layout.title_toolbar as a child, binding its left,
 * center and two right-hand regions to fields, and exposing chainable setters that each return
 * this. The constructors run inflation and then binding, so every setter and getter relies on that
 * order having completed. Setters that change the left text's or the first right slot's visibility
 * call resetTitleLayout, which pads the center title to keep it centered. getView gives id-based
 * access under the inflated root through a SparseArray cache. initDefault wires a back button
 * whose click passes through an AndroidAOP join point before the activity is finished.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;

/**
 * @Description: androidx 自定义通用标题栏
 */
public class MyAppToolbar extends FrameLayout {


    /**
     * Cache for getView, keyed by view id. A lookup that found nothing stores null, and
     * SparseArray.get also returns null for an absent key, so a missing id is searched again on
     * every call.
     */
    private SparseArray<View> views;//存储findViewById(int id)方法
    /**
     * Root of the inflated title_toolbar layout, set once in initView; getView searches only below
     * it.
     */
    private View parentView;


    /**
     * Filled by bindView from the inflated layout. If the layout lacks one of the ids, that field
     * stays null and every setter touching it throws NullPointerException.
     */
    Toolbar toolbar;
    RelativeLayout rlLeftLayout;
    TextView tvLeftText;
    ImageView ivLeftImg;

    RelativeLayout rlCenterLayout;
    TextView tvCenterText;
    ImageView ivTitltRightImg;
    ImageView ivCenterImg;

    /**
     * First right-hand slot: setRightOneImg and setRightOneIvVisibility change this container's
     * visibility, and resetTitleLayout reads it to choose the title padding.
     */
    FrameLayout flRightOne;
    ImageView ivRightImgOne;
    TextView tvRightOne;
    /**最多能装下中文的字母长度 */
    public static final int chinese_max_Length = 12;

    /**
     * Second right-hand slot; resetTitleLayout does not read its visibility, so showing or hiding
     * it leaves the title padding unchanged.
     */
    FrameLayout flRightTwo;
    ImageView ivRightImgTwo;
    TextView tvRightTwo;

    /**
     * 绑定View对象
     */
    private void bindView() {
        // findViewById searches this view's own hierarchy, so binding only works after initView
        // has added the inflated layout as a child. Each cast throws ClassCastException if the
        // layout holds a different view type under that id.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rlLeftLayout = (RelativeLayout) findViewById(R.id.rl_title_left);
        tvLeftText = (TextView) findViewById(R.id.tv_title_left);
        ivLeftImg = (ImageView) findViewById(R.id.iv_title_left);
        rlCenterLayout = (RelativeLayout) findViewById(R.id.rl_title_center);
        tvCenterText = (TextView) findViewById(R.id.tv_title_center);
        ivTitltRightImg = (ImageView) findViewById(R.id.iv_title_tv_right);
        ivCenterImg = (ImageView) findViewById(R.id.iv_title_center);
        flRightOne = (FrameLayout) findViewById(R.id.fl_title_right_one);
        ivRightImgOne = (ImageView) findViewById(R.id.iv_title_right_one);
        tvRightOne = (TextView) findViewById(R.id.tv_title_right_one);
        flRightTwo = (FrameLayout) findViewById(R.id.fl_title_right_two);
        ivRightImgTwo = (ImageView) findViewById(R.id.iv_title_right_two);
        tvRightTwo = (TextView) findViewById(R.id.tv_title_right_two);
    }

    public MyAppToolbar(Context context) {
        this(context, null);
    }

    public MyAppToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The cache is created before initView so getView is
     * usable once construction returns. defStyleAttr reaches only the FrameLayout superclass and
     * is not applied to the inflated children.
     */
    public MyAppToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = new SparseArray<>();
        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        // Inflating with a null parent drops the root's layout attributes from the XML, so addView
        // gives it default layout params. The root is kept in parentView for getView and
        // getParentView, and bindView must run after this addView.
        addView(parentView = View.inflate(context, R.layout.title_toolbar, null));
        bindView();
    }


    /**
     * 默认样式
     */
    public MyAppToolbar initDefault(Activity activity, int bgColor, String title) {
        // Sets the back icon, the bar colour, a click listener on the left region and the title,
        // in that order. Any listener set earlier through setLeftOnclickListenter is replaced. The
        // lambda does not finish the activity itself; it goes through _lambda$initDefault$0 so the
        // click passes the join point. The listener holds the activity for as long as the toolbar
        // keeps the listener.
        this.setLeftImg(com.jaydenxiao.common.R.drawable.icon_return)
                .setTitleBarBg(bgColor)
                .setLeftOnclickListenter((view) -> _lambda$initDefault$0(activity, view))
                .setCenterText(title);
        return this;
    }

    /**
     * 返回按钮点击的实际逻辑，供切面调用
     */
    @AopKeep
    public static final void _lambda$initDefault$0$$d8c8d058d7a6b8e22ee457bbd3f1640e$$AndroidAOP(Activity activity,
            View view) {
        // Target method that the join point reaches through
        // MyAppToolbar$Invoke2de3939f9704224fb7d7504d2a0c74b4; it finishes the activity captured
        // in initDefault.
        activity.finish();
    }

    /**
     * 返回按钮点击，经由 ViewOnClickCut 切面执行
     */
    @AopKeep
    private static void _lambda$initDefault$0(Activity activity, View view) {
        // Describes the call for AndroidAOP: the owning class, a null target because the method is
        // static, the join point name, and the name of the method that does the work.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(MyAppToolbar.class, null, "lambda$initDefault$0",
                "lambda$initDefault$0$$d8c8d058d7a6b8e22ee457bbd3f1640e$$AndroidAOP");
        // Only the cut class named here is matched for this join point.
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // Argument classes, parameter names and return class describe the target's signature to
        // the cut. They must stay in step with the args array below and with the casts in the
        // invoker class.
        joinPoint.setArgClasses(new Class[]{Activity.class, View.class});
        joinPoint.setParamNames(new String[]{"activity", "v"});
        joinPoint.setReturnClass(void.class);
        // The invoker instance is what the join point calls to run the static target with these
        // two arguments, cast back to Activity and View.
        joinPoint.setArgs(new Object[]{activity, view}, new MyAppToolbar$Invoke2de3939f9704224fb7d7504d2a0c74b4());
        // Hands control to the join point. Whether and when finish runs depends on the cut that
        // handles the call, which reaches the target through the invoker.
        joinPoint.joinPointExecute(null);
    }

    /**
     * These getters return the bound child views directly. Callers can change visibility through
     * them without triggering resetTitleLayout.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTvLeftText() {
        return tvLeftText;
    }

    public RelativeLayout getRlCenterLayout() {
        return rlCenterLayout;
    }

    public RelativeLayout getRlLeftLayout() {
        return rlLeftLayout;
    }

    public View getParentView() {
        return parentView;
    }

    public ImageView getIvLeftImg() {
        return ivLeftImg;
    }

    public ImageView getIvCenterImg() {
        return ivCenterImg;
    }

    public ImageView getIvTitltRightImg() {
        return ivTitltRightImg;
    }

    public ImageView getIvRightImgOne() {
        return ivRightImgOne;
    }

    public ImageView getIvRightImgTwo() {
        return ivRightImgTwo;
    }

    public FrameLayout getFlRightOne() {
        return flRightOne;
    }

    public FrameLayout getFlRightTwo() {
        return flRightTwo;
    }

    public TextView getTvCenterText() {
        return tvCenterText;
    }

    public TextView getTvRightOne() {
        return tvRightOne;
    }

    public TextView getTvRightTwo() {
        return tvRightTwo;
    }

    /**
     * 根据id获取控件 自带缓存
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // Checks the cache first, then falls back to parentView.findViewById and stores the
        // result. An id outside the inflated layout yields null, and the helpers below dereference
        // it at once. The cast to T is unchecked, so a wrong target type fails with
        // ClassCastException where the result is assigned.
        View view = views.get(viewId);
        if (view == null) {
            view = parentView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    /**
     * Returns the cache field itself, so clearing or editing it changes what getView returns next.
     */
    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * 以子View中最大的测量高度作为自身高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the caller's width spec but an UNSPECIFIED height, so it
        // reports its natural height. The tallest height wins and is passed to super as EXACTLY.
        // For children of 56 px and 48 px the view becomes 56 px high, whatever height the parent
        // offered. With no children it is 0.
        int childCount = getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {

            View childAt = getChildAt(i);
            // 会重新去调用每个子View再次测量（measure方法）
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int measuredHeight = childAt.getMeasuredHeight();

            if (measuredHeight > height) {
                height = measuredHeight;
            }
        }
        // super measures the children again with this exact height, so the final measured height
        // equals the tallest child's natural height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 重新设置中间view的padding，使得它居中
     */
    public void resetTitleLayout() {

        // 8 is View.GONE. Left text gone and first right slot visible: the title text and center
        // image get a dp_35 left padding. Left text visible and right slot gone: they get a dp_68
        // right padding. Both gone: zero padding. Any other pair, including INVISIBLE on either
        // side or both visible, leaves the current padding as it was.
        if (8 == tvLeftText.getVisibility() && flRightOne.getVisibility() == View.VISIBLE) {

            // setPadding replaces all four sides, so padding set earlier through
            // setCenterTextPadding or setCenterImgPadding is lost whenever one of these branches
            // runs.
            tvCenterText.setPadding(getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_35), 0, 0, 0);
            ivCenterImg.setPadding(getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_35), 0, 0, 0);

            ivCenterImg.invalidate();
            tvCenterText.invalidate();
        } else if (View.VISIBLE == tvLeftText.getVisibility() && View.GONE == flRightOne.getVisibility()) {

            tvCenterText.setPadding(0, 0, getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_68), 0);
            ivCenterImg.setPadding(0, 0, getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_68), 0);

            ivCenterImg.invalidate();
            tvCenterText.invalidate();
        } else if (View.GONE == tvLeftText.getVisibility() && View.GONE == flRightOne.getVisibility()) {

            tvCenterText.setPadding(0, 0, 0, 0);
            ivCenterImg.setPadding(0, 0, 0, 0);

            ivCenterImg.invalidate();
            tvCenterText.invalidate();
        }

    }

    /*********************************************** toolbar  *****************************************************/

    /**
     * 设置toolbar背景
     */
    public MyAppToolbar setTitleBarBg(int color) {
        // Only the inner Toolbar is coloured, not this FrameLayout.
        toolbar.setBackgroundColor(color);
        return this;
    }

    /*********************************************** titlebartextRight  ***************************************************/


    /**
     * 设置 标题旁边的图标
     */
    public MyAppToolbar setTitleTextRightImg(int resourceImg) {
        ivTitltRightImg.setImageResource(resourceImg);
        return this;
    }


    /*********************************************** left  ********************************************************/


    /**
     * 设置左边item 点击事件
     */
    public MyAppToolbar setLeftOnclickListenter(OnClickListener listener) {
        // The listener is attached to the left container, not to its image or text view.
        rlLeftLayout.setOnClickListener(listener);
        return this;
    }


    /**
     * 设置左边textview内容 清空数据，则隐藏left
     */
    public MyAppToolbar setLeftText(String textContent) {
        tvLeftText.setText(textContent);
        // Null or empty text hides the left text with GONE, and any other text shows it.
        // resetTitleLayout then re-pads the title for the new state.
        if (TextUtils.isEmpty(textContent))
            tvLeftText.setVisibility(GONE);
        else
            tvLeftText.setVisibility(VISIBLE);
        resetTitleLayout();
        return this;
    }
    /**
     * 设置左边textview内容
     */
    public MyAppToolbar setLeftText(int resourceText) {
        // Unlike the String overload, this always shows the text and does not call
        // resetTitleLayout, so the title padding stays as it was until another call recomputes it.
        tvLeftText.setText(resourceText);
        tvLeftText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置左边textview颜色
     */
    public MyAppToolbar setLeftTextColor(int color) {
        tvLeftText.setTextColor(color);
        return this;
    }


    /**
     * 设置左边textview背景
     */
    public MyAppToolbar setLeftTextBg( Drawable drawable) {
        tvLeftText.setBackground(drawable);
        return this;
    }


    /**
     * 设置左边 textview内部边距
     */
    public MyAppToolbar setLeftTextPadding( int left, int top, int right, int bottom) {
        tvLeftText.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置左边 textview内部边距
     */
    public MyAppToolbar setLeftTextPadding(int padding) {
        tvLeftText.setPadding(padding, padding, padding, padding);
        return this;
    }


    /**
     * 设置左边image图片
     */
    public MyAppToolbar setLeftImg(int resourceImg) {
        ivLeftImg.setImageResource(resourceImg);
        return this;
    }

    /**
     * 设置左边image背景色
     */
    public MyAppToolbar setLeftImgBgColor(int color) {
        ivLeftImg.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置左边image背景
     */
    public MyAppToolbar setLeftImgBg(Drawable drawable) {
        ivLeftImg.setBackground(drawable);
        return this;
    }

    /**
     * 设置左边ImageView内部边距
     */
    public MyAppToolbar setLeftImgPadding( int left, int top, int right, int bottom) {
        ivLeftImg.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置左边ImageView内部边距
     */
    public MyAppToolbar setLeftImgPadding( int padding) {
        ivLeftImg.setPadding(padding, padding, padding, padding);
        return this;
    }


    /**
     * 设置左边背景色
     */
    public MyAppToolbar setLeftBg( int bgcolor) {
        rlLeftLayout.setBackgroundColor(bgcolor);
        return this;
    }

    /**
     * 设置左边背景
     */
    public MyAppToolbar setLeftBg( Drawable drawable) {
        rlLeftLayout.setBackground(drawable);
        return this;
    }

    public MyAppToolbar setLeftIvVisibility( int visibility) {
        // Only the image changes. resetTitleLayout reads the left text, not the image, so the
        // title padding is not recomputed.
        ivLeftImg.setVisibility(visibility);
        return this;
    }

    public MyAppToolbar setLeftTvVisibility( int visibility) {
        // Recomputes the title padding because resetTitleLayout branches on this text's
        // visibility.
        tvLeftText.setVisibility(visibility);
        resetTitleLayout();
        return this;
    }


    /*********************************************** titlebartext  ********************************************************/


    /**
     * 设置 标题文字
     */
    public MyAppToolbar setCenterText(String textContent) {
        tvCenterText.setText(textContent);
        return this;
    }

    /**
     * 设置 标题文字
     */
    public MyAppToolbar setCenterText(int resourceText) {
        tvCenterText.setText(resourceText);
        return this;
    }

    /**
     * 设置 标题文字颜色
     */
    public MyAppToolbar setCenterTextColor(int color) {
        tvCenterText.setTextColor(color);
        return this;
    }

    /**
     * 设置 标题背景
     */
    public MyAppToolbar setCenterTextBg( Drawable drawable) {
        tvCenterText.setBackground(drawable);
        return this;
    }

    /**
     * 设置 标题内部边距
     */
    public MyAppToolbar setCenterTextPadding( int left, int top, int right, int bottom) {
        tvCenterText.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置 标题内部边距
     */
    public MyAppToolbar setCenterTextPadding( int padding) {
        tvCenterText.setPadding(padding, padding, padding, padding);
        return this;
    }

    /*********************************************** center title right one   ********************************************/

    /**
     * 设置 中间左边图片资源
     */
    public MyAppToolbar setCenterImg(int resourceImg) {
        ivCenterImg.setImageResource(resourceImg);
        return this;
    }

    /**
     * 设置 中间左边图片背景
     */
    public MyAppToolbar setCenterImgBg(Drawable drawable) {
        ivCenterImg.setBackground(drawable);
        return this;
    }

    /**
     * 设置 中间左边图片背景色
     */
    public MyAppToolbar setCenterImgBgColor( int color) {
        ivCenterImg.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置 中间左边图片内部边距
     */
    public MyAppToolbar setCenterImgPadding( int left, int top, int right, int bottom) {
        ivCenterImg.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置 中间左边图片内部边距
     */
    public MyAppToolbar setCenterImgPadding( int padding) {
        ivCenterImg.setPadding(padding, padding, padding, padding);
        return this;
    }

    /*********************************************** right  ********************************************/

    /**
     * 设置 右边文字资源
     *
     */
    public MyAppToolbar setRightOneText(int resourceText) {
        tvRightOne.setText(resourceText);
        return this;
    }

    /**
     * 设置 右边文字资源
     *
     */
    public MyAppToolbar setRightOneText( String text) {
        tvRightOne.setText(text);
        return this;
    }

    /**
     * 设置 右边文字颜色
     *
     */
    public MyAppToolbar setRightOneTextColor(int color) {
        tvRightOne.setTextColor(color);
        return this;
    }

    /**
     * 设置 右边文字背景
     *
     */
    public MyAppToolbar setRightOneTextBg( Drawable drawable) {
        tvRightOne.setBackground(drawable);
        return this;
    }

    /**
     * 设置 右边文字内部边距
     *
     */
    public MyAppToolbar setRightOneTextPadding( int left, int top, int right, int bottom) {
        tvRightOne.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置 右边文字内部边距
     *
     */
    public MyAppToolbar setRightOneTextPadding( int padding) {
        tvRightOne.setPadding(padding, padding, padding, padding);
        return this;
    }


    /**
     * 设置 右边图片资源
     *
     */
    public MyAppToolbar setRightOneImg(int resourceImg) {
        ivRightImgOne.setImageResource(resourceImg);
        // Setting an image also shows the first right slot. The padding is then recomputed because
        // that slot's visibility is one of resetTitleLayout's inputs.
        flRightOne.setVisibility(VISIBLE);
        resetTitleLayout();
        return this;
    }

    /**
     * 设置 右边图片背景色
     *
     */
    public MyAppToolbar setRightOneImgBgColor( int color) {
        ivRightImgOne.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置 右边图片背景
     *
     */
    public MyAppToolbar setRightOneImgBg(Drawable drawable) {
        ivRightImgOne.setBackground(drawable);
        return this;
    }

    /**
     * 设置 右边图片内部边距
     *
     */
    public MyAppToolbar setRightOneImgPadding( int left, int top, int right, int bottom) {
        ivRightImgOne.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置 右边图片内部边距
     *
     */
    public MyAppToolbar setRightOneImgPadding( int padding) {
        ivRightImgOne.setPadding(padding, padding, padding, padding);
        return this;
    }

    /**
     * 设置 右边背景
     *
     */
    public MyAppToolbar setRightOneBg( int bgcolor) {
        flRightOne.setBackgroundColor(bgcolor);
        return this;
    }

    /**
     * 设置 右边背景
     *
     */
    public MyAppToolbar setRightOneBg( Drawable drawable) {
        flRightOne.setBackground(drawable);
        return this;
    }

    /**
     * 设置 右边点击事件
     *
     */
    public MyAppToolbar setRightOneOnclickListenter( OnClickListener listener) {
        flRightOne.setOnClickListener(listener);
        return this;
    }

    public MyAppToolbar setRightOneTvVisibility( int visibility) {
        // Only the text inside the slot changes; the container keeps its visibility, so the title
        // padding is unaffected.
        tvRightOne.setVisibility(visibility);
        return this;
    }

    public MyAppToolbar setRightOneIvVisibility( int visibility) {
        // Applies the same value to the image and its container, so GONE removes the whole slot
        // and VISIBLE shows both. INVISIBLE matches no branch in resetTitleLayout and leaves the
        // title padding unchanged.
        ivRightImgOne.setVisibility(visibility);
        flRightOne.setVisibility(visibility);
        resetTitleLayout();
        return this;
    }


    /*********************************************** center title right two   ********************************************/

    /**
     * 设置 中间中间右边边文字资源
     *
     */
    public MyAppToolbar setRightTwoText(int resourceText) {
        tvRightTwo.setText(resourceText);
        return this;
    }


    /**
     * 设置 中间中间右边边文字资源
     *
     */
    public MyAppToolbar setRightTwoText(String text) {
        tvRightTwo.setText(text);
        return this;
    }


    /**
     * 设置 中间中间右边边文字颜色
     *
     */
    public MyAppToolbar setRightTwoTextColor(int color) {
        tvRightTwo.setTextColor(color);
        return this;
    }

    /**
     * 设置 中间中间右边边文字背景
     *
     */
    public MyAppToolbar setRightTwoTextBg( Drawable drawable) {
        tvRightTwo.setBackground(drawable);
        return this;
    }

    /**
     * 设置 中间中间右边边文字内部边距
     *
     */
    public MyAppToolbar setRightTwoTextPadding( int left, int top, int right, int bottom) {
        tvRightTwo.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置 中间中间右边边文字内部边距
     *
     */
    public MyAppToolbar setRightTwoTextPadding( int padding) {
        tvRightTwo.setPadding(padding, padding, padding, padding);
        return this;
    }

    /**
     * 设置 中间中间右边边文字图片
     *
     */
    public MyAppToolbar setRightTwoImg(int resourceImg) {
        // Unlike setRightOneImg, this leaves the container's visibility alone; it is set
        // separately through setRightTwoLayoutVisibility.
        ivRightImgTwo.setImageResource(resourceImg);
        return this;
    }

    /**
     * 设置 中间中间右边边文字图片背景色
     *
     */
    public MyAppToolbar setRightTwoImgBgColor( int color) {
        ivRightImgTwo.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置 中间中间右边边文字图片背景图片
     *
     */
    public MyAppToolbar setRightTwoImgBg( Drawable drawable) {
        ivRightImgTwo.setBackground(drawable);
        return this;
    }

    /**
     * 设置 中间中间右边边文字图片内部边距
     *
     */
    public MyAppToolbar setRightTwoImgPadding( int left, int top, int right, int bottom) {
        ivRightImgTwo.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置 中间中间右边边文字图片内部边距
     *
     */
    public MyAppToolbar setRightTwoImgPadding( int padding) {
        ivRightImgTwo.setPadding(padding, padding, padding, padding);
        return this;
    }

    /**
     * 设置 中间中间右边边 背景
     *
     */
    public MyAppToolbar setRightTwoBg( int bgcolor) {
        flRightTwo.setBackgroundColor(bgcolor);
        return this;
    }

    /**
     * 设置 中间中间右边邊 背景
     *
     */
    public MyAppToolbar setRightTwoBg( Drawable drawable) {
        flRightTwo.setBackground(drawable);
        return this;
    }

    /**
     * 设置 中间中间右边邊文字点击事件
     *
     */
    public MyAppToolbar setRightTwoOnclickListenter( OnClickListener listener)

    {
        flRightTwo.setOnClickListener(listener);
        return this;
    }

    public MyAppToolbar setRightTwoLayoutVisibility( int visibility) {

        // The second slot's container is shown or hidden only here, and resetTitleLayout ignores
        // it.
        flRightTwo.setVisibility(visibility);
        return this;
    }

    public MyAppToolbar setRightTwoTvVisibility( int visibility) {
        tvRightTwo.setVisibility(visibility);
        return this;
    }

    public MyAppToolbar setRightTwoIvVisibility( int visibility) {
        ivRightImgTwo.setVisibility(visibility);
        return this;
    }


    public MyAppToolbar setRightTwoIvSize( int width,  int height) {
        // The current layout params are edited in place and set back so the change takes effect.
        // If the image has none yet, its size is left as is. Values are pixels or the MATCH_PARENT
        // and WRAP_CONTENT constants.
        ViewGroup.LayoutParams params = ivRightImgTwo.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            ivRightImgTwo.setLayoutParams(params);
        }
        return this;
    }

    /*********************************************** centerLayout  ********************************************/
    /**
     * 设置 中间背景
     *
     */
    public MyAppToolbar setCenterBg( Drawable drawable) {
        rlCenterLayout.setBackground(drawable);
        return this;
    }

    /**
     * 设置 中间背景
     *
     */
    public MyAppToolbar setCenterBg( int color) {
        rlCenterLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置 中间文字可见性
     *
     */
    public MyAppToolbar setCenterTvVisibility( int visibility) {
        // Hiding the title text does not recompute padding; resetTitleLayout reads only the left
        // text and the first right slot.
        tvCenterText.setVisibility(visibility);
        return this;
    }

    public MyAppToolbar setCenterIvVisibility( int visibility) {
        ivCenterImg.setVisibility(visibility);
        return this;
    }

    /**
     * 设置 中间点击事件
     *
     */
    public MyAppToolbar setCenterOnclickListenter( OnClickListener listener) {

        rlCenterLayout.setOnClickListener(listener);
        return this;
    }


    /*************************************************base *****************************************************/
    /**
     * 快捷设置 某个view 点击事件
     */
    public MyAppToolbar setViewOnClickListenter( @IdRes int viewId, View.OnClickListener listener) {
        // These id-based helpers go through getView. An id not in the inflated layout gives null,
        // and the call throws NullPointerException. The casts in the typed helpers throw
        // ClassCastException for a view of another type.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 快捷设置 某个 textview 文字
     */
    public MyAppToolbar setTvText( @IdRes int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * 快捷设置 某个 textview 文字
     */
    public MyAppToolbar setTvText( @IdRes int viewId, int resourceText) {
        ((TextView) getView(viewId)).setText(resourceText);
        return this;
    }
    /**
     * 快捷设置 某个 imageview 图片
     */
    public MyAppToolbar setIvImg( @IdRes int viewId,  int resourceImg) {
        ((ImageView) getView(viewId)).setImageResource(resourceImg);
        return this;
    }

    /**
     * 快捷设置 某个 View 背景色
     */
    public MyAppToolbar setBgColor( @IdRes int viewId,  int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 快捷设置 某个 View内部边距
     */
    public MyAppToolbar setViewPadding( @IdRes int viewId, int left, int top, int right, int bottom) {
        getView(viewId).setPadding(left, top, right, bottom);
        return this;
    }


    /**
     * 快捷设置 某个 View内部边距
     */
    public MyAppToolbar setViewPadding( @IdRes int viewId, int padding) {
        getView(viewId).setPadding(padding, padding, padding, padding);
        return this;
    }

    /**
     * 快捷设置 某个textview 颜色
     */
    public MyAppToolbar setTvColor( @IdRes int viewId,  int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * 快捷设置 某个textview 颜色
     */
    public MyAppToolbar setTvColor( @IdRes int viewId,  String colorString) {
        ((TextView) getView(viewId)).setTextColor(Color.parseColor(colorString));
        // Color.parseColor above accepts #RRGGBB, #AARRGGBB and a set of colour names, and throws
        // IllegalArgumentException for any other string.
        return this;
    }

    /**
     * 快捷设置 某个View 可见性
     */
    public MyAppToolbar setVisibilityById( @IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }


    /**
     * 快捷设置 某个View 大小
     */
    public MyAppToolbar setViewSize( @IdRes int viewId, int width, int height) {
        // Edits the view's current layout params and reapplies them through setViewLayoutParams,
        // which fetches the view again from the cache. If the view has no layout params, nothing
        // changes.
        ViewGroup.LayoutParams params = getView(viewId).getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setViewLayoutParams(viewId, params);
        }

        return this;
    }

    /**
     * 快捷设置 某个View 属性
     */
    public MyAppToolbar setViewLayoutParams( @IdRes int viewId, ViewGroup.LayoutParams params) {
        // The params are set as given, without checking them against the parent's layout type.
        getView(viewId).setLayoutParams(params);
        return this;
    }
}
