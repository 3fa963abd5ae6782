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


    /** A card's restaurant row opens the queue page: the page of that restaurant's queue on the ad server, its id encoded as the code does. */
    @Test
    public void queuePageLoadsTheRestaurantsQueue() {
        HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        // the app's start: the main screen as the guide opens it, whose first requests fix the server address
        Intent start = new Intent(app, MainActivity.class);
        start.putExtra("down_flatbed_guide_image_event", true);
        Activity main = Screens.open(start);
        Screens.waitFor(() -> !com.joe.ricepon.SApplication.adServerAddress().isEmpty());
        shadowOf(app).clearNextStartedActivities();
        QueueWebActivity.enterActivity(main, "1");
        Activity queue = Screens.open(shadowOf(app).getNextStartedActivity());
        assertTrue(queue instanceof QueueWebActivity);
        List<WebView> webs = new ArrayList<>();
        find(queue.getWindow().getDecorView(), webs);
        Screens.waitFor(() -> { webs.clear(); find(queue.getWindow().getDecorView(), webs); return !webs.isEmpty() && shadowOf(webs.get(0)).getLastLoadedUrl() != null; });
        String url = shadowOf(webs.get(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        // "1" in base64 is "MQ==", whose '=' become "Rp8"
        assertTrue(url, url.contains("shop/callNumber/MQRp8Rp8?t="));
        assertEquals(com.joe.ricepon.SApplication.adServerAddress(), url.substring(0, url.indexOf("shop/callNumber/")));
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
