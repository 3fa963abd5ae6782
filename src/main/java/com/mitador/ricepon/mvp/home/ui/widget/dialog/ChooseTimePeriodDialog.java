/*
 * A full-screen popup with a date wheel and a time wheel. Both are filled from a list of
 * booking-period beans, where each bean carries one date and its own list of times. Choosing a
 * date resets the time index and rebuilds the time wheel from that date's bean, so the time
 * choices always belong to the current date. Confirm turns the stored indexes back into strings
 * for the listener. Clicks pass through an AndroidAOP join point, and showing and dismissing slide
 * the picker container vertically over 400 ms.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mitador.ricepon.mvp.home.model.bean.BookSeatPeriod;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopScrollListener;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopView;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含一个日期选择器和一个时间选择器的弹窗
 */
public class ChooseTimePeriodDialog extends PopupWindow implements View.OnClickListener{
    //滚动选择器
    public LoopView loopV_date;
    public LoopView loopV_time;
    //选择按钮
    public Button cancelBtn,confirmBtn;
    //容器
    public View pickerContainerV,contentView;

    private Context mContext;
    /**
     * datePos indexes the bean list and dateList. timePos indexes the times of the bean at datePos
     * only.
     */
    private int datePos = 0;
    private int timePos = 0;
    //时间选择后回调接口
    private OnSelectBookSeatTimeListener mListener;
    public interface OnSelectBookSeatTimeListener {
        void onSelectBookSeatTimeCompleted(String dateValue, String timeValue, int datePos, int timePos);
    }

    /**
     * dateList is filled once, at construction. timeList is replaced with a new list every time a
     * date is chosen.
     */
    List<String> dateList = new ArrayList<>();
    List<String> timeList = new ArrayList<>();

    /**
     * Beans are kept in order, so dateList entry i and bean i describe the same date.
     */
    private List<BookSeatPeriod.DataBean.DefaultBean> defaultBeanList;

    //初始化
    private void initDateView() {
        // A null bean list, or any null date, throws NullPointerException here during
        // construction.
        for (int i = 0; i < defaultBeanList.size(); i++) {
            dateList.add(Preconditions.checkNotNull(defaultBeanList.get(i).getDate()));
        }
        loopV_date.setDataList((ArrayList<String>) dateList);
        // The wheel starts at datePos, which is 0 at construction.
        loopV_date.setInitPosition(datePos);
    }

    //初始化
    private void initTimeView() {
        // A fresh list each call stops the previous date's times from piling up in the new wheel.
        timeList = new ArrayList<>();
        // This reads the bean at datePos. An empty bean list makes get(0) throw
        // IndexOutOfBoundsException, and a null times list throws NullPointerException.
        for (int i = 0; i < defaultBeanList.get(datePos).getTimes().size(); i++) {
            timeList.add(Preconditions.checkNotNull(defaultBeanList.get(datePos).getTimes()).get(i));
        }
        loopV_time.setDataList((ArrayList<String>) timeList);
        loopV_time.setInitPosition(timePos);
    }

    private void initView() {
        //初始化控件
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_book_seat_time, null);
        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(colorCancel);
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextsize);
        loopV_date = contentView.findViewById(R.id.loopV_date);
        loopV_time = contentView.findViewById(R.id.loopV_time);
        pickerContainerV = contentView.findViewById(R.id.ll_container);
        //设置内容

        loopV_date.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // timePos is reset before the rebuild. Example: if date 0 has five times and index
                // 4 is chosen, then switching to a date with two times would leave index 4 out of
                // range for the new list, and confirm would throw.
                datePos = item;
                timePos = 0;
                initTimeView();
            }
        });

        loopV_time.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                timePos = item;
            }
        });

        // Dates are set before times because initTimeView reads the bean at datePos.
        initDateView();
        initTimeView();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root view is a click target, so a tap that no child consumes closes the popup.
        contentView.setOnClickListener(this);

        if (!TextUtils.isEmpty(textConfirm)) {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel)) {
            cancelBtn.setText(textCancel);
        }

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(com.jaydenxiao.common.R.style.FadeInPopWin);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With full width and height, the root covers the whole window, so a tap outside the
        // picker reaches the root.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * dismiss dailog
     */
    public void dismissPopWin() {

        // Slides the container down by one full own height (Y fraction 0 to 1).
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is removed only after the slide finishes, so the closing motion stays
                // visible.
                dismiss();
            }
        });
        pickerContainerV.startAnimation(translateAnimation);
    }

    //点击事件经 AndroidAOP 切面转发到实际处理方法
    @AopKeep
    @Override
    public void onClick(View view) {
        // The join point records the class, instance, public name and renamed body method, the
        // matched cut class and the argument types. The invoker object supplied with the arguments
        // calls the renamed method when the chain started by joinPointExecute reaches it.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChooseTimePeriodDialog.class, this, "onClick",
                "onClick$$0b8e0c19d667bc1fd4cd24eed24f71f1$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new ChooseTimePeriodDialog$Invoke1194a8ef69f0ff1a2849f9e3bbd3a396());
        point.joinPointExecute(null);
    }

    /**
     * The root view and cancel only close the popup. Confirm reports the selection first and then
     * closes, even if no listener is set.
     */
    @AopKeep
    public final void onClick$$0b8e0c19d667bc1fd4cd24eed24f71f1$$AndroidAOP(View view) {
        if (view == contentView || view == cancelBtn) {
            dismissPopWin();
        } else if (view == confirmBtn) {
            if (mListener != null) {

                // Example: datePos 1 and timePos 2 give the second date and the third time listed
                // for that date. timeList already holds only that date's times.
                String dateValue = (String) dateList.get(datePos);
                String timeValue = (String) timeList.get(timePos);

                mListener.onSelectBookSeatTimeCompleted(dateValue,timeValue, datePos, timePos);
            }
            dismissPopWin();
        }
    }

    /**
     * show date picker
     */
    public void showPopWin(Activity context) {
        // A null Activity leaves the popup hidden.
        if (context != null) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            // The window is shown before animating so the container is attached. It rises from one
            // own height below (Y fraction 1) to 0.
            this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            translateAnimation.setDuration(400);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(translateAnimation);
        }
    }

    private void setSelectPeopleNum() {

    }

    private boolean showDayMonthYear;

    private String textConfirm, textCancel;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;//按钮文字大小
    private int viewTextSize;

    public ChooseTimePeriodDialog(Builder builder) {
        // The bean list must be set through BookSeatPeriodList before build. initView reads it at
        // once, and null fails in initDateView.
        this.defaultBeanList = builder.defaultBeanList;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;

        setSelectPeopleNum();
        initView();
    }

    /**
     * Context and listener come through the constructor; the bean list and styling are chained
     * setters. build inflates and fills both wheels immediately.
     */
    public static class Builder {

        /**
         * Required
         */
        private Context context;
        private OnSelectBookSeatTimeListener listener;

        private boolean showDayMonthYear = false;

        private List<BookSeatPeriod.DataBean.DefaultBean> defaultBeanList;

        private int colorCancel = Color.parseColor("#666666");
        private int colorConfirm = Color.parseColor("#fe6d6a");
        private int btnTextSize = 16;//text btnTextSize
        private int viewTextSize = 35;

        public Builder(Context context, OnSelectBookSeatTimeListener listener) {
            this.context = context;
            this.listener = listener;
        }


        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        /**
         * The list is stored as given and read during build, so it must be non-empty and each
         * entry must have a date and a times list.
         */
        public Builder BookSeatPeriodList(List<BookSeatPeriod.DataBean.DefaultBean> defaultBeanList) {
            this.defaultBeanList = defaultBeanList;
            return this;
        }

        public Builder colorCancel(int val) {
            colorCancel = val;
            return this;
        }

        public Builder colorConfirm(int val) {
            colorConfirm = val;
            return this;
        }

        public Builder btnTextSize(int val) {
            btnTextSize = val;
            return this;
        }

        public Builder viewTextSize(int val) {
            viewTextSize = val;
            return this;
        }

        public ChooseTimePeriodDialog build() {
            return new ChooseTimePeriodDialog(this);
        }
    }

}
