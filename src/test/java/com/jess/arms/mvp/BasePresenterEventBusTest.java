/*
 * Robolectric tests of BasePresenter's EventBus use. A presenter is on the default bus as soon as
 * its constructor returns and leaves it in onDestroy. Overriding useEventBus to return false keeps
 * it off the bus altogether.
 */
package com.jess.arms.mvp;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BasePresenterEventBusTest {

    /**
     * Built from the view only, with no model. Its tagged handler records each payload it
     * receives.
     */
    static class CartPresenter extends BasePresenter<IModel, IView> {
        final List<Object> got = new ArrayList<>();

        /**
         * An empty anonymous IView is enough, since no test calls the view.
         */
        CartPresenter() {
            super(new IView() {
            });
        }

        @Subscriber(tag = "cart_changed")
        void onCartChanged(Integer count) {
            got.add(count);
        }
    }

    /**
     * Inherits the same handler, so any post it received would show up in got.
     */
    static class QuietPresenter extends CartPresenter {
        @Override
        public boolean useEventBus() {
            return false;
        }
    }

    @Test
    public void presenterGetsOnlyEventsOfItsTagUntilDestroyed() {
        CartPresenter presenter = new CartPresenter();
        EventBus.getDefault().post(3, "cart_changed");
        EventBus.getDefault().post(4, "other_tag");
        // An untagged post and a tagged post with a String payload are both ignored: only 3
        // matches both the tag and the Integer parameter.
        EventBus.getDefault().post(5);
        EventBus.getDefault().post("not a count", "cart_changed");
        assertEquals(List.of(3), presenter.got);

        // After onDestroy the presenter must be unregistered; 6 is sent with the right tag and
        // must not arrive.
        presenter.onDestroy();
        EventBus.getDefault().post(6, "cart_changed");
        assertEquals(List.of(3), presenter.got);
    }

    @Test
    public void presenterWithoutEventBusGetsNothing() {
        // Declared as CartPresenter so the same got list is checked.
        CartPresenter presenter = new QuietPresenter();
        EventBus.getDefault().post(3, "cart_changed");
        assertEquals(List.of(), presenter.got);
    }
}
