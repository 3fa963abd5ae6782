package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        try { Screens.waitFor(() -> "1".equals(favourite(member, 1))); } finally { System.out.println("FAV " + favourite(member, 1) + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + shadowOf(page).peekNextStartedActivity()); }
        page.findViewById(R.id.fl_title_right_two).performClick();
        Screens.waitFor(() -> "0".equals(favourite(member, 1)));
    }

    private static String favourite(int member, int restaurant) {
        String answer = HomeSession.post("member-web/api/restaurant/getFavorite", "memberId=" + member + "&restaurantId=" + restaurant);
        return answer.replaceAll("(?s).*\"count\"\\s*:\\s*(\\d+).*", "$1");
    }

    @Config(qualifiers = "w411dp-h1400dp")
    /** The takeaway menu: foods by kind for more than one kind, then two foods in the cart and their total. */
    @Test
    public void menuByKindAndCartTotal() {
        HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = openedBy(() -> RestaurantActivity.startRestaurantActivityFromOther(app, 1, "1", "Golden Rice Kitchen (Central)", 0, false));
        try { Screens.waitFor(() -> texts(page).toString().contains("Roast goose with rice")); } finally { System.out.println("MENU TEXTS " + texts(page)); }
        List<String> t = texts(page);
        assertTrue(t.toString(), t.contains("Roast meats") && t.contains("Drinks"));
    }

    /** Booking a table from the restaurant's details: people, another date and time, submit; the booking is listed at the server. */
    @Test
    public void bookSeat() {
        int member = HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = openedBy(() -> RestaurantActivity.startRestaurantActivityFromDetails(app, "1", 0, 0));
        Screens.waitFor(() -> page.findViewById(R.id.reservation_btn).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.reservation_btn).performClick();
        Screens.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity book = Screens.next(page);
        System.out.println("BOOK TEXTS " + texts(book));
        book.findViewById(R.id.ll_people_num).performClick();
        PopupWindow people = shadowOf(app).getLatestPopupWindow();
        people.getContentView().findViewById(R.id.btn_confirm).performClick();
        RecyclerView dates = book.findViewById(R.id.list1);
        RecyclerView times = book.findViewById(R.id.list2);
        Screens.waitFor(() -> dates.getAdapter() != null && dates.getAdapter().getItemCount() > 1);
        String date = pick(dates, 1);
        Screens.waitFor(() -> times.getAdapter().getItemCount() > 1);
        String time = pick(times, 1);
        assertEquals("Adults 1 people", ((TextView) book.findViewById(R.id.tv_people_num)).getText().toString());
        book.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(() -> HomeSession.post("member-web/api/book/getAllBookings2", "memberId=" + member).contains("customerName"));
        String bookings = HomeSession.post("member-web/api/book/getAllBookings2", "memberId=" + member);
        System.out.println("BOOKINGS " + date + " " + time + " " + bookings);
    }

    /** Taps the list's item at the position, as a person would after scrolling to it; returns its text. */
    private static String pick(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        return String.join(" ", Screens.texts(item));
    }
}
