package com.mitador.ricepon.mvp.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The scratch cards of a brand, opened as the member card screen opens them (brandId as text). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the card counts the pixels rubbed off
public class ScratchListActivityTest {


    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in and opens brand 1's cards, both listed. */
    static Activity cards(String phone, String password) {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), phone, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchListActivity.class);
        intent.putExtra("brandId", "1");
        Activity cards = Screens.open(intent);
        ListView list = cards.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return cards;
    }

    /** Opens the card at position and waits for the plays it has left today. */
    static Activity card(Activity cards, int position, String playsLeft) {
        ListView list = cards.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Activity card = Screens.next(cards);
        Screens.waitFor(() -> text(card, R.id.tv_today_you_still_have).equals(playsLeft));
        return card;
    }

    /** Taps "scratch again" until the card shows no play left today. */
    static void waitForNoPlayLeft(Activity card) {
        Screens.waitFor(() -> {
            SignInScreens.advance(700); // the click cut lets one click through in 600 ms
            card.findViewById(R.id.tv_scratch_again).performClick();
            return text(card, R.id.tv_today_you_still_have).equals("You still have 0 chances today");
        });
    }

    @Test
    public void listsTheBrandsCardsAndEachOpensWithItsPlaysLeftToday() {
        Activity cards = cards("91234567", "abc12345");

        Activity first = card(cards, 0, "You still have 2 chances today");
        assertTrue(first instanceof ScratchDetailActivity);
        assertEquals("Golden Rice Kitchen", text(first, R.id.tv_brand_name));
        assertEquals("Scratch for a coupon, twice a day", text(first, R.id.tv_activity_desc));

        Activity second = card(cards, 1, "You still have 1 chances today");
        assertEquals("One play a day", text(second, R.id.tv_activity_desc));
    }

    /** A card opened by its ids (brand, card, plays a day, prize days, logo) loads as one opened from the list. */
    @Test
    public void aCardOpenedByItsIdsShowsItsPlaysLeftToday() {
        Activity cards = cards("91234567", "abc12345");
        ScratchDetailActivity.startScratchDetailActivity(cards, "1", "11", "2", "30", "");
        Activity card = Screens.next(cards);
        Screens.waitFor(() -> text(card, R.id.tv_today_you_still_have).equals("You still have 2 chances today"));
    }

    /** Rubs the card with a finger, row by row, over all of it. */
    static void scratch(View card) {
        scratch(card, card.getHeight());
    }

    /** Rubs the card with a finger, row by row, from its top down to h. */
    static void scratch(View card, int h) {
        long t = SystemClock.uptimeMillis();
        int w = card.getWidth();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        int i = 0;
        for (int y = 0; y <= h; y += 4) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + ++i, MotionEvent.ACTION_MOVE, (y / 4) % 2 == 0 ? w : 0, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + ++i, MotionEvent.ACTION_UP, w, h, 0));
    }

    /** A winning card rubbed about half off (past its 30 %, short of 60 %): its receive button takes the prize. */
    @Test
    public void aHalfScratchedWinningCardIsReceivedWithItsButton() {
        Activity card = card(cards("62345678", "pass5678"), 1, "You still have 1 chances today");
        View scratchView = card.findViewById(R.id.scratchView);
        scratch(scratchView, scratchView.getHeight() * 2 / 5);
        assertEquals(View.GONE, scratchView.getVisibility());

        // the receive button, tapped as a finger does, claims the prize: the day's play is used
        View receive = card.findViewById(R.id.tv_receive);
        SignInScreens.advance(700);
        long t = SystemClock.uptimeMillis();
        receive.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        receive.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitForNoPlayLeft(card);
    }

    @Test
    public void aScratchedCardUsesTheDaysLastPlayAndListsItsPrize() throws Exception {
        Activity cards = cards("62345678", "pass5678");
        Activity card = card(cards, 1, "You still have 1 chances today");
        View scratchView = card.findViewById(R.id.scratchView);
        assertEquals(View.VISIBLE, scratchView.getVisibility());
        scratch(scratchView);
        assertEquals(View.GONE, scratchView.getVisibility());

        // the server has used the play up: scratching again is refused, a new visit shows none left
        waitForNoPlayLeft(card);
        assertEquals(card.getString(R.string.scratch_no_chance), text(card, R.id.tv_scraping_hint2));
        card(cards, 1, "You still have 0 chances today");

        // the card's prizes (its title bar's right text) list the soup it gave (seed: card 12's only prize)
        TextView prizes = card.findViewById(R.id.right_text);
        assertEquals(card.getString(R.string.scratch_winning_record), prizes.getText().toString());
        SignInScreens.advance(700);
        prizes.performClick();
        Activity record = Screens.next(card);
        ListView won = record.findViewById(R.id.list);
        Screens.waitFor(() -> won.getAdapter() != null && won.getAdapter().getCount() == 1);
        assertTrue(Screens.texts(won.getAdapter().getView(0, null, won)).contains("Free soup"));
        Screens.waitFor(() -> won.getChildCount() == 1);
        Screens.png(record.getWindow().getDecorView(), new java.io.File("target/scratch-prizes.png"));
    }
}
