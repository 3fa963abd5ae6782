/*
 * Builds the two-column data for a delivery-time picker dialog from a list of delivery windows,
 * and pushes a summary label to the view. getLeftTime turns the windows into one left-column entry
 * per offered day; each entry holds the start and end stamps, summed charge and slot length of the
 * windows open that day. getRightTime needs that list: it cuts each day's windows into
 * fixed-length slots keyed by day index, and day 0 also gets a quick-service entry and loses slots
 * that start before twenty minutes from now. Both methods can write the label through mRootView,
 * and setDefaultDeliverDate also records the chosen start time in mStartTimeYMDHM and
 * mStartTimeHM.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseDeliveryTimeDialog;
import com.mitador.ricepon.mvp.takefood.contract.BaseDeliveryTimeContract;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BaseDeliveryTimePresenter<M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> extends BasePresenter<BaseDeliveryTimeContract.Model, BaseDeliveryTimeContract.View> {
    public static final int TAKEAWAY_FROM_TYPE = 10;//外卖来源
    public static final int FETCH_SELF_FROM_TYPE = 11;//自提来源
    private int current_from_type = TAKEAWAY_FROM_TYPE;//默认外卖来源

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Start time of the selected delivery in the dateFormatYMDHM and dateFormatHM layouts. The
     * first is set to the current time at construction; the second stays null until
     * setDefaultDeliverDate receives a non-null slot.
     */
    protected String mStartTimeYMDHM,mStartTimeHM;

    /**
     * Field-injected members such as mApplication are set only after this constructor returns, so
     * nothing in it may use them.
     */
    @Inject
    public BaseDeliveryTimePresenter(FetchSelfFoodContract.Model model, FetchSelfFoodContract.View rootView) {
        super(model, rootView);
        mStartTimeYMDHM =  TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM);
    }


    /**
     * Returns one entry per day, from today up to the largest earlyDays value. Each entry lists
     * the windows offered that day as parallel lists, so index k in start, end, charge and
     * interval always describes the same window.
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> addDeliverDate(List<TakeawayOrderData.Data1Bean.TimeListBean> timeList) {
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> bottomLeftItemDatas = new ArrayList<>();
        int earydays;
        // Starts at zero, so if every earlyDays is zero or negative the result is an empty list.
        int mearydays = 0;
        //找出最大周期的配送天数
        for (int i = 0; i < timeList.size(); i++) {
            earydays = timeList.get(i).getEarlyDays();
            if (earydays > mearydays) {
                mearydays = earydays;
            }
        }
        for (int i = 0; i < mearydays; i++) {
            String nextDay = TimeUtil.getNextDay(i);
            // Left-column label is the day's month-day text followed by its weekday in
            // parentheses; YMD below is the date used to anchor the window times.
            String date = TimeUtil.formatDate(nextDay, TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatM_D)+
                    "("+TimeUtil.getWeekNumber(nextDay, TimeUtil.dateFormatYMDHM)+")";
            String YMD = TimeUtil.formatDate(nextDay, TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatYMD);

            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomLeftItemData = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData();
            List<Long> starttimelist = new ArrayList<>();
            List<Long> endtimelist = new ArrayList<>();
            List<Float> delivercharge = new ArrayList<>();
            List<Integer> timeinterval = new ArrayList<>();

            //时段的提前配送天数覆盖当天时，当天可以配送该时段
            for (int j = 0; j < timeList.size(); j++) {
                TakeawayOrderData.Data1Bean.TimeListBean timeListBean = timeList.get(j);
                // A window is offered on day i when earlyDays >= i+1. For example, windows with
                // earlyDays 1 and 3 give three days: day 0 holds both windows, and days 1 and 2
                // hold only the second.
                if (timeListBean.getEarlyDays() >= i+1) {
                    String startTime = timeListBean.getStartTime();
                    String endTime = timeListBean.getEndTime();
                    // Window times are times of day, so they are joined to the day's YMD date to
                    // form a full dateFormatYMDHM string before conversion to a stamp.
                    long startL = TimeUtil.getTimeToStamp2(YMD + " " + startTime, TimeUtil.dateFormatYMDHM);
                    long endL = TimeUtil.getTimeToStamp2(YMD + " " + endTime, TimeUtil.dateFormatYMDHM);
                    starttimelist.add(startL);
                    endtimelist.add(endL);
                    // The charge stored for a window is the sum of its two charge fields.
                    delivercharge.add(timeListBean.getDeliveryCharge()+timeListBean.getDeliveryCharge2());
                    timeinterval.add(timeListBean.getTimeInterval());
                }
            }
            bottomLeftItemData.setText(date);
            bottomLeftItemData.setStartTime(starttimelist);
            bottomLeftItemData.setEndTime(endtimelist);
            bottomLeftItemData.setDeliveryCharge(delivercharge);
            bottomLeftItemData.setTimeInterval(timeinterval);
            bottomLeftItemDatas.add(bottomLeftItemData);
        }
        return bottomLeftItemDatas;
    }

    /**
     * 计算配送时间
     * @param now 起始时间（当前时间20分钟后）
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> calculationDeliverTime(int i,long now,ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomLeftItemData) {

        // A day with no windows yields an empty list rather than null, so every key getRightTime
        // fills maps to a list.
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> bottomRightItemDatas = new ArrayList<>();

        if (bottomLeftItemData.getStartTime().size() > 0 && bottomLeftItemData.getEndTime().size() > 0) {
            List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> sliceSpaceByInterval = getSliceSpaceByInterval(i,now,
                    bottomLeftItemData.getStartTime(),
                    bottomLeftItemData.getEndTime(),
                    bottomLeftItemData.getDeliveryCharge(),
                    bottomLeftItemData.getTimeInterval());
            if (sliceSpaceByInterval != null) {
                bottomRightItemDatas.addAll(sliceSpaceByInterval);
            }

        }
        return bottomRightItemDatas;
    }
    /**
     * Builds the quick-service entry: start and end are both the current minute, in full and
     * hour-minute form, and it carries the given charge. removeBeforeTimeSlice keeps every entry
     * flagged this way.
     */
    private ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData
    createQuickServerItemData(float tempDeliverPrice){
        String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatHM);
        String currentDate1 = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM);

        ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData rightQuickServerData = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData();
        rightQuickServerData.setStartTime(currentDate1);
        rightQuickServerData.setEndTime(currentDate1);
        rightQuickServerData.setDistributionPrice(tempDeliverPrice);
        rightQuickServerData.setStartTimeHM(currentDate);
        rightQuickServerData.setEndTimeHM(currentDate);
        rightQuickServerData.setQuickService(true);
        return rightQuickServerData;
    }
    /**
     * 根据周期显示时间段
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> getSliceSpaceByInterval(
            int bottomleftposition,
            long now,
            List<Long> startTime,
            List<Long> endTime,
            List<Float> delivercharge,
            List<Integer> timeinterval) {
        // Returns null only when both lists are empty; calculationDeliverTime rules this case out
        // before calling.
        if (startTime.size() == 0 && endTime.size() == 0) {
            return null;
        }
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> slicedSpace = new ArrayList<>();
        // For day 0 with non-empty windows, exactly one quick-service entry goes first. It is
        // priced from the first window containing the current time, after which the loop breaks;
        // otherwise it is priced from the last window once the loop reaches the final index. A
        // missing charge falls back to zero.
        if(bottomleftposition == 0){
            long currentTimeLong = new Date().getTime();
            for (int i = 0; i < startTime.size(); i++) {
                // 现在可以配送
                if (currentTimeLong >= startTime.get(i) && currentTimeLong <= endTime.get(i)) {
                    if(delivercharge == null || i >= delivercharge.size()){

                        float tempDeliverPrice = 0;
                        slicedSpace.add(createQuickServerItemData(tempDeliverPrice));

                    }else{

                        slicedSpace.add(createQuickServerItemData(delivercharge.get(i)));
                    }
                    break;
                }
                //现在不可以配送，但有配送,比如周期是12:00-13:00
                else if(i == startTime.size() - 1){

                    if(delivercharge == null || i >= delivercharge.size()){
                        float tempDeliverPrice = 0;
                        slicedSpace.add(createQuickServerItemData(tempDeliverPrice));
                    }else{
                        slicedSpace.add(createQuickServerItemData(delivercharge.get(delivercharge.size() - 1)));

                    }
                }
            }

        }

        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> sliceSpaceByInterval;
        // Slots for all of the day's windows are appended in window order, after any quick entry,
        // and each slot is priced with its own window's charge.
        for (int i = 0; i < startTime.size(); i++) {
            String startLongToTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, startTime.get(i));
            String endLongToTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, endTime.get(i));

            if(delivercharge == null || i >= delivercharge.size()){
                float tempDeliverPrice = 0;
                sliceSpaceByInterval = getBetweenTime(startLongToTime,endLongToTime,timeinterval.get(i),tempDeliverPrice);
            }else{

                sliceSpaceByInterval = getBetweenTime(startLongToTime,endLongToTime,timeinterval.get(i),delivercharge.get(i));
            }
            slicedSpace.addAll(sliceSpaceByInterval);
        }
        // Only day 0 is trimmed against now; later days keep every slot.
        if(bottomleftposition == 0 ){
            sliceSpaceByInterval = removeBeforeTimeSlice(slicedSpace, now);
            return sliceSpaceByInterval;
        }else{

            return slicedSpace;
        }

    }

    /**
     *  删除之前时间段
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> removeBeforeTimeSlice(List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> sliceSpace, long now) {
        // Formatting now to dateFormatYMDHM and parsing it back drops its seconds, so slots are
        // compared at minute precision.
        long startStamp = TimeUtil.getTimeToStamp2(TimeUtil.StampToData(TimeUtil.dateFormatYMDHM, now), TimeUtil.dateFormatYMDHM);
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> newSliceSpace = new ArrayList<>();
        for (int i = 0; i < sliceSpace.size(); i++) {
            if (!sliceSpace.get(i).isQuickService()) {
                // Keeps a regular slot only if it starts at or after that minute. For example,
                // with now at 11:47, a slot starting 11:30 is dropped and one starting 12:00 is
                // kept.
                if (TimeUtil.getTimeToStamp2(sliceSpace.get(i).getStartTime(), TimeUtil.dateFormatYMDHM) >= startStamp) {
                    newSliceSpace.add(sliceSpace.get(i));
                }
            } else {
                newSliceSpace.add(sliceSpace.get(i));
            }

        }
        return newSliceSpace;
    }
    /**
     * 根据时间间隔得到的时间段
     *
     * @param startTimeKey  开始时间
     * @param endTimeKey    结束时间
     * @param intervaltime  时间间隔，包含的一段时间
     */
    public List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> getBetweenTime(String startTimeKey,
                                                                                                         String endTimeKey,
                                                                                                         int intervaltime,
                                                                                                         float delivercharge) {
        // Walks from startTimeKey in steps of intervaltime minutes. Each step emits one slot with
        // full and hour-minute start and end strings and the given charge, until the stop test
        // below fails.
        DateFormat dateFormat = new SimpleDateFormat(TimeUtil.dateFormatYMDHM);
        DateFormat dateFormat1 = new SimpleDateFormat(TimeUtil.dateFormatHM);
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> bottomRightItemDatas = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(startTimeKey));
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            while (true) {
                Date dateone = calendar.getTime();
                String firstDate = dateFormat.format(dateone);
                String startdate1 = dateFormat1.format(dateone);

                // The calendar advances in place, so each slot's end becomes the next slot's
                // start.
                calendar.add(Calendar.MINUTE, intervaltime);
                Date datetwo = calendar.getTime();
                String secondDate = dateFormat.format(datetwo);
                String enddate1 = dateFormat1.format(datetwo);

                // Example: start 11:00, end 13:00, interval 30 yields 11:00-11:30, 11:30-12:00,
                // 12:00-12:30 and 12:30-13:00. The next candidate ends at 13:30, fails this test,
                // and the list is returned.
                if (TimeUtil.getTimeToStamp2(endTimeKey, TimeUtil.dateFormatYMDHM) + intervaltime * 2 * 30
                        > TimeUtil.getTimeToStamp2(secondDate, TimeUtil.dateFormatYMDHM)) {

                    ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData bottomRightItemData = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData();
                    bottomRightItemData.setStartTime(firstDate);
                    bottomRightItemData.setEndTime(secondDate);
                    bottomRightItemData.setStartTimeHM(startdate1);
                    bottomRightItemData.setEndTimeHM(enddate1);
                    bottomRightItemData.setDistributionPrice(delivercharge);
                    bottomRightItemDatas.add(bottomRightItemData);
                } else {
                    return bottomRightItemDatas;
                }
            }
        } catch (Exception e) {
            // A parse failure or other exception is printed and the slots built so far are
            // returned; an unparsable start gives an empty list.
            e.printStackTrace();
        }
        return bottomRightItemDatas;
    }

    /**
     * 获得左侧的时间
     */
    public List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> getLeftTime(List<TakeawayOrderData.Data1Bean.TimeListBean> timeLists) {

        // Null or empty input returns an empty list and sets the label to the immediate-delivery
        // text through setDefaultDeliverDate(null).
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> bottomLeftItemDatas = new ArrayList<>();
        if(timeLists != null && timeLists.size() > 0){

            bottomLeftItemDatas = addDeliverDate(timeLists);
        }else{
            setDefaultDeliverDate(null);
        }
        return bottomLeftItemDatas;

    }

    /**
     * 获得右侧的时间
     */
    public HashMap<Integer, List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData>> getRightTime(List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> mLeftTime) {

        //以当前时间20分钟后为起始时间
        long now =  System.currentTimeMillis()  + 1200000 ;
        // Each key i holds the slots for mLeftTime entry i. The shifted now is computed once and
        // is used only to trim day 0.
        HashMap<Integer, List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData>> mRightTime = new HashMap<>();
        for (int i = 0; i < mLeftTime.size(); i++) {
            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomLeftItemData = mLeftTime.get(i);
            List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> bottomRightItemDatas = calculationDeliverTime(i, now, bottomLeftItemData);
            mRightTime.put(i, bottomRightItemDatas);
        }

        // The label follows day 0's first entry. A quick-service entry shows its date with the
        // immediate-delivery text and records its start time. A regular slot shows the day text
        // directly followed by its start and end HM joined by a dash. A day with no slots shows
        // only the day text.
        if(mLeftTime.size() > 0 && mRightTime.size() > 0 && mRightTime.get(0) != null){
            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomLeftItemData = mLeftTime.get(0);
            if(mRightTime.get(0).size() > 0){
                ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData bottomRightItemData = mRightTime.get(0).get(0);
                //如果第一个时段是快速配送，显示立即配送
                if(bottomRightItemData.isQuickService()){
                    setDefaultDeliverDate(bottomRightItemData);

                }else{
                    String deliverTime = bottomLeftItemData.getText() + bottomRightItemData.getStartTimeHM() + "-" + bottomRightItemData.getEndTimeHM();
                    mRootView.setTvDeliverTime(deliverTime);
                }
            }else{
                mRootView.setTvDeliverTime(bottomLeftItemData.getText());
            }

        }
        return mRightTime;
    }

    /**
     * Uses mApplication, so it must run after field injection. With a slot, it stores the slot's
     * start in both start-time fields and shows its month-day date, weekday and the
     * immediate-delivery string. With null, it shows only that string and leaves the fields
     * unchanged.
     */
    public void setDefaultDeliverDate(ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData data){

        if(data != null){
            mStartTimeYMDHM = data.getStartTime();
            mStartTimeHM = data.getStartTimeHM();
            String date = TimeUtil.formatDate(mStartTimeYMDHM, TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatM_D)+
                    "("+ TimeUtil.getWeekNumber(mStartTimeYMDHM, TimeUtil.dateFormatYMDHM)+") "+ ArmsUtils.getString(mApplication, R.string.delivery_immediately);
            mRootView.setTvDeliverTime(date);
        }else{
            mRootView.setTvDeliverTime(ArmsUtils.getString(mApplication, R.string.delivery_immediately));
        }
    }
}
