/*
 * Runs the roulette screen for a signed-in member and checks spins, remaining plays, prizes,
 * points and the run-out timer thread. openRoulette builds the intent with brandId and fromType
 * and opens it. spin taps the start button, moves time on 4500 ms so the wheel stops, waits for a
 * new prize dialog and dismisses it. Dialogs are found through ShadowDialog's list of all dialogs
 * shown, which shown and count filter by type, so a later dialog of a type is found by skipping
 * the earlier ones.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.game.ui.widget.CenterImageDialog;
import com.mitador.ricepon.mvp.game.ui.widget.DisplayGamePrizeDialog;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Spinning the roulette as the main screen's game button opens it (brandId, fromType 0). */
@RunWith(RobolectricTestRunner.class)
public class RouletteActivityTest {


    static Activity openRoulette(int brandId) {
        SignInScreens.online(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouletteActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("fromType", 0);
        return Screens.open(intent);
    }

    /**
     * The start button's text carries the plays left, so the tests follow progress through it.
     */
    static String button(Activity roulette) {
        return ((TextView) roulette.findViewById(R.id.btn_begin)).getText().toString();
    }

    static void waitForButton(Activity roulette, String text) {
        Screens.waitFor(() -> text.equals(button(roulette)));
    }

    /**
     * Returns the dialog of the type at position skip among all shown dialogs of that type, or
     * null; seen++ compares before counting, so skip 0 gives the first match and skip 1 the
     * second.
     */
    static Dialog shown(Class<?> type, int skip) {
        int seen = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && seen++ == skip) {
                return d;
            }
        }
        return null;
    }

    /**
     * Counts every dialog of the type shown so far, dismissed ones included, since the shown list
     * keeps them.
     */
    static int count(Class<?> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += type.isInstance(d) ? 1 : 0;
        }
        return n;
    }

    /** Spins, lets the wheel stop and returns the prize the dialog then shown names. */
    static String spin(Activity roulette) {
        // Counting first lets the wait below pick out only the dialog this spin shows, not one
        // left from an earlier spin.
        int before = count(DisplayGamePrizeDialog.class);
        roulette.findViewById(R.id.btn_begin).performClick();
        // Time moves on 4500 ms so the wheel can stop before the prize dialog is awaited.
        SignInScreens.advance(4500);
        Screens.waitFor(() -> shown(DisplayGamePrizeDialog.class, before) != null);
        Dialog prize = shown(DisplayGamePrizeDialog.class, before);
        assertTrue(prize.isShowing());
        String name = ((TextView) prize.findViewById(R.id.tv_prize_name)).getText().toString();
        // Dismissed so it is not left showing when the next spin starts.
        prize.dismiss();
        return name;
    }

    @Test
    public void spinsUseTheChancesTheServerKeepsAndFileThePrizes() {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "62345678", "pass5678");
        Activity roulette = openRoulette(1);
        waitForButton(roulette, "Plays left: 3");
        assertEquals("Lucky wheel", ((TextView) roulette.findViewById(R.id.tvTitle)).getText().toString());
        int won = 0;
        String first = spin(roulette);
        // A prize named Thank you counts as no win; any other name adds one to the expected record
        // rows.
        won += "Thank you".equals(first) ? 0 : 1;
        waitForButton(roulette, "Plays left: 2");

        // a new screen reads the chances left from the server
        Activity again = openRoulette(1);
        waitForButton(again, "Plays left: 2");
        String second = spin(again);
        won += "Thank you".equals(second) ? 0 : 1;
        waitForButton(again, "Plays left: 1");

        // the prizes won, the seeded one and these, on the record screen
        again.findViewById(R.id.icon_left).performClick();
        Activity record = Screens.next(again);
        assertTrue(record instanceof WinningRecordActivity);
        ListView list = record.findViewById(R.id.list);
        // One seeded prize plus this test's wins; for example one win and one Thank you make 2
        // rows.
        int expected = 1 + won;
        // Polled because the record list fills only after the screen has opened.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == expected);
        assertTrue(Screens.texts(list.getAdapter().getView(0, null, list)).contains("Golden Rice Kitchen"));
    }

    @Test
    public void noPlaysLeftOrNoGameTellsTheMember() {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        Activity roulette = openRoulette(1);
        waitForButton(roulette, "Plays left: 3");
        spin(roulette);
        waitForButton(roulette, "Plays left: 2");
        spin(roulette);
        waitForButton(roulette, "Plays left: 1");
        spin(roulette);
        // After three spins the button shows 0 plays, so the next tap must bring up the run-out
        // dialog instead of spinning.
        waitForButton(roulette, "Plays left: 0");
        roulette.findViewById(R.id.btn_begin).performClick();
        Screens.waitFor(() -> shown(CenterImageDialog.class, 0) != null);
        assertTrue(Screens.texts(shown(CenterImageDialog.class, 0).getWindow().getDecorView())
                .contains("You have no plays left"));

        // a brand whose game is switched off
        Activity ended = openRoulette(3);
        // Brand 3 has its game switched off; the screen says so in a dialog, which is polled for.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The game has not started yet, please come back later"));
        // 0 is Activity.RESULT_CANCELED, so the screen reports no success to its caller.
        assertEquals(0, shadowOf(ended).getResultCode());
    }

    /** The run-out dialog's timer, started by a tap with no plays left, ends with the screen. */
    @Test
    public void theRunOutTimerEndsWithTheScreen() {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        SignInScreens.online(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouletteActivity.class);
        intent.putExtra("brandId", 1);
        intent.putExtra("fromType", 0);
        // Built with an ActivityController so the test can drive pause, stop and destroy itself.
        ActivityController<RouletteActivity> controller = Robolectric.buildActivity(RouletteActivity.class, intent).setup();
        Activity roulette = controller.get();
        waitForButton(roulette, "Plays left: 3");
        spin(roulette);
        waitForButton(roulette, "Plays left: 2");
        spin(roulette);
        waitForButton(roulette, "Plays left: 1");
        spin(roulette);
        waitForButton(roulette, "Plays left: 0");
        // Timer threads already running before the tap, so only the one this tap starts is
        // counted.
        Set<Thread> before = timers();
        roulette.findViewById(R.id.btn_begin).performClick();
        Screens.waitFor(() -> timers().size() > before.size());
        Set<Thread> started = timers();
        started.removeAll(before);
        // A single tap starts exactly one timer thread.
        assertEquals(1, started.size());
        controller.pause().stop().destroy();
        // The wait fails unless taking the screen through pause, stop and destroy ends the thread.
        Screens.waitFor(() -> !started.iterator().next().isAlive());
    }

    /** The threads running the run-out dialog's timer. */
    static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        // A thread counts when any frame of its stack, sampled at this call, belongs to
        // RouletteActivity.ThreadShow.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().equals(RouletteActivity.ThreadShow.class.getName())) {
                    timers.add(t.getKey());
                }
            }
        }
        return timers;
    }

    /** The wheel stops inside the segment of the prize the server drew (four segments of 90 degrees). */
    @Test
    public void theWheelStopsOnTheDrawnPrize() {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "62345678", "pass5678");
        Activity roulette = openRoulette(2);
        waitForButton(roulette, "Plays left: 1");
        String prize = spin(roulette);
        float angle = roulette.findViewById(R.id.lunpan).getRotation() - 2880; // eight whole turns first
        // Segment i covers i*90 to (i+1)*90 degrees, in this order.
        String[] segments = {"Free dessert", "Thank you", "20% off coupon", "Thank you"};
        boolean inside = false;
        for (int i = 0; i < segments.length; i++) {
            // Each segment keeps a 20-degree margin at both edges; for example the coupon at index
            // 2 must stop between 200 and 250 degrees.
            inside |= segments[i].equals(prize) && angle >= i * 90 + 20 && angle <= (i + 1) * 90 - 20;
        }
        // The message names the prize and angle of a failing run.
        assertTrue(prize + " at " + angle, inside);
    }

    /** A points wheel shows the member's points at its brand with their label, asks in a whole sentence before it spends them, and the card then shows what is left; too few points are refused. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h900dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aSpinWithPointsSpendsTheBrandsPoints() throws Exception {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        Activity roulette = openRoulette(2);
        TextView points = roulette.findViewById(R.id.tv_available_integral);
        waitForButton(roulette, "Plays left: 1");
        assertEquals("Your points: 15", points.getText().toString());   // the card of brand 2, not the member's 120 at brand 1
        spin(roulette);
        // After the free play, the button offers a spin for points, and its text starts with
        // game_use_points_buy.
        Screens.waitFor(() -> button(roulette).startsWith(roulette.getString(R.string.game_use_points_buy)));
        // a spin for the game's 10 points, confirmed
        roulette.findViewById(R.id.btn_begin).performClick();
        // The first CenterImageDialog is the confirmation; the spin starts only once sure is
        // clicked.
        assertEquals("This play costs 10 points. Play now?",
                ((TextView) shown(CenterImageDialog.class, 0).findViewById(R.id.showtext)).getText().toString());
        shown(CenterImageDialog.class, 0).findViewById(R.id.sure).performClick();
        SignInScreens.advance(4500);
        Screens.waitFor(() -> shown(DisplayGamePrizeDialog.class, 1) != null);
        shown(DisplayGamePrizeDialog.class, 1).dismiss();
        // 15 - 10 = 5 points left, polled because the balance is read back after the spin.
        Screens.waitFor(() -> "Your points: 5".equals(points.getText().toString()));
        // another: 5 points are too few
        roulette.findViewById(R.id.btn_begin).performClick();
        // The second confirmation; with 5 of the 10 points needed, the insufficient toast shows
        // instead of a spin.
        shown(CenterImageDialog.class, 1).findViewById(R.id.sure).performClick();
        assertEquals(roulette.getString(R.string.you_insufficient), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Saves a picture of the screen to target/roulette.png, drawn at the size the Config
        // qualifiers give; it asserts nothing.
        Screens.png(roulette.getWindow().getDecorView(), new java.io.File("target/roulette.png"));

        // the card page (opened as the card list does, with the points it listed) reads the card's points anew
        Activity card = com.joe.ricepon.function.membercard.MemberCardActivityTest.openCard("2", "Harbour Noodle House", 15, 1, "1,2");
        // The card is opened with the listed 15 points but must show 5, so the page reads its
        // points again instead of trusting the extra.
        Screens.waitFor(() -> card.findViewById(R.id.integral) != null && "5".equals(((TextView) card.findViewById(R.id.integral)).getText().toString()));
    }
}
