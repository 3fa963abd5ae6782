/*
 * Shows a swipeable carousel of coupon pages and a QR overlay for the coupon in the centre.
 * onCreate binds views through initView, reads the coupon list and start position from the intent
 * extras, then initPager builds one page per coupon and attaches the pager's selection listener.
 * currentPosition and couponNo are shared between that listener and the click handler, so the
 * overlay encodes the coupon in view. Clicks enter through onClick, which routes them through an
 * AndroidAOP join point before the real handler runs. showQrCode redraws the overlay's code, and
 * slides it when the page changes while the overlay is open.
 */
package com.joe.ricepon.function.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.WriterException;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.BaseWebViewClient;
import com.joe.ricepon.entity.CouponInfo;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.DESUtil;
import com.joe.ricepon.util.MakeQRCodeUtil;
import com.joe.ricepon.view.carviewpage.CenterViewPager;
import com.joe.ricepon.view.carviewpage.CenterViewPagerAdapter;
import com.joe.ricepon.view.carviewpage.ZoomOutPageTransformer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 优惠券滑动
 */

@SuppressLint("NewApi")
public class CouponDetailsSlideActivity extends BaseActivity implements View.OnClickListener {

    MyAppToolbar toolbar;//标题栏
    /**
     * iv_qrcode is the overlay's image, separate from the per-page QR images inflated in
     * initPager; iv_close_qrcode hides the overlay.
     */
    private ImageView iv_close_qrcode, iv_qrcode;
    private CenterViewPager viewPager;
    private RelativeLayout rl_qrcode;
    private LinearLayout ll_qrcode_layout;
    private ArrayList<CouponInfo> CouponList = null;//优惠券列表
    private Context mContext;
    /**
     * Index of the coupon to open on, taken from the "position" extra; the toolbar counter shows
     * it 1-based.
     */
    private int position = 0;
    private int type;
    /**
     * Coupon number that showQrCode encodes. initPager's loop overwrites it, and it is reset from
     * currentPosition when a page is selected or the overlay opens.
     */
    private String couponNo = "";
    //二维码控制
    private boolean isShowQRcodeLayout;
    /**
     * Index of the previously selected page, -1 until the first selection; showQrCode compares it
     * with the new index to pick the slide direction.
     */
    private int lastTimeIndex = -1;
    /**
     * Index of the centred page, kept by onPageSelected and read by the click handler to pick
     * which coupon's number to show.
     */
    private int currentPosition = 0;


    /**
     * Builds a fully opaque colour with each RGB channel drawn from 0 to 255.
     */
    private int getRandomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    @Override
    public void initView() {
        super.initView();
        // Both the overlay trigger and the close button report to this activity's onClick.
        toolbar = findViewById(R.id.title_bar_coupon_details);
        toolbar.initDefault(this, getThemeColor(), ArmsUtils.getString(this, R.string.coupon_details));
        viewPager = findViewById(R.id.centerViewPager);
        ll_qrcode_layout = findViewById(R.id.ll_qrcode_layout);
        rl_qrcode = findViewById(R.id.rl_qrcode);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        iv_close_qrcode = findViewById(R.id.iv_close_qrcode);
        ll_qrcode_layout.setOnClickListener(this);
        iv_close_qrcode.setOnClickListener(this);

    }

    /**
     * Real click body, reached after the aspect dispatches a click. Opening reads the coupon at
     * currentPosition, fades the overlay in and draws its code. Closing fades the overlay out and
     * clears the flag.
     */
    @AopKeep
    public final void onClick$$7849ddab5b08d5f9bd26ce073e7655f5$$AndroidAOP(View v){
        //优惠券二维码
           int id = v.getId();
            if (id == R.id.ll_qrcode_layout) {
                couponNo = CouponList.get(currentPosition).getCouponNo();
                //显示二维码
                Animation animation = AnimationUtils.loadAnimation(this, com.jaydenxiao.common.R.anim.act_fade_in_center);
                rl_qrcode.startAnimation(animation);
                rl_qrcode.setVisibility(View.VISIBLE);
                //二维码快速切换效果控制
                isShowQRcodeLayout = true;
                // Passing isHide false skips the slide animation, so opening only draws the code
                // for couponNo.
                showQrCode(false, 0);
            } else if (id == R.id.iv_close_qrcode) {
                //关闭二维码
                Animation animation = AnimationUtils.loadAnimation(this, com.jaydenxiao.common.R.anim.act_fade_out_center);
                rl_qrcode.startAnimation(animation);
                // With the flag cleared, later page changes stop redrawing the overlay.
                rl_qrcode.setVisibility(View.GONE);
                //二维码快速切换效果控制
                isShowQRcodeLayout = false;
            }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, which looks up views in this layout.
        setContentView(com.joe.ricepon.R.layout.activity_coupon_details_slide);
        mContext = this;
        initView();
        Bundle b = getIntent().getExtras();
        // The "couList" extra is a parcelable list whose first element is itself the coupon list;
        // missing extras or an empty outer list throw here.
        CouponList = (ArrayList<CouponInfo>) b.getParcelableArrayList("couList").get(0);
        position = b.getInt("position",0);
        type = b.getInt("type",2);
        // initPager runs after the extras are read because it needs CouponList and position.
        initPager();
    }

    /**
     * 加载各个自View
     */
    private void initPager() {
        // A null or empty list builds no pages and leaves the pager without an adapter.
        if (CouponList!=null&&CouponList.size()>0) {
            List<View> pageViews = new ArrayList<>();
            for (int i = 0; i < CouponList.size(); i++) {

                View item_coupon = LayoutInflater.from(mContext).inflate(com.joe.ricepon.R.layout.coupon_details_slide_layout, null);
                //标题
                TextView title = item_coupon.findViewById(R.id.title);
                //有效期
                TextView valid = item_coupon.findViewById(R.id.valid);
                ImageView imageView = item_coupon.findViewById(R.id.image);
                //优惠券二维码
                ImageView iv_qrcode = item_coupon.findViewById(R.id.iv_qrcode);
                //商户名称
                TextView tv_brand_name = item_coupon.findViewById(R.id.tv_brand_name);

                //半圆虚线容器
                RelativeLayout rl_semi_circle = item_coupon.findViewById(R.id.rl_semi_circle);

                WebView contentWebView = item_coupon.findViewById(R.id.webview);
                //初始化WeebView
                contentWebView.setWebViewClient(new BaseWebViewClient());
                //设定相对容器长宽度
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Image height is half the screen width, giving a 2:1 banner; for example, a 1080
                // px wide screen gives 540 px.
                linearParams.height = ArmsUtils.getScreenWidth(this) / 2;
                imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                //虚线
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_semi_circle.getLayoutParams();
                // Puts the semicircle divider 15 dp above the image's bottom edge; with a 540 px
                // image and 15 dp = 45 px at density 3, the top margin is 495 px.
                layoutParams.topMargin = linearParams.height - ArmsUtils.dip2px(this, 15);
                rl_semi_circle.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件

                CouponInfo coupon = CouponList.get(i);
                if (coupon != null) {
                    // 优惠券编号
                    couponNo = coupon.getCouponNo();
                    //商户名称
                    tv_brand_name.setText(coupon.getBrandName());
                    //优惠卷名字
                    title.setText(coupon.getCouponTypeName());
                    //优惠券图标
                    ImageLoader.getInstance().displayImage(coupon.getImgUrl(), imageView, SApplication.options0);
                    //优惠券说明
                    contentWebView.loadDataWithBaseURL(null, coupon.getRemark(), "text/html", "utf-8", null);
                    contentWebView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Splitting on spaces keeps only the part before the first space, so a "date
                    // time" value shows just its date.
                    String[] beginDaysArray = coupon.getBeginDate().split(" ");
                    String[] endDaysArray = coupon.getEndDate().split(" ");
                    //二维码
                    String textToQRCode = SApplication.getInstance().getMemberId() + "/" + couponNo;
                    String text2String = DESUtil.encrypt(textToQRCode);
                    try {
                        Bitmap bitmap = MakeQRCodeUtil.makeQRImage(text2String, 200, 200);
                        iv_qrcode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    String endDay = TimeUtil.getFetureDate(7);

                    TimeUtil.getTimeToStamp2(endDay, TimeUtil.dateFormatYMD);
                    // With both dates the text reads "start to end"; with only one it shows the
                    // label plus that date; with neither, the TextView is left unchanged.
                    if (beginDaysArray[0] != null && !beginDaysArray[0].equals("") && endDaysArray[0] != null && !endDaysArray[0].equals("")) {
                        valid.setText(ArmsUtils.getString(this, R.string.use_end) + beginDaysArray[0] + " " + ArmsUtils.getString(this, R.string.zhi) + " " + endDaysArray[0]);
                    } else if (beginDaysArray[0] != null && !beginDaysArray[0].equals("")) {
                        valid.setText(ArmsUtils.getString(this, R.string.use_end) + beginDaysArray[0]);
                    } else if (endDaysArray[0] != null && !endDaysArray[0].equals("")) {
                        valid.setText(ArmsUtils.getString(this, R.string.use_end) + endDaysArray[0]);
                    }
                }
                // The tag records the page's index in CouponList.
                item_coupon.setTag(i);
                pageViews.add(item_coupon);
            }
            CenterViewPagerAdapter adapter = new CenterViewPagerAdapter(this, pageViews);
            viewPager.setAdapter(adapter);

            // The counter is 1-based; for example, position 2 of 5 coupons reads "(3/5)".
            toolbar.setCenterText(ArmsUtils.getString(this,R.string.coupon_details)+"("+(position+1)+"/"+CouponList.size()+")");
            // The listener is attached after this call, so this first move does not run
            // onPageSelected; currentPosition is therefore set on the next line.
            viewPager.setCurrentItem(position, true);
            currentPosition = position;
            viewPager.enableCenterLockOfChilds();
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            viewPager.setOnPageChangeListener(new CenterViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentPosition, couponNo and the toolbar counter in step with the
                    // centred page before redrawing the overlay.
                    currentPosition = position;
                    couponNo = CouponList.get(currentPosition).getCouponNo();
                    toolbar.setCenterText(ArmsUtils.getString(CouponDetailsSlideActivity.this,R.string.coupon_details)+"("+(position+1)+"/"+CouponList.size()+")");

                    // showQrCode runs before lastTimeIndex is updated so it can compare the old
                    // index with the new one.
                    showQrCode(true, position);
                    lastTimeIndex = position;
                }

            });
        }
    }

    //二维码快速切换效果控制
    private void showQrCode(boolean isHide, int position) {
        try {
            // Animations and redraws happen only while the overlay is open.
            if (isShowQRcodeLayout) {
                if (isHide) {
                    // Moving to a higher index, or the first selection while lastTimeIndex is
                    // still -1, plays slide_left_out; moving back plays slide_left_in. For
                    // example, 2 to 3 slides out and 3 to 2 slides in.
                    if (lastTimeIndex < position || lastTimeIndex == -1) {
                        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
                        iv_qrcode.startAnimation(slide);
                    } else {
                        //右侧滑动二维码动画
                        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
                        iv_qrcode.startAnimation(slide);
                    }
                }
            }
            if (isShowQRcodeLayout) {
                // Redraws at 180 dp per side, for example 540 px at density 3. Any failure is
                // printed and leaves the previous image in place.
                Bitmap bitmap = MakeQRCodeUtil.makeQRImage(couponNo,
                        ConvertDpAndPx.Dp2Px(mContext, 180), ConvertDpAndPx.Dp2Px(mContext, 180));
                iv_qrcode.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the coupon list reference when the activity is destroyed.
        CouponList = null;
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
    }

    //点击经由AOP切面(ViewOnClickCut)分发后再处理
    @Override
    @AopKeep
    public void onClick(View v) {
        // The arg classes, parameter names and return type set below describe the real handler's
        // signature: one View and void.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CouponDetailsSlideActivity.class, this, "onClick",
                "onClick$$7849ddab5b08d5f9bd26ce073e7655f5$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new CouponDetailsSlideActivity$InvokeOnClick());
        // Runs the join point; the handler is invoked through the matched aspect and
        // CouponDetailsSlideActivity$InvokeOnClick, not called directly here.
        point.joinPointExecute(null);
    }
}
