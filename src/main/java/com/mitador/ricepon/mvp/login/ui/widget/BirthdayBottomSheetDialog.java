/*
 * Bottom-sheet date picker with three linked wheels for year, month and day. It is built from
 * DateUtil.DateBean years, each holding months that hold day strings. onCreate sets the layout and
 * window, fills the wheel lists from the last year and its last month, and defers binding the
 * wheels to an idle handler. The result SparseArray holds the selected index per wheel. Changing
 * the year or month rebuilds the lower wheels and clamps their indices. Confirm passes result to
 * the listener and then dismisses; cancel only dismisses.
 */
package com.mitador.ricepon.mvp.login.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mitador.ricepon.mvp.login.ui.widget.loopview.LoopView;
import com.mitador.ricepon.mvp.login.utils.DateUtil;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.joe.ricepon.R;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BirthdayBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {
    private LoopView loopYear;

    private LoopView loopMonth;

    private LoopView loopDay;

    /**
     * The items shown by each wheel. month1 and day1 are cleared and refilled in place when a
     * higher wheel moves.
     */
    private List<String> year1;

    private List<String> month1;

    private List<String> day1;

    /**
     * Key 0 is the year, 1 the month and 2 the day. Each value is an index into the current wheel
     * list, not the shown value. The listener receives this same object.
     */
    private SparseArray<Integer> result;

    private OnConfirmListener onConfirmListener;

    /**
     * Must hold at least one year whose last month has days, because initData indexes the last
     * element at each level.
     */
    private List<DateUtil.DateBean> dateBeans;


    public interface OnConfirmListener {
        void onConfirm(SparseArray<Integer> result);
    }

    /**
     * Only stores the data. Nothing is read until onCreate, so the list must be complete before
     * the dialog is shown.
     */
    public BirthdayBottomSheetDialog(@NonNull Context context, List<DateUtil.DateBean> dateBeans) {
        super(context, R.style.AlertDialog);
        this.dateBeans = dateBeans;

    }

    /**
     * Starts at the newest entry at every level. With three years whose last has 12 months, and
     * whose last month has 31 days, result becomes {0:2, 1:11, 2:30}. An empty list at any level
     * throws at get(size - 1).
     */
    @SuppressLint("UseSparseArrays")
    private void initData() {

        result = new SparseArray<>();
        year1 = new ArrayList<>();
        month1 = new ArrayList<>();
        day1 = new ArrayList<>();




        for (DateUtil.DateBean dateBean: dateBeans) {
            year1.add(dateBean.getKey());
        }

        List<DateUtil.DateBean.MonthBean> monthLists = dateBeans.get(dateBeans.size() - 1).getValues();
        for (DateUtil.DateBean.MonthBean month : monthLists) {
            month1.add(month.getKey());
        }

        List<String> dayList = dateBeans.get(dateBeans.size() - 1).getValues().get(monthLists.size() - 1).getValues();
        for (String day : dayList) {
            day1.add(day);
        }

        result.put(0,dateBeans.size() -1);
        result.put(1,monthLists.size() -1);
        result.put(2,dayList.size() -1);
    }


    /**
     * Runs from the idle handler after initData, so result already holds all three keys when the
     * init positions unbox them.
     */
    private void initView() {
        loopYear = findViewById(R.id.loop_year);
        loopMonth = findViewById(R.id.loop_month);
        loopDay = findViewById(R.id.loop_day);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        loopYear.setItems(year1);
        loopYear.setInitPosition(result.get(0));
        // A year change records the index and rebuilds months and days. The day wheel's listener
        // only records, because nothing below depends on it.
        loopYear.setListener(index -> {
            result.put(0, index);
            resetData(0);
        });
        loopYear.setNotLoop();

        loopMonth.setItems(month1);
        loopMonth.setInitPosition(result.get(1));
        loopMonth.setListener(index -> {
            result.put(1, index);
            resetData(1);
        });
        loopMonth.setNotLoop();

        loopDay.setItems(day1);
        loopDay.setInitPosition(result.get(2));
        loopDay.setListener(index -> {
            result.put(2, index);
        });
        loopDay.setNotLoop();

    }

    /**
     * Pins the sheet to the bottom at full width. It also sets csl_bottom's bottom margin to the
     * navigation bar height so the buttons sit above that bar. Any exception there is printed and
     * the dialog still opens.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        try {
            int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getContext());
            View bottom = findViewById(R.id.csl_bottom);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottom.getLayoutParams();
            layoutParams.bottomMargin = navigationBarHeight;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 联动，如果年和月发生改变，日随之跟新
     *
     * @param type 年，月，日
     */
    private void resetData(int type) {

        // Returns early when any wheel is empty, which also keeps the get calls below from
        // indexing an empty list.
        if (year1.isEmpty() || month1.isEmpty()||day1.isEmpty()) {
            return;
        }
        // Type 0 (year) rebuilds months and then days. Type 1 (month) rebuilds only days. Any
        // other value does nothing.
        if (type == 0) {
            resetYearAndMonthAndDay(month1);
        }else if (1 == type){
            resetMonthAndDay(day1);
        }
    }

    /**
     * 重新设置月，日数据
     */
    private void resetMonthAndDay(List<String> day) {
        // Reads the chosen day's text before clearing the list, then reloads the days for the
        // selected year and month and tries to keep that same day.
        int indexYear = result.get(0);
        int indexMonth = result.get(1);
        String chooseDay = day.get(result.get(2));
        day.clear();

        List<String> dayList = this.dateBeans.get(indexYear).getValues().get(indexMonth).getValues();
        day.addAll(dayList);


        // This local is the same day list as dayList and hides the field of the same name.
        List<String> dateBeans = this.dateBeans.get(indexYear).getValues().get(indexMonth).getValues();

        //重置
        if (dateBeans.size() < Integer.parseInt(chooseDay)) {
            result.put(2, dateBeans.size() - 1);
            loopDay.setItems(dateBeans);
            loopDay.setCurrentPosition(dateBeans.indexOf(chooseDay) > -1 ? dateBeans.indexOf(chooseDay) : dateBeans.size() - 1);
            result.put(2, dateBeans.indexOf(chooseDay) > -1 ? dateBeans.indexOf(chooseDay) : dateBeans.size() - 1);
        } else {
            loopDay.setItems(dateBeans);
            loopDay.setCurrentPosition(dateBeans.indexOf(chooseDay) > -1 ? dateBeans.indexOf(chooseDay) : 0);
            result.put(2, dateBeans.indexOf(chooseDay) > -1 ? dateBeans.indexOf(chooseDay) : 0);
        }
    }

    /**
     * 重新加载月日数据
     */
    private void resetYearAndMonthAndDay(List<String> month) {
        // Applies the same clamp to months. If "12" is chosen and the year lists 6 months without
        // it, then 6 < 12 and index 5 is used. Month keys must parse as integers.
        int index = result.get(0);
        String chooseMonth = month.get(result.get(1));
        month.clear();

        List<String> monthList = new ArrayList<>();

        for (DateUtil.DateBean.MonthBean month1 : dateBeans.get(index).getValues()) {
            monthList.add(month1.getKey());
        }
        month.addAll(monthList);

        //设置月的显示，防止联动数据显示超出范围
        if (month.size() < Integer.parseInt(chooseMonth)) {
            result.put(1, month.size() - 1);
            loopMonth.setItems(month);
            loopMonth.setCurrentPosition(month.indexOf(chooseMonth) > -1?month.indexOf(chooseMonth) : month.size() - 1);
            result.put(1, month.indexOf(chooseMonth) > -1?month.indexOf(chooseMonth) : month.size() - 1);
        } else {
            loopMonth.setItems(month);
            loopMonth.setCurrentPosition(month.indexOf(chooseMonth) > -1?month.indexOf(chooseMonth) : 0);
            result.put(1, month.indexOf(chooseMonth) > -1 ? month.indexOf(chooseMonth) : 0);
        }
        // Must run after result key 1 is updated, because resetMonthAndDay reads it to find the
        // month whose days it loads.
        resetMonthAndDay(day1);
    }


    @AopKeep
    public final void onClick$$51677f94e325105fc1d04a3bb55c5ec8$$AndroidAOP(View v) {
        // Confirm reports result before dismissing, so the listener sees the final indices first.
        // Clicks on views other than the two buttons do nothing.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(result);
            }
            dismiss();
        }
    }

    // Routes the click through the ViewOnClickCut aspect
    @Override
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(BirthdayBottomSheetDialog.class, this, "onClick",
                "onClick$$51677f94e325105fc1d04a3bb55c5ec8$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new BirthdayBottomSheetDialog$Invoke8cf47c3a39f25a0da9c0c0286bc740f9());
        point.joinPointExecute(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday);
        initWindow();
        initData();
        // Returning false makes this a one-shot idle handler. The wheels are bound once the queue
        // goes idle, after initData has filled the lists and result.
        Looper.myQueue().addIdleHandler(() -> {
            initView();
            return false;
        });
    }

    /**
     * Can be set before or after the dialog is shown, because it is read only when confirm is
     * clicked.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
