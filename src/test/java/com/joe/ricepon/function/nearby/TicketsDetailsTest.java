/*
 * Drives the nearby queueing flow end to end under Robolectric. The first test opens the main
 * screen through NearbyScreens with tabs "2,5" and nearby type 1, then pulls the list down to
 * refresh it and compares its rows. It then taps two rows to reach each restaurant's queue screen
 * and takes a ticket through the diners dialog, checking the result with the server. The second
 * test opens TicketsDetails directly for restaurant "2" and shows the two refusals: a party size
 * that no queue takes, and a member who already holds a ticket there.
 */
package com.joe.ricepon.function.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.activity.MyQueueingWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.QueueDetailWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Every step reads the screen or the server only after a Screens.waitFor, because the lists,
 * queues and answers arrive asynchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsDetailsTest {

    /** The nearby tab set to queueing: the queueing restaurants with their waiting tables; a row's queues; a ticket taken for two. */
    @Test
    public void queueTabOpensTheRestaurantsQueuesAndTakesATicket() {
        // The tabs and nearby type are written to preferences before MainActivity is created, so
        // the main screen reads them at start-up.
        MainActivity main = NearbyScreens.main("2,5", 1);
        // fragment() returns only once the fragment has a view, so the getView() calls below never
        // see null.
        NearbyRestaurantListIndex nearby = NearbyScreens.fragment(main, "NearbyRestaurantListIndex");
        // pullDown sends a DOWN at y 10, then MOVEs in 60 px steps up to y 600, then an UP, which
        // is enough travel to trigger the refresh.
        NearbyScreens.pullDown(nearby.getView().findViewById(R.id.gif_smart_refresh));
        ListView list = nearby.getView().findViewById(R.id.list);
        // Asserting before the count reaches 3 could read an adapter that is still empty.
        Screens.waitFor(() -> list.getAdapter().getCount() == 3);
        // seed: tickets A17 (restaurant 1) and A08 (restaurant 2) wait; restaurant 3 has no queueing
        assertEquals(List.of("Golden Rice Kitchen (Central)|0m|12 Queen's Road Central, Central|1 waiting|Call",
                "Golden Rice Kitchen (Mong Kok)|0m|88 Nathan Road, Mong Kok|1 waiting|Call",
                "Lantern Tea Room (Causeway Bay)|0m|20 Hennessy Road, Causeway Bay|0 waiting|Call"), NearbyScreens.rows(list));

        // A null view is enough for the click listener here. Position 1 is the Mong Kok row, and
        // Screens.next(main) returns the screen that main started.
        list.performItemClick(null, 1, 0);
        Activity mongKok = Screens.next(main);
        Screens.waitFor(() -> FunctionScreens.shows(mongKok, "(1-4)"));
        // queue A for 1-4 people: nobody called yet ("---"), one table waiting
        List<String> texts = Screens.texts(mongKok.getWindow().getDecorView());
        // The four texts from label "A" onward are the queue name, the party range, the number
        // last called and the tables waiting.
        assertEquals(List.of("A", "(1-4)", "---", "1"), texts.subList(texts.indexOf("A"), texts.indexOf("A") + 4));
        assertTrue(texts.contains("Golden Rice Kitchen (Mong Kok)"));

        // Row 0 is the Central restaurant, whose queue screen lists three party ranges.
        list.performItemClick(null, 0, 0);
        Activity central = Screens.next(main);
        Screens.waitFor(() -> FunctionScreens.shows(central, "(5-8)"));
        assertTrue(FunctionScreens.shows(central, "(1-2)") && FunctionScreens.shows(central, "(3-4)"));

        FunctionScreens.click(central.findViewById(R.id.btn_take_number_immediately));
        Dialog diners = ShadowDialog.getLatestDialog();
        GridView numbers = diners.findViewById(R.id.gv_number);
        // The cell is built afresh with a null convertView and its button is clicked. The test's
        // doc counts cell 1 as a party of two.
        numbers.getAdapter().getView(1, null, numbers).findViewById(R.id.btn_number).performClick();
        FunctionScreens.click(diners.findViewById(R.id.btn_sure));
        // Peeking waits without removing the intent. getNextStartedActivity then takes it so that
        // its class can be checked.
        Screens.waitFor(() -> shadowOf(central).peekNextStartedActivity() != null);
        Intent ticket = shadowOf(central).getNextStartedActivity();
        assertEquals(QueueDetailWebActivity.class.getName(), ticket.getComponent().getClassName());
        // This asks the server directly, so the ticket is proven stored and not just shown on
        // screen.
        JsonObject mine = MyScreens.post("member-web/api/queue/getQueueInfo", "restaurantId=1&phone=62345678");
        assertEquals(1, mine.get("ticketCount").getAsInt());
    }

    /** Taking a number: a party no queue takes is refused; a member already waiting is offered their ticket instead. */
    @Test
    public void noQueueForTheParty_orATicketAlreadyHeld() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Intent mongKok = FunctionScreens.intent(TicketsDetails.class);
        // The id goes in as a String, not an int.
        mongKok.putExtra("id", "2");
        Activity tickets = Screens.open(mongKok);
        Screens.waitFor(() -> FunctionScreens.shows(tickets, "(1-4)"));
        FunctionScreens.click(tickets.findViewById(R.id.btn_take_number_immediately));
        Dialog diners = ShadowDialog.getLatestDialog();
        GridView numbers = diners.findViewById(R.id.gv_number);
        // Cell 5 asks for a party size that the (1-4) queue cannot take. The toast is read
        // straight after the click, with no wait.
        numbers.getAdapter().getView(5, null, numbers).findViewById(R.id.btn_number).performClick();
        FunctionScreens.click(diners.findViewById(R.id.btn_sure));
        assertEquals("No queue takes this number of people", FunctionScreens.lastToast());

        // member 91234567 waits with A08 here: the server answers code 0
        FunctionScreens.click(tickets.findViewById(R.id.btn_take_number_immediately));
        // A new dialog opens on each tap, so the latest one is fetched again.
        diners = ShadowDialog.getLatestDialog();
        numbers = diners.findViewById(R.id.gv_number);
        numbers.getAdapter().getView(1, null, numbers).findViewById(R.id.btn_number).performClick();
        FunctionScreens.click(diners.findViewById(R.id.btn_sure));
        // The refusal comes back from the server, so the test waits for the showing dialog to
        // carry the message.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You already have a ticket at this restaurant"));
        // Confirming leads to the member's queueing page instead of taking a second ticket.
        FunctionScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes));
        assertEquals(MyQueueingWebActivity.class.getName(), shadowOf(tickets).getNextStartedActivity().getComponent().getClassName());
    }
}
