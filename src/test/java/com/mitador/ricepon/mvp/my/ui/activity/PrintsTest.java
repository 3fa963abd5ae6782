package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Prints (stamp cards) and their prizes. */
@RunWith(RobolectricTestRunner.class)
public class PrintsTest {

    private static List<List<String>> rows(Adapter adapter, android.view.ViewGroup parent) {
        List<List<String>> out = new ArrayList<>();
        for (int k = 0; k < adapter.getCount(); k++) {
            out.add(Screens.texts(adapter.getView(k, null, parent)));
        }
        return out;
    }

    /** The prize list: the footer of the card's grid (not laid out under test, so read from the screen). */
    static AdapterView<?> prizeList(Activity detail) {
        try {
            java.lang.reflect.Field f = PrintingDetailActivity.class.getDeclaredField("lv_printing_prize");
            f.setAccessible(true);
            return (AdapterView<?>) f.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the member centre: the member's two stamp cards with their stamps, then a card's details with its prizes. */
    @Test
    public void stampCardsAndACardsPrizes() {
        MyScreens.signIn("91234567", "abc12345");
        View centre = MyScreens.memberCentre();
        centre.findViewById(R.id.tv_my_printing).performClick();
        Activity prints = MyScreens.next();
        ListView list = prints.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        List<List<String>> cards = rows(list.getAdapter(), list);
        assertTrue(cards.get(0).toString(), cards.get(0).contains("Rice lover card") && cards.get(0).contains("6") && cards.get(0).contains("10"));
        assertTrue(cards.get(1).toString(), cards.get(1).contains("Noodle club") && cards.get(1).contains("2") && cards.get(1).contains("8"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.sl_slide).performClick();
        Activity detail = MyScreens.next();
        assertTrue(detail instanceof PrintingDetailActivity);
        Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("Rice lover card"));
        AdapterView<?> prizes = prizeList(detail);
        Screens.waitFor(() -> prizes.getAdapter() != null && prizes.getAdapter().getCount() == 2);
        List<List<String>> p = rows(prizes.getAdapter(), prizes);
        assertEquals(List.of("Birthday dessert", "A dessert of the day", "5" + detail.getString(R.string.printing_exchange)), p.get(0));
        assertEquals(List.of("$20 off any rice set", "On your next visit", "10" + detail.getString(R.string.printing_exchange)), p.get(1));
    }

    private static long lastTap;

    private static void exchange(Activity detail, AdapterView<?> prizes, int k) {
        // the prize button ignores a tap within a second of the last one (ViewUtils.isNotFastClick): the member waits a second
        Screens.waitFor(() -> System.currentTimeMillis() - lastTap > 1100);
        lastTap = System.currentTimeMillis();
        prizes.getAdapter().getView(k, null, prizes).findViewById(R.id.btn_exchange).performClick();
        android.app.Dialog prize = ShadowDialog.getLatestDialog();
        prize.findViewById(R.id.btn_exchange).performClick();
    }

    private static Activity detail() {
        Activity detail = Screens.open(new android.content.Intent(MyScreens.app(), PrintingDetailActivity.class).putExtra("headId", 71));
        AdapterView<?> prizes = prizeList(detail);
        Screens.waitFor(() -> prizes.getAdapter() != null && prizes.getAdapter().getCount() == 2);
        return detail;
    }

    /** A prize for 5 of the card's 6 stamps is exchanged (confirmed): the screen closes and the card shows 1 stamp; a prize for 10 then needs more stamps than the card has. */
    @Test
    public void exchangeAPrizeThenNotEnoughStamps() {
        MyScreens.signIn("91234567", "abc12345");
        Activity detail = detail();
        exchange(detail, prizeList(detail), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(detail::isFinishing);

        Activity again = detail();
        List<String> texts = Screens.texts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1") && !texts.contains("6"));
        exchange(again, prizeList(again), 1);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(again.getString(R.string.printing_prompt_not_enough_to_redeem)));
    }

    /** A card of 10 stamps on 6 columns: the second row of stamps shows in full above the prize list. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2400dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void bothRowsOfStampsShow() throws Exception {
        MyScreens.signIn("91234567", "abc12345");
        Activity detail = detail();
        android.widget.GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) detail.findViewById(R.id.gridView)).getRefreshableView();
        // cells: the header's row (6), the 10 stamps and 2 blank cells, the footer's row (the prize list)
        Screens.waitFor(() -> grid.getFirstVisiblePosition() == 0 && grid.getChildCount() == 24);
        View secondRow = grid.getChildAt(12);
        View prizes = grid.getChildAt(18);
        assertTrue(secondRow.getHeight() > 0 && secondRow.getHeight() == grid.getChildAt(6).getHeight());
        assertTrue(secondRow.getBottom() + " > " + prizes.getTop(), secondRow.getBottom() <= prizes.getTop());
        Screens.png(detail.getWindow().getDecorView(), new java.io.File("target/stamps.png"));
    }
}
