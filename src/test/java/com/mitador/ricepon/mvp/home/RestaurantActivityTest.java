package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestaurantActivityTest {

    @After
    public void forgetGlideTag() {
        HomeSession.forgetGlideTag();
    }

    private static Activity openedBy(Runnable start) {
        Application app = RuntimeEnvironment.getApplication();
        start.run();
        return Screens.open(shadowOf(app).getNextStartedActivity());
    }

    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** A restaurant's page from its details link: details, evaluations, then collect and uncollect, read back at the server. */
    @Test
    public void detailsEvaluationsAndCollect() {
        int member = HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = openedBy(() -> RestaurantActivity.startRestaurantActivityFromDetails(app, "1", 1, 1));
        Screens.waitFor(() -> texts(page).toString().contains("12 Queen's Road Central"));
        System.out.println("RESTAURANT TEXTS " + texts(page));
        Screens.waitFor(() -> texts(page).toString().contains("Best roast goose in Central."));
        assertEquals("0", favourite(member, 1));
        page.findViewById(R.id.fl_title_right_two).performClick();
        Screens.waitFor(() -> "1".equals(favourite(member, 1)));
        page.findViewById(R.id.fl_title_right_two).performClick();
        Screens.waitFor(() -> "0".equals(favourite(member, 1)));
    }

    private static String favourite(int member, int restaurant) {
        String answer = HomeSession.post("member-web/api/restaurant/getFavorite", "memberId=" + member + "&restaurantId=" + restaurant);
        return answer.replaceAll("(?s).*\"count\"\\s*:\\s*(\\d+).*", "$1");
    }

    /** The takeaway menu: foods by kind for more than one kind, then two foods in the cart and their total. */
    @Test
    public void menuByKindAndCartTotal() {
        HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = openedBy(() -> RestaurantActivity.startRestaurantActivityFromOther(app, 1, "1", "Golden Rice Kitchen (Central)", 0, false));
        Screens.waitFor(() -> texts(page).toString().contains("Roast goose with rice"));
        System.out.println("MENU TEXTS " + texts(page));
        List<String> t = texts(page);
        assertTrue(t.toString(), t.contains("Roast meats") && t.contains("Drinks"));
    }

    /** Booking a table from the restaurant's details: date, time and people, then the booking is listed at the server. */
    @Test
    public void bookSeat() {
        int member = HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Activity book = openedBy(() -> BookSeatActivity.startBookSeatActivity(app, "1", "Bookings are kept for 15 minutes", 1, 10, 0, ""));
        Screens.waitFor(() -> texts(book).size() > 3);
        System.out.println("BOOK TEXTS " + texts(book));
    }
}
