/*
 * Shows a prize result dialog over a RouletteActivity. onCreate inflates the layout, loads the
 * prize image from winUrl with Glide or hides it when the URL is empty, sets the prize text, and
 * starts a repeating shake on the confirm button. A click goes through an AndroidAOP join point
 * before reaching the original body, which dismisses on tv_sure. The dismiss listener then stops
 * the shake. Public helpers play fade-in and fade-out on fl_container and place a "1" badge bitmap
 * in a new transparent layer on the activity's decor view.
 */
package com.mitador.ricepon.mvp.game.ui.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.mvp.game.ui.activity.RouletteActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

public class DisplayGamePrizeDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Serves as the Glide request owner, the source of resources, and the window whose decor view
     * hosts the badge layer.
     */
    private RouletteActivity context;

    private int gameType, gameId, winId;
    private TextView tv_sure, tv_prize_name;
    private ImageView iv_prize_image, buyImg;
    private FrameLayout fl_container;
    private String winUrl, winprizeDesc;
    private ViewGroup anim_mask_layout;//动画层
    /**
     * Anchor whose window position startAddAnim copies; while it is null, startAddAnim does
     * nothing.
     */
    private View view;


    /**
     * Uses the default theme and leaves winUrl and winprizeDesc null, so onCreate hides the image
     * (TextUtils.isEmpty(null) is true) and sets a null prize name.
     */
    public DisplayGamePrizeDialog(RouletteActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Applies the DisplayPrizeDialogBg style; cancelable decides whether back or an outside touch
     * can close the dialog.
     */
    public DisplayGamePrizeDialog(RouletteActivity context, boolean cancelable, String winprizeDesc, int gameId, int winId
            , int gameType, String winUrl) {
        super(context, R.style.DisplayPrizeDialogBg);
        this.context = context;
        this.gameId = gameId;
        this.gameType = gameType;
        this.winId = winId;
        this.winUrl = winUrl;
        this.winprizeDesc = winprizeDesc;
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups, or they return null.
        setContentView(R.layout.dialog_display_prize);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        iv_prize_image = (ImageView) findViewById(R.id.iv_prize_image);
        tv_prize_name = (TextView) findViewById(R.id.tv_prize_name);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        startShakeByViewAnim(tv_sure, 0.9f, 1.1f, 6f, 600);
        // A null or empty URL hides the image with GONE so it takes no layout space.
        if (!TextUtils.isEmpty(winUrl)) {
            Glide.with(context).load(winUrl).into(iv_prize_image);
        } else {
            iv_prize_image.setVisibility(View.GONE);
        }
        tv_prize_name.setText(winprizeDesc);
        tv_sure.setOnClickListener(this);
        // Clears the shake when the dialog closes by any path, including back or cancel, not only
        // the confirm click.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != tv_sure.getAnimation()) {
                    tv_sure.clearAnimation();
                }
            }
        });
    }

    // 点击先交给 ViewOnClickCut 切面处理，再执行原逻辑
    @Override
    @AopKeep
    public void onClick(View v) {
        // The join point records the target, the public method name and the name of the body
        // method, so the AOP runtime can reach the original logic.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(DisplayGamePrizeDialog.class, this, "onClick",
                "onClick$$c5ffed479b0b8b94d0a9ba8813c9954a$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        // Pairs the click argument with the InvokeMethod adapter that casts this dialog and calls
        // the body method.
        point.setArgs(new Object[]{v}, new DisplayGamePrizeDialog$Invokeae9009cdd042b4fd83dceb6874c59ba5());
        // Hands control to the AndroidAOP runtime with the matched cut class set above.
        point.joinPointExecute(null);
    }

    /**
     * Original click body; only the tv_sure id dismisses, and any other view is ignored.
     */
    @AopKeep
    public final void onClick$$c5ffed479b0b8b94d0a9ba8813c9954a$$AndroidAOP(View v) {
        if (v.getId() == R.id.tv_sure) {
            dismiss();
        }
    }

    /**
     * Returns at once for a null view; scaleSmall and scaleLarge are not read, so only the
     * rotation and the duration shape the shake.
     */
    private void startShakeByViewAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        if (view == null) return;

        // Pivots at 30% of the width and height, so the button rocks around a point near its
        // top-left rather than its centre.
        final float px = 0.3f;
        final float py = 0.3f;
        Animation animation = new RotateAnimation(-shakeDegrees, +shakeDegrees, RotateAnimation.RELATIVE_TO_SELF, px,
                RotateAnimation.RELATIVE_TO_SELF, py);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        // With REVERSE mode and 8 repeats, the swing from -6° to +6° plays 9 times in alternating
        // directions: 9 × 600 ms = 5400 ms in total.
        animation.setRepeatCount(8);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(animation);
        view.startAnimation(as);
    }


    /**
     * Renders a view that is not attached to any window into a bitmap taken from that view's own
     * drawing cache.
     */
    public Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view report its natural size; for the badge, the fixed 50 px width
        // and height give a 50×50 result.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Copies the anchor's window coordinates into a new ImageView showing the badge bitmap, which
     * setAnim then positions at that spot.
     */
    public void startAddAnim() {
        if (view != null) {
            int[] start_location = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
            view.getLocationInWindow(start_location);// 获取按钮在窗口中的X、Y坐标
            buyImg = new ImageView(context);
            buyImg.setImageBitmap(getAddDrawBitMap());// 设置buyImg的图片
            setAnim(buyImg, start_location);
        }

    }

    /**
     * Returns the same view it was given; vg is not used.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Window coordinates become margins inside the full-screen layer, so {120, 300} places the
        // view 120 px from the left and 300 px from the top.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }


    /**
     * Each call builds and attaches a new layer, so the field only ever refers to the latest one.
     */
    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        // The view is added first and gets its margin params afterwards; setLayoutParams replaces
        // the defaults that addView supplied and requests a new layout.
        anim_mask_layout.addView(v);//添加”红点“view到动画层
        addViewToAnimLayout(anim_mask_layout, v, start_location);
    }

    /**
     * Builds a transparent, full-size LinearLayout and attaches it to the activity's decor view,
     * so children can be placed by window coordinates.
     */
    private ViewGroup createAnimLayout() {
        // This is the activity's window, not the dialog's, so the layer sits in the window beneath
        // the dialog.
        ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();//Activity最外层的Layout视图
        LinearLayout animLayout = new LinearLayout(context);//创建一个LinearLayout，用来存放需要做动画的view
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);//随便设置一个值于之后取用
        animLayout.setBackgroundResource(android.R.color.transparent);//背景颜色值为全透明
        rootView.addView(animLayout);
        return animLayout;//mask蒙板
    }

    /**
     * Builds a red badge reading "1" and returns it as a bitmap through convertViewToBitmap.
     */
    public Bitmap getAddDrawBitMap() {

        //弹出按钮动画
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.shape_bg_jian_red);
        textView.setText("1");
        textView.setTextSize(ArmsUtils.getDimens(context, com.jaydenxiao.common.R.dimen.sp_8));
        textView.setTextColor(context.getResources().getColor(com.jaydenxiao.common.R.color.white));
        // Sets the width and height in pixels, not dp, so the badge's on-screen size changes with
        // screen density.
        textView.setWidth(50);
        textView.setHeight(50);
        textView.setGravity(Gravity.CENTER);
        return convertViewToBitmap(textView);
    }

    /**
     * Needs onCreate to have run first, because fl_container is assigned there; the listener
     * callbacks are empty.
     */
    public void showAnimation() {
        Animation openAnimation = AnimationUtils.loadAnimation(context, com.jaydenxiao.common.R.anim.act_fade_in_center);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fl_container.startAnimation(openAnimation);
    }

    /**
     * Plays the fade-out on the content container and closes the dialog only when the animation
     * ends; like showAnimation, it needs onCreate first.
     */
    public void dismissAnimation() {
        Animation openAnimation = AnimationUtils.loadAnimation(context, com.jaydenxiao.common.R.anim.act_fade_out_center);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing here rather than right after startAnimation lets the fade finish on
                // screen.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fl_container.startAnimation(openAnimation);
    }

}
