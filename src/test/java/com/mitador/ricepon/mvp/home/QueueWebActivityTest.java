/*
 * Opens a member card's restaurants tab and taps each restaurant's Queue button, then fetches from
 * the server the same URL the queue screen's web view loaded. The URL's path must end in the
 * restaurant's encoded id. The fetched HTML must list the waiting count for each table size,
 * including a ticket the test creates before the card opens.
 */
package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.membercard.MemberCardActivityTest;
import com.mitador.ricepon.mvp.home.ui.activity.QueueWebActivity;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The class-wide 2400dp height lets the restaurants list bind all its rows at once, which matters
 * because page only searches the RecyclerView's attached children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class QueueWebActivityTest {


    /** A card's restaurants tab: each restaurant's "Queue" button opens its queue board from the server. */
    @Test
    public void queuePageShowsTheRestaurantsQueue() {
        HomeSession.signIn("91234567", "abc12345");
        // besides the seed's tickets (one waiting at each restaurant), a party of three takes a number at restaurant 1
        MyScreens.post("member-web/api/queue/createTicket", "restaurantId=1&phone=62345678&qhid=2&pax=3");
        Activity card = MemberCardActivityTest.openCard("1", "Golden Rice Kitchen", 120, 1, "1,2,5");
        MemberCardActivityTest.restaurantsTab(card, 2);
        String one = page(card, "Golden Rice Kitchen (Central)", "MQRp8Rp8");   // the id "1" in base64, its '=' as "Rp8"
        assertTrue(one, one.contains("<h2>Golden Rice Kitchen (Central)</h2>") && one.contains("Table for 1-2: now calling -, 1 waiting")
                && one.contains("Table for 3-4: now calling -, 1 waiting"));
        String two = page(card, "Golden Rice Kitchen (Mong Kok)", "MgRp8Rp8");
        assertTrue(two, two.contains("<h2>Golden Rice Kitchen (Mong Kok)</h2>") && two.contains("Table for 1-4: now calling -, 1 waiting"));
    }

    /** Taps the "Queue" button of the restaurant's row; the page the queue screen's web view loaded, read at the server. */
    private static String page(Activity card, String restaurant, String encodedId) {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView rows = card.findViewById(R.id.rv_refresh);
        View queueButton = null;
        // Rows are matched by their texts, and only among the children currently attached. A row
        // that was not laid out leaves queueButton null, and the assertNotNull below fails with
        // the rows' texts as its message.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(restaurant)) {
                ViewGroup tags = rows.getChildAt(i).findViewById(R.id.ftl_btns);
                for (int t = 0; t < tags.getChildCount(); t++) {
                    if (Screens.texts(tags.getChildAt(t)).contains("Queue")) {
                        queueButton = tags.getChildAt(t);
                    }
                }
            }
        }
        assertNotNull(Screens.texts(rows).toString(), queueButton);
        // Earlier started intents are cleared so getNextStartedActivity returns the one this click
        // starts, not a leftover.
        shadowOf(app).clearNextStartedActivities();
        queueButton.performClick();
        Activity queue = Screens.open(shadowOf(app).getNextStartedActivity());
        assertTrue(queue instanceof QueueWebActivity);
        Screens.waitFor(() -> MyScreens.webView(queue.getWindow().getDecorView()) != null
                && MyScreens.loadedUrl(MyScreens.webView(queue.getWindow().getDecorView())) != null);
        String url = MyScreens.loadedUrl(MyScreens.webView(queue.getWindow().getDecorView()));
        // The URL is cut at its first '?' before comparing, so only the server address, the
        // callNumber path and the encoded id are checked.
        assertEquals(com.joe.ricepon.SApplication.adServerAddress() + "shop/callNumber/" + encodedId, url.substring(0, url.indexOf('?')));
        // The same URL is fetched directly, so the callers' assertions read the HTML the web view
        // was given.
        return MyScreens.get(url);
    }
}
