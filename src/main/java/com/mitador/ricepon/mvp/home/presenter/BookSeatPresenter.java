/*
 * Drives the seat-booking screen: it asks the model for bookable dates with their time slots,
 * turns them into two single-select lists shown by a date adapter and a time adapter, and sends
 * the booking request. initAdapter has to run before a getBookTime response arrives, because the
 * success handler writes through both adapters without null checks. dateList, timeList and
 * allDateTimeList are shared by the response handler and the click listeners. dateList is kept on
 * the same indices as allDateTimeList, so a clicked date position selects its own times. The
 * chosen date and time are read back from the adapters, not from the lists.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.base.model.bean.SelectedItem;
import com.mitador.ricepon.mvp.home.contract.BookSeatContract;
import com.mitador.ricepon.mvp.home.model.bean.BookDoBooking;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatPeriod;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.BookSeatDateAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BookSeatPresenter extends BasePresenter<BookSeatContract.Model, BookSeatContract.View> {
    /**
     * These four fields are set by field injection after the constructor returns, so they are
     * still null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    //时间条目
    private BookSeatDateAdapter timeAdapter;
    //日期条目
    private BookSeatDateAdapter dateAdapter;

    //存储所有时间段列表
    private List<BookSeatPeriod.DataBean.DefaultBean> allDateTimeList = new ArrayList<>();

    //日期列表
    private List<SelectedItem> dateList = new ArrayList<>();
    //时间列表
    private List<SelectedItem> timeList = new ArrayList<>();

    //默认第一个选中
    private int datePos = 0;
    private int timePos = 0;
    private boolean defaultValue = true;

    private BookSeatActivity bookSeatActivity;

    @Inject
    public BookSeatPresenter(BookSeatContract.Model model, BookSeatContract.View rootView) {
        super(model, rootView);
        // rootView is also kept as a BookSeatActivity so activity-only methods can be called; the
        // cast throws ClassCastException for any other view type.
        bookSeatActivity = (BookSeatActivity) rootView;
    }

    /**
     * Loads bookable periods for the query in map. On code "1" it refills both lists with the
     * first usable date and that date's first time selected; grownUpsNum and childNum reach the
     * activity only when the response has usable data.
     */
    public void getBookTime(HashMap<String, Object> map, final int grownUpsNum, final int childNum) {
        // The request runs on an io thread, while doOnSubscribe runs on the main thread set by the
        // later subscribeOn. Results and hideLoading arrive on the main thread, the chain is
        // disposed with the view's lifecycle, and errors go to mErrorHandler.
        mModel.getBookTime(map)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BookSeatPeriod>(mErrorHandler) {
                               @Override
                               public void onNext(@NonNull BookSeatPeriod bookSeatPeriod) {
                                   if ("1".equals(bookSeatPeriod.getCode())) {
                                       // A missing data object or date list shows a parsing-error
                                       // message and returns before anything is cleared, so the
                                       // previous lists stay on screen.
                                       if (bookSeatPeriod.getData() == null
                                               || bookSeatPeriod.getData().getDefaultX() == null) {
                                           mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.response_error_data_parsing_error));
                                           return;
                                       }
                                       // The lists are cleared in place rather than replaced,
                                       // because the adapters were built on these same list
                                       // objects.
                                       if (dateList.size() > 0) {
                                           dateList.clear();
                                       }
                                       if (timeList.size() > 0) {
                                           timeList.clear();
                                       }
                                       if (allDateTimeList.size() > 0) {
                                           allDateTimeList.clear();
                                       }
                                       // Selections are reset first so that a response with no
                                       // usable date leaves both selected values null instead of
                                       // stale.
                                       dateAdapter.setSelectedDate(null);
                                       timeAdapter.setSelectedTime(null);

                                       bookSeatActivity.setGrownUpsAndChildNum(grownUpsNum, childNum);

                                       // Entries that are null or have no times are skipped. For
                                       // dates A with no times, B with two and C with one,
                                       // dateList becomes B (selected) and C, and allDateTimeList
                                       // becomes B and C, so both lists share the same indices.
                                       for (int i = 0; i < bookSeatPeriod.getData().getDefaultX().size(); i++) {
                                           BookSeatPeriod.DataBean.DefaultBean defaultBean = bookSeatPeriod.getData().getDefaultX().get(i);
                                           if (defaultBean != null && defaultBean.getTimes() != null && defaultBean.getTimes().size() > 0) {
                                               // An empty allDateTimeList means this is the first
                                               // kept entry, and that entry becomes the selected
                                               // date.
                                               if (allDateTimeList.size() == 0) {
                                                   dateAdapter.setSelectedDate(defaultBean.getDate());
                                                   dateList.add(new SelectedItem(defaultBean.getDate(), true));
                                               } else {
                                                   dateList.add(new SelectedItem(defaultBean.getDate(), false));
                                               }
                                               allDateTimeList.add(defaultBean);
                                           }
                                       }

                                       // With no kept dates, timeList stays empty but the layout
                                       // is still shown below.
                                       if (allDateTimeList.size() > 0) {
                                           mRootView.setBookTime(allDateTimeList);

                                           // Only the first kept date's times are listed, with
                                           // index 0 preselected to match the preselected date.
                                           for (int i = 0; i < allDateTimeList.get(0).getTimes().size(); i++) {
                                               String content = allDateTimeList.get(0).getTimes().get(i);
                                               if (i == 0) {
                                                   timeAdapter.setSelectedTime(content);
                                                   timeList.add(new SelectedItem(content, true));
                                               } else {
                                                   timeList.add(new SelectedItem(content, false));
                                               }
                                           }
                                       }
                                       mRootView.setBookTimeLayoutShow();
                                       dateAdapter.notifyDataSetChanged();
                                       timeAdapter.notifyDataSetChanged();

                                   } else {
                                       ToastUtils.showShort(bookSeatPeriod.getErrorMsg());
                                   }
                               }
                           }

                );
    }

    /**
     * Submits the booking described by map, with the same threading and lifecycle handling as
     * getBookTime. On code "1" the activity's form is reset first and the reservation link from
     * the response is then handed to the activity; any other code shows the server's error
     * message.
     */
    public void doBookings(HashMap<String, Object> map) {
        mModel.doBookings(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BookDoBooking>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BookDoBooking bookDoBooking) {
                        if ("1".equals(bookDoBooking.getCode())) {
                            bookSeatActivity.initDefultBookSeatData();
                            String url = bookDoBooking.getData().getReservationLink();
                            bookSeatActivity.bookSeatResultSuccess(url);
                        } else {
                            ToastUtils.showShort(bookDoBooking.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Rebuilds timeList for the date at datePos and selects its first time, then redraws both
     * lists and scrolls the time list back to the start. datePos must be a valid index into
     * allDateTimeList; this holds when it comes from a dateList click, because both lists are
     * filled together.
     */
    private void initTimeView() {
        timeList.clear();
        for (int i = 0; i < allDateTimeList.get(datePos).getTimes().size(); i++) {
            String content = allDateTimeList.get(datePos).getTimes().get(i);
            if (i == 0) {
                timeAdapter.setSelectedTime(content);
                timeList.add(new SelectedItem(content, true));
            } else {
                timeList.add(new SelectedItem(content, false));
            }
        }
        // The date adapter is redrawn too, because the click handler has just changed the date
        // statuses.
        dateAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        mRootView.setTimeRecyclerScrollX(0);
    }


    /**
     * Creates each adapter once on the shared list objects and gives it to the view; later calls
     * leave the existing adapters untouched.
     */
    public void initAdapter() {
        if (dateAdapter == null) {
            dateAdapter = new BookSeatDateAdapter(mApplication, dateList);
            mRootView.setDateAdapter(dateAdapter);
            dateAdapter.setOnItemClickListener(new BookSeatDateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SelectedItem item, int position) {
                    // Single selection: every date is cleared, the clicked one is marked and
                    // stored as the selected date, and then the times for that position are
                    // rebuilt.
                    datePos = position;
                    for (SelectedItem selectedItem : dateList) {
                        selectedItem.setStatus(false);
                    }
                    item.setStatus(true);
                    dateAdapter.setSelectedDate(item.getContent());
                    initTimeView();
                }
            });
        }

        if (timeAdapter == null) {
            timeAdapter = new BookSeatDateAdapter(mApplication, timeList);
            mRootView.setTimeAdapter(timeAdapter);
            timeAdapter.setOnItemClickListener(new BookSeatDateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SelectedItem item, int position) {
                    // The same single selection for times, but only the time list is redrawn
                    // because the dates are unchanged.
                    timePos = position;
                    for (SelectedItem selectedItem : timeList) {
                        selectedItem.setStatus(false);
                    }
                    item.setStatus(true);
                    timeAdapter.setSelectedTime(item.getContent());
                    timeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // After this the list fields are null, so no response handler, click listener or
        // initTimeView may run afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.allDateTimeList = null;
        this.dateList = null;
        this.timeList = null;
    }

    public String getSelectedDate() {
        // Returns the value held by the adapter, which is null after a load with no usable date;
        // initAdapter must have run first.
        return dateAdapter.getSelectedDate();
    }

    public String getSelectedTime() {
        // Returns the adapter's selected time, which is likewise null after a load with no usable
        // date.
        return timeAdapter.getSelectedTime();
    }
}
