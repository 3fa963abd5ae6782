/*
 * Shows a centered advertisement dialog with a pager of ad images, a receive button and a close
 * control. Tapping a page opens a web page for that ad. createDialog stores the context and ad
 * list in static fields and builds the dialog. onCreate, run when the dialog is first shown, reads
 * those statics to find the views, start the close countdown and inflate one page per ad. The
 * countdown text closes the dialog when tapped, and the dialog also closes itself when time runs
 * out; the back key and outside touches do nothing.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.autoviewpager.AutoScrollViewPager;

import java.util.ArrayList;

/**
 *
 * 广告dialog
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AdDialog extends Dialog implements View.OnClickListener {

    private AutoScrollViewPager viewPager;

    /**
     * Static accessor the inner pager adapter uses to reach the page views of a given dialog.
     */
    public static ArrayList getHeadViews(AdDialog adDialog) {
        return adDialog.headViews;
    }

    private ArrayList<View> headViews;
    private MyPagerAdapter pagerAdapter;
    /**
     * Static, so every AdDialog shares the ad list and context set by the most recent createDialog
     * call; onCreate and the page click handlers read them.
     */
    private static ArrayList<AdvertisementInfo> mADList;
    private TextView textView;
    private ImageView close_btn;
    private Button receive_btn;
    private WindowManager wmManager;
    GradientDrawable mGrad = null;
    private View.OnClickListener listener;
    private static Context mContext;
    private int themeColor;
    /**
     * Holds the last dialog built by createDialog.
     */
    private static AdDialog adDialog = null;
    private TimeCount timeCount;

    public AdDialog(Context context) {
        super(context);
    }

    public AdDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ArrayList getADList() {
        return mADList;
    }

    public static Context getSharedContext() {
        return mContext;
    }

    /**
     * Must be called before show(), because onCreate dereferences mContext and mADList. The
     * returned dialog is not yet shown.
     */
    public static AdDialog createDialog(Context context, ArrayList<AdvertisementInfo> ADList) {
        mContext = context;
        mADList = ADList;
        adDialog = new AdDialog(context, R.style.addialog);
        adDialog.setContentView(R.layout.ad_dialog);
        adDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return adDialog;
    }

    /**
     * Builds one page per ad in list order, so page index i and mADList index i refer to the same
     * ad; the click handler in MyPagerAdapter relies on this. An empty list gives a pager with no
     * pages.
     */
    private void initHeadData() {
        headViews = new ArrayList<>();
        for (int i = 0; i < mADList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ad_viewpage_item, null);
            ImageView image = view.findViewById(R.id.image);
            AdvertisementInfo ad = mADList.get(i);
            GlideUtils.displayRect2(mContext,image,ad.getAdImage());

            headViews.add(view);
        }
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        viewPager = (AutoScrollViewPager) findViewById(R.id.pager);

        textView = (TextView) findViewById(R.id.time);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        receive_btn = (Button) findViewById(R.id.receive_btn);

        close_btn.setOnClickListener(this);
        receive_btn.setOnClickListener(this);

    }

    /**
     * Mode 1 hides the close icon and shows the countdown text, which also closes the dialog when
     * tapped; mode 2 shows only the close icon. Any other value changes nothing. A running timer
     * is cancelled first so two timers never write to the same text.
     */
    public void closeMode(int mode) {
        if (mode == 1) {
            close_btn.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            if (timeCount != null) {
                timeCount.cancel();
            }
            timeCount = new TimeCount(5000, 1000, textView);// 构造CountDownTimer对象
            timeCount.start();
            textView.setOnClickListener(this);
        } else if (mode == 2) {
            close_btn.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
    }

    public class TimeCount extends CountDownTimer {
        private TextView mTextView;
        private final static int time = 1000;

        public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
            // One extra second is added to the run time and subtracted again in onTick, so the
            // displayed count reaches 0 before onFinish. For example, with 5000 passed the timer
            // runs 6000 ms, and a tick with 4500 ms left shows (4500 - 1000) / 1000 = 3.
            super(millisInFuture + time, countDownInterval);// 参数依次为总时长,一次的时间间隔
            this.mTextView = textView;
        }

        @Override
        public void onFinish() {
            dismiss();
            cancel();
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // The seconds value is followed by the R.string.tg text, read through the shared
            // static context.
            mTextView.setText((millisUntilFinished - time) / 1000 + ArmsUtils.getString(getSharedContext(), R.string.tg));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The countdown is cancelled before dismissing so it stops updating the text and does not
        // dismiss the dialog again later.
        if (id == R.id.close_btn || id == R.id.time) {
            if (timeCount != null) {
                timeCount.cancel();
            }
            this.dismiss();
        } else if (id == R.id.receive_btn) {
            // The receive button only shows a toast.
            ToastUtil.toastInfo(mContext, mContext.getString(R.string.click_to_receive));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        wmManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);


        // initView must run before closeMode, which uses close_btn and textView, and before
        // initHeadData, which sets the adapter on viewPager.
        initView();
        closeMode(1);
        themeColor = mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_color);
        initHeadData();

    }


    /**
     * Ignoring the back key, together with setCanceledOnTouchOutside(false), leaves the close
     * icon, the countdown text and the timer as the ways to close.
     */
    @Override
    public void onBackPressed() {
        // 返回键不关闭弹窗
    }

    /**
     * Serves the prebuilt page views instead of creating new ones; each view is its own key, so
     * isViewFromObject is an identity check.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private MyPagerAdapter() {
        }

        @Override
        public int getCount() {
            return AdDialog.getHeadViews(AdDialog.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) AdDialog.getHeadViews(AdDialog.this).get(position));
            ((View) AdDialog.getHeadViews(AdDialog.this).get(position)).setOnClickListener(v -> {
                        WebActivity.startWebActivity_Advertisement(AdDialog.getSharedContext(),(AdvertisementInfo) AdDialog.getADList().get(position),0);
                    }
            );
            return AdDialog.getHeadViews(AdDialog.this).get(position);
        }
    }

}
