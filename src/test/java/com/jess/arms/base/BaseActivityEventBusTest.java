/*
 * Robolectric tests of two lifecycle duties of the base activities. The first checks that a
 * jess.arms BaseActivity subclass gets default EventBus posts with its subscriber tag between
 * setup and destroy, and none afterwards. The second checks that a stream bound with
 * RxLifecycleUtils.bindToLifecycle to com.joe.ricepon.common.BaseActivity is disposed when that
 * activity is destroyed.
 */
package com.jess.arms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityEventBusTest {

    /**
     * Minimal subclass: the component and init hooks do nothing, so only the base class's own
     * create and destroy work is exercised.
     */
    public static class CartScreen extends BaseActivity<com.jess.arms.mvp.IPresenter> {
        final List<Object> got = new ArrayList<>();

        @Override
        public void setupActivityComponent(@NonNull AppComponent appComponent) {
        }

        @Override
        public int initView(@Nullable Bundle savedInstanceState) {
            return 0;
        }

        @Override
        public void initData(@Nullable Bundle savedInstanceState) {
        }

        /**
         * Receives a post only when both the tag and the Integer payload type match.
         */
        @Subscriber(tag = "cart_changed")
        void onCartChanged(Integer count) {
            got.add(count);
        }
    }

    @Test
    public void screenGetsItsTagFromCreateUntilDestroy() {
        // setup() drives create, start and resume, so any registration the base class does in
        // those steps has happened by here.
        ActivityController<CartScreen> controller = Robolectric.buildActivity(CartScreen.class).setup();
        CartScreen screen = controller.get();
        EventBus.getDefault().post(3, "cart_changed");
        // A different tag must not reach the handler; the assertion below confirms only 3 arrived.
        EventBus.getDefault().post(4, "other_tag");
        assertEquals(List.of(3), screen.got);

        // Once destroyed, the screen must be off the bus; 5 is posted with the right tag and must
        // not be recorded.
        controller.destroy();
        EventBus.getDefault().post(5, "cart_changed");
        assertEquals(List.of(3), screen.got);
    }

    /** The common base activity (com.joe.ricepon.common) ends a stream bound in onCreate when it is destroyed. */
    @Test
    public void commonScreenEndsItsBoundStreamsOnDestroy() {
        // Only create() runs here, so the stream below is bound while the activity is in its
        // created state.
        ActivityController<com.joe.ricepon.common.BaseActivity> controller =
                Robolectric.buildActivity(com.joe.ricepon.common.BaseActivity.class).create();
        PublishSubject<Integer> source = PublishSubject.create();
        List<Integer> got = new ArrayList<>();
        // The activity itself is the lifecycle source that bindToLifecycle uses.
        source.compose(RxLifecycleUtils.<Integer>bindToLifecycle(controller.get())).subscribe(got::add);
        controller.start().resume();
        source.onNext(1);
        assertEquals(List.of(1), got);
        // An observer still present shows the binding kept the stream alive through start and
        // resume.
        assertTrue(source.hasObservers());

        // No observers left on the subject means the bound subscription was disposed on destroy.
        controller.pause().stop().destroy();
        assertFalse(source.hasObservers());
    }
}
