/*
 * Drives the member's bookings and queue-ticket screens against the app's server; every test signs
 * in as the same member first. Web screens are reached from the member centre. Their rows are read
 * from the page's ROWS data, and links are followed by handing URLs to the web view's client. The
 * booking-record fragment is hosted in a bare FragmentActivity and laid out by hand. After
 * deleting, each test checks what the server keeps with a direct POST to the bookings endpoint.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.fragment.BookSeatRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The member's bookings and queue tickets. */
@RunWith(RobolectricTestRunner.class)
public class BookingsAndQueueTest {

    /** My bookings lists the member's three bookings, latest first, each with its adults and children; deleting a completed one leaves two. */
    @Test
    public void myBookingsListAndDelete() {
        // Signing in comes first, so the member centre opens for a signed-in member.
        MyScreens.signIn("91234567", "abc12345");
        MyScreens.memberCentre().findViewById(R.id.tv_my_reservation).performClick();
        // Waits until the web view loaded shop/reservation, ignoring any query string.
        Activity bookings = MyScreens.nextWebScreen("shop/reservation");
        assertTrue(bookings instanceof MyBookSeatWebActivity);
        assertTrue(Screens.texts(bookings.getWindow().getDecorView()).contains(bookings.getString(R.string.my_reservation)));
        WebView web = MyScreens.webView(bookings.getWindow().getDecorView());
        // Keeps only the rows of member 1001.
        List<JsonObject> rows = MyScreens.pageRows(web, "memberId", "1001");
        assertEquals(3, rows.size());
        // Rows come latest first, so index 2 is the oldest booking.
        assertTrue(rows.get(2).toString(), rows.get(2).get("lines").toString().contains("3 adults, 1 child, cancelled"));
        assertEquals(0, rows.get(0).getAsJsonArray("links").size());   // still to come: no deleting
        // The middle row is completed and carries a Delete link.
        MyScreens.tap(web, rows.get(1), "Delete");
        // Each check fetches the page again, so it sees the server's list after the delete.
        Screens.waitFor(() -> MyScreens.pageRows(web, "memberId", "1001").size() == 2);
        // Asks the server itself, so the delete is known to be stored and not only hidden on the
        // page.
        assertEquals(2, MyScreens.post("member-web/api/book/getAllBookings2", "memberId=1001&state=0").getAsJsonArray("data").size());
    }

    /** My queue tickets lists the tickets of the member's phone; a ticket's Details opens its page, which shows it. */
    @Test
    public void myQueueTicketsOpenATicket() {
        MyScreens.signIn("91234567", "abc12345");
        MyScreens.memberCentre().findViewById(R.id.tv_my_queuing).performClick();
        Activity queue = MyScreens.nextWebScreen("shop/lineUp");
        assertTrue(queue instanceof MyQueueingWebActivity);
        WebView web = MyScreens.webView(queue.getWindow().getDecorView());
        // Tickets are matched by phone, not by member id.
        List<JsonObject> rows = MyScreens.pageRows(web, "phone", "91234567");
        assertEquals(2, rows.size());
        // Details of the second ticket start the ticket's web screen.
        MyScreens.tap(web, rows.get(1), "Details");
        Activity ticket = MyScreens.nextWebScreen("shop/lineUpMessage");
        assertTrue(ticket instanceof QueueDetailWebActivity);
        // The screen's script extra carries both the phone and the ticket id 302 as quoted
        // strings.
        String js = ticket.getIntent().getStringExtra("js_key");
        assertTrue(js, js.contains("'91234567'") && js.contains("'302'"));
        // The ticket page lists the ticket's row, found by its qid.
        JsonObject shown = MyScreens.pageRows(MyScreens.webView(ticket.getWindow().getDecorView()), "qid", "302").get(0);
        assertTrue(shown.toString(), shown.get("lines").toString().contains("Ticket A08, 4 people"));
    }

    /** A ticket's page reads the member's ticket (its own request) and its map link opens the ticket's restaurant on the map. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTicketsPageOpensItsRestaurantsMap() throws Exception {
        MyScreens.signIn("91234567", "abc12345");
        // Starts the ticket screen from the application context; next then opens that intent.
        QueueDetailWebActivity.Companion.enterActivity(MyScreens.app(), "301");
        Activity ticket = MyScreens.next();
        android.webkit.WebView web = MyScreens.webView(ticket.getWindow().getDecorView());
        // Waiting for a load means the page and the web view's client exist before the tap.
        Screens.waitFor(() -> MyScreens.loadedUrl(web) != null);
        // The app's own ricepon scheme URL names the action that opens the restaurant map.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ricepon://action?action_name=action_line_up_restaurant_map_activity");
        // The map is started from the ticket screen, so its shadow is polled, not the
        // application's.
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(ticket).peekNextStartedActivity() != null);
        Activity map = Screens.next(ticket);
        assertTrue(map instanceof com.joe.ricepon.function.google.RestaurantMapActivity);
        com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails.DataBean place =
                (com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails.DataBean) map.getIntent().getSerializableExtra("restaurant");
        assertEquals("Golden Rice Kitchen (Central)|22.2819|114.1582", place.getRestaurantName() + "|" + place.getMapX() + "|" + place.getMapY());
        // The test's NATIVE graphics mode is what lets the map screen be drawn into a PNG.
        Screens.png(map.getWindow().getDecorView(), new java.io.File("target/ticket-map.png"));
    }

    /** A ticket's page that turns (is made again) after another ticket's page was opened and closed keeps its ticket: its map is 301's restaurant. */
    @Test
    public void aTicketsPageKeepsItsTicketAfterAnotherOpens() {
        MyScreens.signIn("91234567", "abc12345");
        QueueDetailWebActivity.Companion.enterActivity(MyScreens.app(), "301");
        // setup runs the first ticket screen through create, start and resume; the controller is
        // kept for recreate.
        ActivityController<QueueDetailWebActivity> first = Robolectric.buildActivity(QueueDetailWebActivity.class,
                org.robolectric.Shadows.shadowOf(MyScreens.app()).getNextStartedActivity()).setup();
        QueueDetailWebActivity.Companion.enterActivity(MyScreens.app(), "302");
        // A second ticket screen, for 302, is opened and fully destroyed before the first is
        // remade.
        Robolectric.buildActivity(QueueDetailWebActivity.class,
                org.robolectric.Shadows.shadowOf(MyScreens.app()).getNextStartedActivity()).setup().pause().stop().destroy();
        // Rebuilds the first screen as a configuration change would.
        first.recreate();
        Activity ticket = first.get();
        WebView web = MyScreens.webView(ticket.getWindow().getDecorView());
        Screens.waitFor(() -> MyScreens.loadedUrl(web) != null);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ricepon://action?action_name=action_line_up_restaurant_map_activity");
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(ticket).peekNextStartedActivity() != null);
        Intent map = org.robolectric.Shadows.shadowOf(ticket).getNextStartedActivity();
        // The map must still be 301's restaurant, not that of the ticket opened later.
        assertEquals("Golden Rice Kitchen (Central)", ((com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails.DataBean)
                map.getSerializableExtra("restaurant")).getRestaurantName());
    }

    /** Chan's booking records of the given tab, laid out once the list shows its rows. */
    private static RecyclerView bookingRecords(int tab, int rows) {
        MyScreens.signIn("91234567", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BookSeatRecordFragment.newInstance(tab)).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_book_seat);
        // Each check measures and lays out the list at 1080 by 5000, so every row becomes a child.
        Screens.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            // Both counts must match: the adapter holding the rows is not enough until they are
            // laid out.
            return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    private static List<String> restaurants(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_restaurant_name)).getText().toString());
        }
        return out;
    }

    /** The booking records list the member's three bookings; deleting a cancelled one leaves two, and the server keeps two. */
    @Test
    public void bookingRecordsListAndDelete() {
        RecyclerView list = bookingRecords(0, 3);
        View deletable = null;
        // Takes the first row whose Delete is visible; rows still to come hide it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View d = list.getChildAt(i).findViewById(R.id.tv_book_seat_del);
            if (d.getVisibility() == View.VISIBLE && deletable == null) {
                deletable = d;
            }
        }
        assertNotNull(deletable);
        deletable.performClick();
        // Waits on the adapter, which drops the row once the server confirms.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, MyScreens.post("member-web/api/book/getAllBookings2", "memberId=1001&state=0").getAsJsonArray("data").size());
    }

    /** The past bookings: the first row, the completed one, is deleted by its own Delete. */
    @Test
    public void pastBookingsFirstRowDeletes() {
        // Tab 2 holds the two past bookings.
        RecyclerView list = bookingRecords(2, 2);
        View delete = list.getChildAt(0).findViewById(R.id.tv_book_seat_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        String left = MyScreens.post("member-web/api/book/getAllBookings2", "memberId=1001&state=0").toString();
        // Only the deleted booking is gone; the other past booking stays.
        assertTrue(left, !left.contains("R109102") && left.contains("R109103"));
    }
}
