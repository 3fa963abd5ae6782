/*
 * Walks the delivery address through every screen it passes, starting from the takeaway order's
 * confirmation. The order opens the member's address list, the list opens the add-address form,
 * the form opens TakeawayAddressActivity, and that opens the place search. Each of these is
 * started for a result. Robolectric does not carry results between activities, so the test keeps
 * each request intent and feeds the finished screen's code and data back by hand, in the reverse
 * order. The Config runs on a tall screen and adds the PlayServicesPresent shadow, so the address
 * picker finds Play services available.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import static com.mitador.ricepon.mvp.takefood.ui.activity.FetchSelfFoodActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.personal.ReceiptAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The delivery address: searched through the maps stand-in, chosen, saved, and ordered to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp", shadows = PlayServicesPresent.class)
public class TakeawayAddressActivityTest {

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity to, Intent request, Activity from) {
        ShadowActivity s = shadowOf(from);
        // receiveResult matches on the request intent that was started, which is why each step
        // saves that intent before the next screen is opened.
        shadowOf(to).receiveResult(request, s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void anAddressSearchedOnTheMapIsSavedAndReachesTheOrder() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        // Granted on the application before the picker opens, so its location check finds both
        // permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = FetchSelfFoodActivityTest.pickUpIntent(ComfirmTakeawayOrderActivity.class, List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1)));
        intent.putExtra("menuType", 1);
        SPUtils.put(RuntimeEnvironment.getApplication(), "restaurantId", 1);   // as RestaurantActivity keeps it
        Activity order = Screens.open(intent);
        // The address the order starts with has to be loaded before the member can change it.
        Screens.waitFor(() -> text(order, R.id.tv_address).contains("20 Des Voeux Road Central"));

        // The order's address opens the member's addresses; a new one is added there.
        order.findViewById(R.id.rl_address).performClick();
        // Only peeked, so the started request stays in the shadow's queue; the copy is kept to
        // answer the order at the end.
        Intent listRequest = shadowOf(order).peekNextStartedActivityForResult().intent;
        Activity list = Screens.next(order);
        assertTrue(list instanceof ReceiptAddressListActivity);
        // Taken now; its adapter is checked after the form has answered the list.
        ListView rows = list.findViewById(R.id.address_list);   // the seed's addresses are of the old type it leaves out
        list.findViewById(R.id.add_address).performClick();
        Intent formRequest = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity form = Screens.next(list);
        ((EditText) form.findViewById(R.id.input_consignee)).setText("Chan Tai Man");
        ((EditText) form.findViewById(R.id.input_street_address)).setText("Flat 8A");
        form.findViewById(R.id.choose_area).performClick();
        Intent pickerRequest = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(form);
        assertTrue(picker instanceof TakeawayAddressActivity);

        // The search field opens the place search; "Central" finds two places, the first is chosen.
        picker.findViewById(R.id.ed_input_adress).performClick();
        // Drains every activity the picker has started so far and keeps the last one, the search
        // that the tap on the field started.
        Intent searchRequest = null;
        for (Intent started; (started = shadowOf(picker).getNextStartedActivity()) != null; ) {
            searchRequest = started;
        }
        Activity search = Screens.open(searchRequest);
        // The search screen's views are reached by position under its content root: child 0 is the
        // text field, 1 the search button and 3 the list of results.
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("Central");
        root.getChildAt(1).performClick();
        LinearLayout results = (LinearLayout) root.getChildAt(3);
        // The results are filled in asynchronously, so the test waits for the first row before
        // reading them.
        Screens.waitFor(() -> results.getChildCount() > 0);
        assertEquals(List.of("Queen's Road Central\nQueen's Road Central, Central, Hong Kong",
                "Des Voeux Road Central\n20 Des Voeux Road Central, Central, Hong Kong"), Screens.texts(results));
        results.getChildAt(0).performClick();
        shadowOf(picker).receiveResult(searchRequest, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Queen's Road Central", text(picker, R.id.tv_current_address));
        assertEquals("Queen's Road Central, Central, Hong Kong", text(picker, R.id.tv_current_address_detail));

        // Tapping the row of the chosen place finishes the picker with that place as its result.
        picker.findViewById(R.id.ll_my_location_info).performClick();
        assertTrue(picker.isFinishing());
        answer(form, pickerRequest, picker);
        assertEquals("Queen's Road Central", text(form, R.id.choose_area));
        form.findViewById(R.id.sure_btn).performClick();
        Screens.waitFor(form::isFinishing);
        answer(list, formRequest, form);
        // Once the form has answered, the list reloads, and the new address is its only row.
        Screens.waitFor(() -> rows.getAdapter().getCount() == 1);

        // Chosen in the list (it is in restaurant 1's range), the new address is the order's.
        int at = -1;
        // The row is found by its text rather than assumed to be first; if several rows match, the
        // last one is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).toString().contains("Queen's Road Central")) {
                at = i;
            }
        }
        // On failure, the message shows the texts of every row.
        assertTrue(Screens.texts(rows).toString(), at >= 0);
        // The position doubles as the row id, since the test does not read the adapter's own ids.
        rows.performItemClick(rows.getChildAt(at), at, at);
        Screens.waitFor(list::isFinishing);
        answer(order, listRequest, list);
        // The order's address must combine the street taken from the picker with the flat number
        // typed in the form.
        Screens.waitFor(() -> text(order, R.id.tv_address).contains("Queen's Road Central")
                && text(order, R.id.tv_address).contains("Flat 8A"));
    }
}
