/*
 * Shows a bottom popup with three wheel pickers for year, month and day, and reports each change
 * to a BirthSelectCallback. The constructor inflates the layout and configures the popup. It then
 * builds the lists through DatePackerUtil, and initView sets every wheel to today and wires the
 * listeners. The month wheel shows names from listEnMonth, but the stored month is the two-digit
 * string at the same index of listMonth, which getDaysByMonth uses to resize the day list. The
 * year, month and day fields hold the current selection and are shared by all three listeners.
 */
package com.mitador.ricepon.mvp.guidance.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.guidance.ui.widget.BirthSelectCallback;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopView;
import com.joe.ricepon.R;

import java.util.Calendar;
import java.util.List;

public class PopBirthHelper {

    private Context context;
    private View view;
    private TextView done;

    private PopupWindow pop;

    private List<String> listYear;
    private List<String> listDay;
    private List<String> listMonth;
    private List<String> listEnMonth;
    /**
     * initData replaces this with the current year; initView derives the year wheel's start index
     * from it.
     */
    private int defaultYear = 2019;

    private BirthSelectCallback callback;
    /**
     * The current selection as wheel strings. year and day carry the resource suffixes added by
     * DatePackerUtil; month is a bare two-digit value.
     */
    private String year;
    private String month;
    private String day;
    private OnClickOkListener onClickOkListener;
    public interface OnClickOkListener {
        void onClickOk(String time);
    }
    public PopBirthHelper(Context context) {
        this.context = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(
                        R.layout.layout_person_info_select, null);
        done = view.findViewById(R.id.loopview_done_tv);
        pop = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        done.setOnClickListener(view -> onDoneClick(view));
        // Order matters: initView reads all four lists, so initData must run before it.
        initPop();
        initData();
        initView();
    }

    /**
     * Fits the day wheel to the selected month. Months 01, 03, 05, 07, 08, 10 and 12 get 31 days,
     * and 04, 06, 09 and 11 get 30. For 02 the count is 29 or 28, depending on isRunYear(year).
     * The list is rebuilt only when its size differs, so moving between two 31-day months keeps
     * the current list. For February with an empty year, or for a null month, nothing is rebuilt.
     */
    private void getDaysByMonth(LoopView loopView) {
        if (month != null && month.equals("02")) {
            if(!TextUtils.isEmpty(year) && DatePackerUtil.isRunYear(year)){
                int maxDay =29;
                if(listDay.size() != maxDay){
                    listDay = DatePackerUtil.getBirthDayList(context,maxDay);
                    loopView.setDataList(listDay);
                }
			} else if (!TextUtils.isEmpty(year) && !DatePackerUtil.isRunYear(year)){
                int maxDay = 28;
                if(listDay.size() != maxDay){
                    listDay = DatePackerUtil.getBirthDayList(context,maxDay);
                    loopView.setDataList(listDay);
                }
            }
        } else if(month!= null && (month.equals("01") || month.equals("03") || month.equals("05")
                || month.equals("07") || month.equals("08") || month.equals("10") || month.equals("12"))){
            int maxDay =31;
			if(listDay.size() != maxDay){
                listDay = DatePackerUtil.getBirthDayList(context,maxDay);
                loopView.setDataList(listDay);
            }
        }else if(month !=null && (month.equals("04") || month.equals( "06") || month.equals("09") || month.equals("11"))){
            int maxDay =30;
            if(listDay.size() != maxDay){
                listDay = DatePackerUtil.getBirthDayList(context,maxDay);
                loopView.setDataList(listDay);
            }
        }
        loopView.itemSelected();
    }

    private void getNowMaxData(LoopView loopView, Calendar instance) {
        int monthNow = instance.get(Calendar.MONTH) + 1;
        String month = monthNow > 10 ? monthNow + "" : "0" + monthNow;
        int year = instance.get(Calendar.YEAR);
        if(this.year != null && this.year.equals(year+"")){
            if(this.month != null && this.month.equals(month+"")){
                listDay = DatePackerUtil.getBirthDayList(instance.get(Calendar.DAY_OF_MONTH));
                loopView.setDataList(listDay);
                loopView.setInitPosition(0);
            }
        }

    }

    /**
     * initMonth must come before getStartToEndEnMonth, or listEnMonth would get the built-in
     * English names. The day list starts with 31 entries, so any day of the current month can be
     * preselected.
     */
    private void initData() {
        DatePackerUtil.initMonth(context);
        defaultYear = Calendar.getInstance().get(Calendar.YEAR);
        listYear = DatePackerUtil.getBirthYearList(context);
        listEnMonth = DatePackerUtil.getStartToEndEnMonth(0,12);
        listDay = DatePackerUtil.getBirthDayList(context,31);
        listMonth = DatePackerUtil.getBirthMonthList();
    }

    private void initPop() {
        // The popup is focusable and outside-touchable, so a touch outside it dismisses it; it
        // uses the platform input-method window animation.
        pop.setAnimationStyle(android.R.style.Animation_InputMethod);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        LoopView loopDay = view.findViewById(R.id.day_loop_view);
        LoopView loopMon = view.findViewById(R.id.month_loop_view);
        LoopView loopYear = view.findViewById(R.id.year_loop_view);
        Calendar instance = Calendar.getInstance();



        loopYear.setDataList(listYear);
        // listYear ascends and ends with the current year at index 199. defaultYear equals the
        // current year here, so the offset is 0. A defaultYear k years earlier would start at 199
        // - k.
        loopYear.setInitPosition(199 - (instance.get(Calendar.YEAR) - defaultYear));
        year = listYear.get(199 - (instance.get(Calendar.YEAR) - defaultYear));

        loopMon.setDataList(listEnMonth);
        // Calendar.MONTH is zero-based, matching the indices of both month lists. For example, May
        // is 4, which picks the name at listEnMonth index 4 and "05" from listMonth.
        loopMon.setInitPosition(instance.get(Calendar.MONTH));
        month = listMonth.get(instance.get(Calendar.MONTH));

        loopDay.setDataList(listDay);
        // DAY_OF_MONTH is one-based, hence the minus one; the 31-entry list covers every value.
        loopDay.setInitPosition(instance.get(Calendar.DAY_OF_MONTH) - 1);
        day = listDay.get(instance.get(Calendar.DAY_OF_MONTH) - 1);

        // Listeners are attached after the fields are seeded. Each handler therefore finds a
        // non-empty field and stores the selected value rather than its fallback.
        loopYear.setLoopListener((int item) -> onYearSelected(item));
        loopMon.setLoopListener((int item) -> onMonthSelected(loopDay, item));
        loopDay.setLoopListener((int item) -> onDaySelected(item));
        loopYear.itemSelected();
        loopMon.itemSelected();
        loopDay.itemSelected();
    }

    /**
     * Stores the chosen year, then re-fits the day list, because February's length depends on the
     * year.
     */
    private void onYearSelected(int item) {
        String value =listYear.get(item);
        if(TextUtils.isEmpty(   year )){
            year =defaultYear+"";
        }else{
            year = value;
        }
        LoopView loopDay = view.findViewById(R.id.day_loop_view);
        getDaysByMonth(loopDay);
        // callback is used without a null check, so setBirthSelectCallback must be called before
        // any selection is reported.
        callback.backBirth(year,month,day);
    }

    /**
     * loopDay comes from initView because a month change may resize the day list.
     */
    private void onMonthSelected(LoopView loopDay, int item) {
        String value = listMonth.get(item);
        if (TextUtils.isEmpty(month)) {
            month = "01";
        } else {
            month = value;
        }
        getDaysByMonth(loopDay);
        callback.backBirth(year,month,day);
    }

    private void onDaySelected(int item) {
        // Reads from the current listDay, which getDaysByMonth may have replaced along with the
        // wheel's data.
        String value =  listDay.get(item);
        if (TextUtils.isEmpty(day)) {
            day = "01";
        } else {
            day = value;
        }
        callback.backBirth(year,month,day);
    }

    public void setBirthSelectCallback(BirthSelectCallback callback) {
        this.callback = callback;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        pop.setOnDismissListener(onDismissListener);
    }

    /**
     * Anchors the popup at the bottom of the window that holds view.
     */
    public void show(View view) {
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only closes the popup; each wheel change has already been sent to the callback.
     */
    private void onDoneClick(View view) {
        pop.dismiss();
    }
}
