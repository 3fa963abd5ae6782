package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseDeliveryTimeDialog;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;

import org.junit.Test;
import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseDeliveryTimeDialogTest {

    /** A takeaway cart sent to billing: the delivery time sheet lists the days and their slots; the slot picked is the order's time. */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    public void deliveryTimePickedFromTheSheet() {
        HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        RestaurantActivity.startRestaurantActivityFromOther(app, 1, "1", "Golden Rice Kitchen (Central)", 0, false);
        Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Char siu with rice"));
        RestaurantActivityTest.add(page, "Char siu with rice");
        Screens.waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.total_tv)).getText().toString()));
        page.findViewById(R.id.go_billing).performClick();
        Screens.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity order = Screens.next(page);
        assertTrue(order instanceof ComfirmTakeawayOrderActivity);
        TextView time = order.findViewById(R.id.tv_deliverTime);
        // the days are laid out once the delivery fee for the member's address has come
        Screens.waitFor(() -> "$10".equals(((TextView) order.findViewById(R.id.tv_distribution_fee)).getText().toString()));
        time.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseDeliveryTimeDialog);
        ChooseDeliveryTimeDialog sheet = (ChooseDeliveryTimeDialog) ShadowDialog.getLatestDialog();
        ListView days = sheet.findViewById(R.id.left_listView);
        ListView slots = sheet.findViewById(R.id.right_listView);
        // restaurant 1 takes orders two days ahead: today and tomorrow; tomorrow, the second half hour
        assertEquals(2, days.getAdapter().getCount());
        days.performItemClick(null, 1, 1);
        String tomorrow = Screens.texts(days.getAdapter().getView(1, null, days)).get(0);
        View slot = slots.getAdapter().getView(1, null, slots);
        assertEquals(Arrays.asList("11:30-12:00", "($10.0 delivery fee)"), Screens.texts(slot));
        slot.performClick();
        assertEquals(tomorrow + "11:30-12:00", time.getText().toString());
    }
}
