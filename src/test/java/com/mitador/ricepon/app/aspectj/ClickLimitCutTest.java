/*
 * Tests the @ClickLimit cut twice, once through the phone-area popup helper and once through a
 * hand-woven Tap method that counts the runs let through. Before each test, freshCut uses
 * reflection to remove ClickLimitCut's entry from AopRegistry's static cuts map, so clicks
 * remembered in an earlier test do not carry over. Tap builds the join point the way woven code
 * would, with the passed object as target, so each distinct object counts as a separate click
 * source.
 */
package com.mitador.ricepon.app.aspectj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.mvp.login.utils.PopPhoneAreaHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickLimitCutTest {

    /** A woven method as AndroidAOP writes it; the target object only names the click. */
    static class Tap {
        /**
         * Counts the calls the cut let through.
         */
        int runs;

        /**
         * With a 60-second limit, no repeat by the same target passes during the test on time
         * alone; only being forgotten lets it through again.
         */
        @ClickLimit(limit = 60_000)
        void tap(Object target) throws InterruptedException {
            Thread.sleep(2); // clicks a few ms apart, as a person makes them
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(Tap.class, target, "tap", "tap");
            point.setArgClasses(new Class[]{Object.class});
            point.setArgs(new Object[]{target}, (t, args) -> runs++);
            point.joinPointExecute(null);
        }
    }

    @Before
    public void freshCut() throws Exception {
        Field cuts = Class.forName("com.flyjingfish.android_aop_annotation.AopRegistry").getDeclaredField("cuts");
        // The map is read with get(null) because the field is static, and setAccessible opens it
        // to reflection.
        cuts.setAccessible(true);
        ((Map<?, ?>) cuts.get(null)).remove(ClickLimitCut.class.getName());
    }

    /** The phone-area popup toggles on each allowed tap; a tap inside 600 ms is dropped. */
    @Test
    public void secondTapInsideTheLimitIsDropped() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PopPhoneAreaHelper helper = new PopPhoneAreaHelper(new WeakReference<Context>(activity),
                new WeakReference<>(anchor), new ArrayList<>());

        helper.showPopupPhoneArea();
        // The popup is taken from the shadow application, which records the latest popup window
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The second call comes at once and is dropped, so the popup stays showing instead of
        // toggling shut.
        helper.showPopupPhoneArea();
        assertTrue(popup.isShowing());

        // 650 ms waits out the limit with a margin, so the third call goes through and toggles the
        // popup shut.
        Thread.sleep(650);
        helper.showPopupPhoneArea();
        assertFalse(popup.isShowing());
    }

    /** At 20 remembered clicks the 15 oldest are forgotten, so the oldest may click again. */
    @Test
    public void fullCacheForgetsTheOldestClicks() throws InterruptedException {
        Tap tap = new Tap();
        // An empty array is its own object, a target that no other tap shares.
        Object oldest = new Object[0];
        tap.tap(oldest);
        tap.tap(oldest);
        // The repeat by the same target inside the limit is dropped, so only one run counts.
        assertEquals(1, tap.runs);

        // Eighteen targets, each of a different class, so each tap passes: 1 + 18 = 19 runs and 19
        // remembered clicks, one short of the 20 that trims the cache.
        Object[] others = {"", 1, 1L, 1.0, 1f, 'c', (short) 1, (byte) 1, true, new StringBuilder(),
                new ArrayList<>(), new java.util.HashMap<>(), new java.util.HashSet<>(), new java.util.LinkedList<>(),
                new java.util.TreeMap<>(), new java.util.TreeSet<>(), new java.util.ArrayDeque<>(), new int[0]};
        for (Object other : others) {
            tap.tap(other);
        }
        assertEquals(19, tap.runs);
        // At 19 entries oldest is still remembered, so this tap is dropped.
        tap.tap(oldest);
        assertEquals(19, tap.runs);

        // This twentieth remembered click trims the cache, and the 15 oldest, oldest among them,
        // are forgotten.
        tap.tap(new long[0]);
        tap.tap(oldest);
        // 19 + long[0] + oldest once more = 21.
        assertEquals(21, tap.runs);
    }
}
