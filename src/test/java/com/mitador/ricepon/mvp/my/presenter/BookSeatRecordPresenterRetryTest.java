/*
 * Checks how BookSeatRecordPresenter's bookings request behaves when the model fails a set number
 * of times before it answers. The model counts each subscription in calls and errors with the same
 * SocketTimeoutException until calls passes failures, then emits page. Computation-scheduler work
 * runs on the TestScheduler, so retry delays pass only when a test advances it, while io and
 * main-thread work runs at once on the trampoline. Screen records the list shown and how often
 * refreshing ends. loadWith sets failures before the presenter is built and loads.
 */
package com.mitador.ricepon.mvp.my.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.annotation.NonNull;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The presenters retry a failed request 3 times, 2 s apart; the last error goes to the app's
 * error handler, whose listener (GlobalConfiguration) shows the tip for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookSeatRecordPresenterRetryTest {
    /**
     * Installed as the computation scheduler in setUp, so time moves only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private final SocketTimeoutException timeout = new SocketTimeoutException();
    private final MyBookSeat page = new MyBookSeat();
    /**
     * How many of the first calls fail; MAX_VALUE makes every call fail.
     */
    private int failures;
    /**
     * Counts subscriptions, including each resubscription that a retry makes.
     */
    private int calls;
    private int finishes;
    private List<MyBookSeat.DataBean> shown;

    private final BookSeatRecordContract.Model model = new BookSeatRecordContract.Model() {
        @Override
        public Observable<MyBookSeat> getAllBookings(RequestBody json) {
            // defer runs the check once per subscription: with failures 3, calls 1 to 3 error and
            // call 4 emits page.
            return Observable.defer(() -> ++calls <= failures ? Observable.error(timeout) : Observable.just(page));
        }

        @Override
        public Observable<BaseRespose> deleteBooks(HashMap<String, Object> params) {
            return Observable.empty();
        }

        @Override
        public void onDestroy() {
        }
    };

    private final class Screen implements BookSeatRecordContract.View, ActivityLifecycleable {
        /**
         * Starts at CREATE and never moves on, so no later lifecycle event is emitted during a
         * test.
         */
        private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.CREATE);

        @NonNull
        @Override
        public Subject<ActivityEvent> provideLifecycleSubject() {
            return lifecycle;
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void setAllBookings(List<MyBookSeat.DataBean> allBookings) {
            // Keeps the list itself, so a test can compare it by identity with page's data.
            shown = allBookings;
        }

        @Override
        public void onFinishRefresh() {
            // Counted whether the load ended in data or in an error.
            finishes++;
        }
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs io and main-thread work on the calling thread, so results arrive within
        // the same call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // page carries an empty list, so shown can only equal it if the presenter passed the data
        // through.
        page.setData(new ArrayList<>());
    }

    @After
    public void tearDown() {
        // Puts back the real schedulers for the tests that follow.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void loadWith(int failures) {
        this.failures = failures;
        BookSeatRecordPresenter presenter = new BookSeatRecordPresenter(model, new Screen());
        // The test wires the app's error handler in itself, so a final error reaches the listener
        // that shows a toast.
        presenter.mErrorHandler = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).rxErrorHandler();
        presenter.getAllBookings(false, "1001", 0, 0);
    }

    @Test
    public void retriesTwoSecondsApartAndShowsTheLaterAnswer() {
        loadWith(3);
        assertEquals(1, calls);
        // 1999 ms is just short of the first 2 s delay, so no retry has run yet.
        clock.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        assertEquals(1, calls);
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, calls);
        // Four more seconds run the retries at 4 s and 6 s; the fourth call succeeds.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(4, calls);
        assertSame(page.getData(), shown);
        assertEquals(1, finishes);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void afterThreeRetriesTheErrorGoesToTheListener() {
        // A minute covers all three 2 s delays; calls stops at 4, the first call plus three
        // retries.
        loadWith(Integer.MAX_VALUE);
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        assertEquals(4, calls);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.response_error_request_timeout),
                ShadowToast.getTextOfLatestToast());
        // No data reached the view, yet refreshing still ended once.
        assertNull(shown);
        assertEquals(1, finishes);
    }
}
