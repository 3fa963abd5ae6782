/*
 * A full-screen popup with two scroll wheels: one for adults and one for children. The Builder
 * collects the ranges, colours, text size and listener, and the constructor builds the whole view
 * at once. Each wheel's listener stores only the selected index. When confirm is tapped, those
 * indexes are turned back into the list strings and passed to the listener. Every click goes
 * through an AndroidAOP join point before it reaches the renamed handler method. Showing and
 * dismissing both slide the picker container vertically over 400 ms, and the window is dismissed
 * only when the closing slide ends.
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

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopScrollListener;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopView;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.ArrayList;
import java.util.List;

public class ChoosePeopleNumberDialog extends PopupWindow implements View.OnClickListener{
    //滚动选择器
    public LoopView loopV_grown_ups;
    public LoopView loopV_child;
    //选择按钮
    public Button cancelBtn,confirmBtn;
    //容器
    public View pickerContainerV,contentView;

    private Context mContext;
    /**
     * These are indexes into grownUpsList and childList, not the counts themselves, and both start
     * at 0. If the user confirms without scrolling, the first entry of each list is reported.
     */
    private int grownUpsPos = 0;
    private int childPos = 0;
    //人数选择后回调接口
    private OnSelectPeopleNumListener mListener;
    /**
     * The callback receives the displayed strings and the matching list indexes, so the caller
     * gets both the label and its position.
     */
    public interface OnSelectPeopleNumListener {
        void onSelectPeopleNumCompleted(String grownUpsValue, String childValue, int grownUpsPos, int childPos);
    }

    /**
     * Field initializers run before the constructor body, so both lists already exist when
     * initView fills them. They are ArrayLists, so the casts passed to setDataList succeed.
     */
    List<String> grownUpsList = new ArrayList<>();
    List<String> childList = new ArrayList<>();

    //初始化
    private void initChildView() {
        // The upper bound is exclusive. With the defaults (min 0, max 6), i runs 0..5 and gives
        // six entries: 0 through 5 followed by the people string. If min is not below max, the
        // list stays empty.
        for (int i = 0; i < maxChildNum; i++) {
            if(i >= minChildNum){
                childList.add(i + ArmsUtils.getString(mContext, R.string.public_people));
            }
        }
        loopV_child.setDataList((ArrayList<String>) childList);
    }

    //初始化
    private void initGrownUpsView() {
        // The loop starts at 1, so 0 adults never appears even if minGrownUpsNum is lower. With
        // the defaults (min 1, max 31), the entries are 1..30, which is thirty items.
        for (int i = 1; i < maxGrownUpsNum; i++) {
            if(i >= minGrownUpsNum){
                grownUpsList.add(i + ArmsUtils.getString(mContext, R.string.public_people));
            }
        }
        loopV_grown_ups.setDataList((ArrayList<String>) grownUpsList);
    }

    private void initView() {
        //初始化控件
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_people_num, null);
        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(colorCancel);
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextsize);
        loopV_grown_ups = contentView.findViewById(R.id.loopV_grown_ups);
        loopV_child = contentView.findViewById(R.id.loopV_child);
        pickerContainerV = contentView.findViewById(R.id.ll_container);
        //设置内容

        loopV_grown_ups.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                grownUpsPos = item;
            }
        });

        loopV_child.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
               childPos = item;
            }
        });

        // The lists are filled after the wheels are found, because the init methods hand each list
        // straight to its wheel.
        initGrownUpsView();
        initChildView();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root view is also a click target, so a tap that no child consumes reaches the
        // handler and closes the popup.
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
        // With full width and height, the root covers the whole window, which is what lets a tap
        // outside the picker dismiss it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * dismiss dailog
     */
    public void dismissPopWin() {

        // Slides the container from its current place down by one full own height (Y fraction 0 to
        // 1).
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
                // dismiss runs only when the slide ends. Calling it before starting the animation
                // would remove the window before the slide could be seen.
                dismiss();
            }
        });
        pickerContainerV.startAnimation(translateAnimation);
    }

    //点击事件经 AndroidAOP 切面转发到实际处理方法
    @AopKeep
    @Override
    public void onClick(View view) {
        // The join point is given the target class, this instance, the public method name and the
        // renamed method that holds the body. It also gets the cut class it matched and the
        // argument metadata. The invoker object passed with the arguments is what actually calls
        // the renamed handler. joinPointExecute starts that chain.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChoosePeopleNumberDialog.class, this, "onClick",
                "onClick$$55f64af43812857128795e9b30f37858$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new ChoosePeopleNumberDialog$Invoke69bf4e574cf0597b659f0a422f792618());
        point.joinPointExecute(null);
    }

    /**
     * The real click body. The root view and cancel both close the popup without calling the
     * listener. Confirm reports the selection and then closes, whether or not a listener is set.
     */
    @AopKeep
    public final void onClick$$55f64af43812857128795e9b30f37858$$AndroidAOP(View view) {
        if (view == contentView || view == cancelBtn) {
            dismissPopWin();
        } else if (view == confirmBtn) {
            if (mListener != null) {

                // Example with the defaults: grownUpsPos 1 gives the second entry, "2" plus the
                // people string, and childPos 0 gives "0" plus the people string. An empty list
                // makes get throw IndexOutOfBoundsException.
                String grownUpsValue = (String) grownUpsList.get(grownUpsPos);
                String childValue = (String) childList.get(childPos);

                mListener.onSelectPeopleNumCompleted(grownUpsValue,childValue,grownUpsPos,childPos);
            }
            dismissPopWin();
        }
    }

    /**
     * show people number picker
     */
    public void showPopWin(Activity context) {
        // A null Activity makes this a no-op; nothing is shown.
        if (context != null) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            // The window is shown before the animation starts so the container is attached. The
            // slide goes from one own height below (Y fraction 1) up to its resting place at 0.
            this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            translateAnimation.setDuration(400);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(translateAnimation);
        }
    }

    private void setSelectPeopleNum() {

    }

    private boolean showDayMonthYear;

    private int minGrownUpsNum;
    private int maxGrownUpsNum;
    private int minChildNum;
    private int maxChildNum;

    private String textConfirm, textCancel;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;//按钮文字大小
    private int viewTextSize;

    /**
     * All builder values are copied before initView, because initView reads the colours, text
     * size, ranges and context.
     */
    public ChoosePeopleNumberDialog(Builder builder) {
        this.minGrownUpsNum = builder.minGrownUpsNum;
        this.maxGrownUpsNum = builder.maxGrownUpsNum;
        this.minChildNum = builder.minChildNum;
        this.maxChildNum = builder.maxChildNum;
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
     * Context and listener are passed through the constructor; every other setting keeps its
     * default unless a setter is chained. build constructs the dialog and inflates it immediately.
     */
    public static class Builder {

        /**
         * Required
         */
        private Context context;
        private OnSelectPeopleNumListener listener;

        private boolean showDayMonthYear = false;

        /**
         * With these defaults the wheels offer 1..30 adults and 0..5 children, because both loops
         * stop before the max.
         */
        private int minGrownUpsNum = 1;
        private int maxGrownUpsNum = 31;
        private int minChildNum = 0;
        private int maxChildNum = 6;

        private int colorCancel = Color.parseColor("#666666");
        private int colorConfirm = Color.parseColor("#fe6d6a");
        private int btnTextSize = 16;//text btnTextSize
        private int viewTextSize = 35;

        public Builder(Context context, OnSelectPeopleNumListener listener) {
            this.context = context;
            this.listener = listener;
        }


        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        /**
         * Min minGrownUpsNum
         * default 1
         */
        public Builder minGrownUpsNum(int val) {
            minGrownUpsNum = val;
            return this;
        }

        /**
         * Max maxGrownUpsNum
         * default 31
         */
        public Builder maxGrownUpsNum(int val) {
            maxGrownUpsNum = val;
            return this;
        }

        /**
         * Min minChildNum
         * default 0
         */
        public Builder minChildNum(int val) {
            minChildNum = val;
            return this;
        }

        /**
         * Max maxChildNum
         * default 6
         */
        public Builder maxChildNum(int val) {
            maxChildNum = val;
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

        public ChoosePeopleNumberDialog build() {
            return new ChoosePeopleNumberDialog(this);
        }
    }

}
