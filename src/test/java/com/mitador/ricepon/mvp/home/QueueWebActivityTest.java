package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.QueueWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueueWebActivityTest {


    /** A card's restaurant row opens the queue page (its id encoded as the code does): the restaurant's queue board from the server. */
    @Test
    public void queuePageShowsTheRestaurantsQueue() {
        HomeSession.signIn("91234567", "abc12345");
        // besides the seed's tickets (one waiting at each restaurant), a party of three takes a number at restaurant 1
        HomeSession.post("member-web/api/queue/createTicket", "restaurantId=1&phone=62345678&qhid=2&pax=3");
        Application app = RuntimeEnvironment.getApplication();
        // the app's start: the main screen as the guide opens it, whose first requests fix the server address
        Intent start = new Intent(app, MainActivity.class);
        start.putExtra("down_flatbed_guide_image_event", true);
        Activity main = Screens.open(start);
        Screens.waitFor(() -> !com.joe.ricepon.SApplication.adServerAddress().isEmpty());
        String one = page(main, "1");
        // "1" in base64 is "MQ==", whose '=' become "Rp8"
        assertTrue(one, one.contains("<h2>Golden Rice Kitchen (Central)</h2>") && one.contains("Table for 1-2: now calling -, 1 waiting")
                && one.contains("Table for 3-4: now calling -, 1 waiting"));
        String two = page(main, "2");
        assertTrue(two, two.contains("<h2>Golden Rice Kitchen (Mong Kok)</h2>") && two.contains("Table for 1-4: now calling -, 1 waiting"));
    }

    /** Opens the queue page of the restaurant as the card's row does; the page its web view loaded, read at the server. */
    private static String page(Activity from, String restaurantId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        QueueWebActivity.enterActivity(from, restaurantId);
        Activity queue = Screens.open(shadowOf(app).getNextStartedActivity());
        assertTrue(queue instanceof QueueWebActivity);
        List<WebView> webs = new ArrayList<>();
        Screens.waitFor(() -> { webs.clear(); find(queue.getWindow().getDecorView(), webs); return !webs.isEmpty() && shadowOf(webs.get(0)).getLastLoadedUrl() != null; });
        String url = shadowOf(webs.get(0)).getLastLoadedUrl();
        assertEquals(com.joe.ricepon.SApplication.adServerAddress(), url.substring(0, url.indexOf("shop/callNumber/")));
        return com.mitador.ricepon.mvp.my.MyScreens.get(url);
    }

    private static void find(android.view.View v, List<WebView> out) {
        if (v instanceof WebView) {
            out.add((WebView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                find(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
