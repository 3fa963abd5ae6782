/*
 * Exercises the restaurant screen through each way the app starts it. From a details link it
 * covers details, reviews, favourites, a failed reviews refresh and booking a table; it also opens
 * the screen from the main screen's nearby list, and from another screen's takeaway menu with its
 * cart. Each test signs in, lets a static starter record an intent, opens that intent, then polls
 * the window's texts. Favourites and bookings are read back with direct server calls. The static
 * add helper, also used by HomeRulesTest, finds a menu row's add button by walking the view tree.
 */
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
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestaurantActivityTest {


    /**
     * Runs a static starter, then opens the intent it recorded on the application, so each test
     * goes through the starter's own extras.
     */
    private static Activity openedBy(Runnable start) {
        Application app = RuntimeEnvironment.getApplication();
        start.run();
        return Screens.open(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Texts under the decor view in the order Screens.texts gives them. The tests rely on that
     * order, for example to read the label just before a value.
     */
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
        List<String> details = texts(page);
        assertTrue(details.toString(), details.contains("Golden Rice Kitchen (Central)") && details.contains("Cantonese") && details.contains("08:00-22:00"));
        // The label comes right before the hours in the text order, so index minus one reads it.
        assertEquals("Opening hours: ", details.get(details.indexOf("08:00-22:00") - 1));
        // the reviews tab: the seed's comments on restaurant 1 and their recommendation rate
        Screens.waitFor(() -> texts(page).contains("Best roast goose in Central."));
        assertTrue(texts(page).toString(), texts(page).contains("100%"));
        // The favourite count starts at 0 for this member and restaurant. Each tap on the title's
        // second right slot toggles it, and the server count is checked after each toast.
        assertEquals("0", favourite(member, 1));
        page.findViewById(R.id.fl_title_right_two).performClick();
        Screens.waitFor(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", favourite(member, 1));
        page.findViewById(R.id.fl_title_right_two).performClick();
        // The cancel toast's text is read from the app's string resources, so the check follows
        // whatever that resource holds.
        String cancelled = page.getString(R.string.cancel_success);
        Screens.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", favourite(member, 1));
    }

    /** The reviews pulled again while the server answers an error: the list the screen shows is emptied with its rows. */
    @Test
    public void aReviewsRefreshTheServerRefusesEmptiesTheShownList() {
        HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        RestaurantActivity page = (RestaurantActivity) openedBy(() -> RestaurantActivity.startRestaurantActivityFromDetails(app, "1", 1, 1));
        Screens.waitFor(() -> texts(page).contains("Best roast goose in Central."));
        // The router is reached by reflection through the application's static server field. The
        // summary route is then replaced so the next request answers with error code 2 and that
        // message.
        stubserver.Router router = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getStaticField(com.joe.ricepon.StubServerApplication.class, "server"), "router");
        router.web("restaurant/getResturantCommentSummary", q -> stubserver.Json.fail(2, "Reviews are not available now"));
        // onRefresh is called directly instead of a pull gesture, so only the reload request and
        // its failure handling run.
        page.getEvaluateFragment().onRefresh();
        Screens.waitFor(() -> "Reviews are not available now".equals(ShadowToast.getTextOfLatestToast()));
        android.widget.ListView list = page.getEvaluateFragment().requireView().findViewById(R.id.list);
        // A ListView's getCount follows its adapter only once the adapter has notified it, so
        // equal counts show the emptied data reached the list.
        assertEquals(list.getAdapter().getCount(), list.getCount());   // the list was told of the change
        Screens.waitFor(() -> !texts(page).contains("Best roast goose in Central."));
    }

    /** The main screen's nearby list (bottom menu "Takeaway"): the restaurant tapped opens its own page. */
    @Test
    public void nearbyListOpensTheTappedRestaurant() {
        HomeSession.signIn("91234567", "abc12345");
        android.content.Intent start = new android.content.Intent(RuntimeEnvironment.getApplication(), com.joe.ricepon.MainActivity.class);
        start.putExtra("down_flatbed_guide_image_event", true);
        Activity main = Screens.open(start);
        android.widget.LinearLayout bottom = main.findViewById(R.id.ll_bottom);
        Screens.waitFor(() -> Screens.texts(bottom).contains("Takeaway"));
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (Screens.texts(bottom.getChildAt(i)).contains("Takeaway")) {
                bottom.getChildAt(i).performClick();
            }
        }
        // The nearby fragment is found by the tag equal to NearbyRestaurantListIndex's simple
        // name.
        androidx.fragment.app.Fragment nearby = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(com.joe.ricepon.function.nearby.NearbyRestaurantListIndex.class.getSimpleName());
        // the list loads when pulled down
        View refresh = nearby.requireView().findViewById(R.id.gif_smart_refresh);
        // A synthetic drag, each event 20 ms apart: DOWN at y 10, MOVE to 60, 200 and 400, then UP
        // at 400, since Math.min reuses the last y. It is the pull that makes the refresh layout
        // load the list.
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {10, 60, 200, 400};
        for (int i = 0; i < ys.length + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
        android.widget.ListView list = nearby.requireView().findViewById(R.id.list);
        // More than one row is needed because two restaurants are looked up in the list below.
        Screens.waitFor(() -> list.getAdapter().getCount() > 1);
        for (String name : new String[] {"Golden Rice Kitchen (Central)", "Harbour Noodle House (Tsim Sha Tsui)"}) {
            int row = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built fresh through the adapter's getView, so rows outside the
                // visible area are found too. The last match wins, and a missing name leaves row
                // at -1.
                if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                    row = i;
                }
            }
            // performItemClick with a null view calls the list's item click listener with this
            // position and id.
            list.performItemClick(null, row, row);
            // Screens.next takes the screen the click started, and the wait checks that it shows
            // the tapped restaurant's name.
            Activity page = Screens.next(main);
            Screens.waitFor(() -> texts(page).contains(name));
        }
    }

    /**
     * The greedy leading .* makes the last "count" key in the answer win, and (?s) lets the match
     * span line breaks. An answer holding "count":1 gives "1"; an answer with no such key comes
     * back unchanged.
     */
    private static String favourite(int member, int restaurant) {
        String answer = MyScreens.post("member-web/api/restaurant/getFavorite", "memberId=" + member + "&restaurantId=" + restaurant).toString();
        return answer.replaceAll("(?s).*\"count\"\\s*:\\s*(\\d+).*", "$1");
    }

    /**
     * The tall screen lets all three kind headings and both foods lay out, for the text check and
     * for add.
     */
    @Config(qualifiers = "w411dp-h1400dp")
    /** The takeaway menu: foods by kind for more than one kind, then two foods in the cart and their total. */
    @Test
    public void menuByKindAndCartTotal() {
        HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = openedBy(() -> RestaurantActivity.startRestaurantActivityFromOther(app, 1, "1", "Golden Rice Kitchen (Central)", 0, false));
        Screens.waitFor(() -> texts(page).toString().contains("Roast goose with rice"));
        List<String> t = texts(page);
        assertTrue(t.toString(), t.contains("Roast meats") && t.contains("Set meals") && t.contains("Drinks"));
        add(page, "Roast goose with rice");
        add(page, "Char siu with rice");
        TextView count = page.findViewById(R.id.total_tv);
        TextView amount = page.findViewById(R.id.total_amount_tv);
        // 78 + 58
        Screens.waitFor(() -> "2".equals(count.getText().toString()) && "136.0".equals(amount.getText().toString()));
    }

    /** Taps the add button on the menu row of the food. */
    static void add(Activity page, String food) {
        // Every visible add button in the window is collected first; each is then widened to its
        // row and matched by food name.
        List<View> adds = new java.util.ArrayList<>();
        collect(page.getWindow().getDecorView(), adds);
        for (View a : adds) {
            // the row: the widest ancestor that holds this add button only
            View row = a;
            // Climbing stops below the first parent that holds more than one visible add button.
            // The row is therefore the largest view around this button alone, and its texts name
            // only this food.
            while (row.getParent() instanceof View && count((View) row.getParent()) == 1) {
                row = (View) row.getParent();
            }
            if (Screens.texts(row).contains(food)) {
                a.performClick();
                Screens.waitFor(() -> true);
                return;
            }
        }
        // Reached when no laid-out row with a visible add button shows the food's name.
        throw new AssertionError("no add button for " + food);
    }

    /**
     * Counts the visible add buttons anywhere under v; a count of 1 is how add tells a single row
     * from the list that holds many.
     */
    private static int count(View v) {
        List<View> adds = new java.util.ArrayList<>();
        collect(v, adds);
        return adds.size();
    }

    private static void collect(View v, List<View> out) {
        // Only visible buttons count, so a row whose add button is hidden is never clicked and
        // does not make its parent look like more than one row.
        if (v.getId() == R.id.addClick && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }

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
        assertTrue(texts(book).toString(), texts(book).contains("Tables are kept for 15 minutes."));
        book.findViewById(R.id.ll_people_num).performClick();
        PopupWindow people = shadowOf(app).getLatestPopupWindow();
        // Confirming the people picker unchanged keeps one adult, the value checked on the people
        // label below.
        people.getContentView().findViewById(R.id.btn_confirm).performClick();
        RecyclerView dates = book.findViewById(R.id.list1);
        RecyclerView times = book.findViewById(R.id.list2);
        // The dates list fills after the booking screen loads, and pick needs an item at position
        // 1 because it takes the second date.
        Screens.waitFor(() -> dates.getAdapter() != null && dates.getAdapter().getItemCount() > 1);
        String date = pick(dates, 1);
        // The times are waited for only after a date is picked; then the second time is taken the
        // same way.
        Screens.waitFor(() -> times.getAdapter().getItemCount() > 1);
        String time = pick(times, 1);
        assertEquals("Adults 1 people", ((TextView) book.findViewById(R.id.tv_people_num)).getText().toString());
        book.findViewById(R.id.btn_submit).performClick();
        String stored = "\"customerName\":\"Chan Tai Man\",\"groupSize\":1";
        // The day and time are the picked items' joined texts, so they match only if the screen
        // sent what it showed.
        String when = "\"day\":\"" + date + "\",\"time\":\"" + time + "\"";
        // The bookings are polled until one with this day and time appears, then read once more to
        // check the customer name and a group size of 1.
        Screens.waitFor(() -> MyScreens.post("member-web/api/book/getAllBookings2", "memberId=" + member).toString().contains(when));
        String bookings = MyScreens.post("member-web/api/book/getAllBookings2", "memberId=" + member).toString();
        assertTrue(bookings, bookings.contains(stored));
    }

    /** Taps the list's item at the position, as a person would after scrolling to it; returns its text. */
    private static String pick(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the item; findViewHolderForAdapterPosition
        // returns null for positions that are not bound.
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The click goes to the item's tv_date_time view rather than to the item root.
        item.findViewById(R.id.tv_date_time).performClick();
        // The item's texts are joined with single spaces, the form the booking's day or time is
        // later compared against.
        return String.join(" ", Screens.texts(item));
    }
}
