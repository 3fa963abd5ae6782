/*
 * Drives the menu-kind chooser in Robolectric: a member is signed in, an intent carries the
 * restaurant's extras and two menu kinds parsed from JSON, the second kind is tapped and then
 * submit. The test then checks three things: the next started activity is the restaurant screen,
 * the intent's menu type is passed on unchanged, and the chosen kind's id is written to shared
 * preferences under scanQRMenuType.
 */
package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.model.bean.ReadyOrderScan;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FoodKindActivityTest {


    /** A ready order with two menu kinds: both are offered, the one tapped is kept and the menu opens in that kind. */
    @Test
    public void chosenMenuKindOpensTheMenu() {
        HomeSession.signIn("91234567", "abc12345");
        // The kinds go through Gson with a TypeToken so the list has the concrete bean type that
        // putParcelableArrayListExtra takes. Kind ids 2 and 3 differ from menuType 7, so the last
        // two assertions cannot be satisfied by the same number.
        ArrayList<ReadyOrderScan.DataBean.SummaryListBean> kinds = new Gson().fromJson(
                "[{\"id\":2,\"name\":\"Lunch menu\"},{\"id\":3,\"name\":\"Dinner menu\"}]",
                new TypeToken<ArrayList<ReadyOrderScan.DataBean.SummaryListBean>>() { }.getType());
        // the intent FoodKindActivity.startFoodKindActivity sends from the scan screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodKindActivity.class);
        intent.putExtra("menuType", 7);
        intent.putExtra("id", 1);
        intent.putExtra("restaurantName", "Golden Rice Kitchen (Central)");
        intent.putExtra("restaurantImg", "");
        intent.putExtra("serviceCharge", 0.1);
        intent.putParcelableArrayListExtra("summaryList", kinds);
        Activity kind = Screens.open(intent);
        RecyclerView list = kind.findViewById(R.id.recycler_food_kind);
        // Each poll runs HomeSession.frame, which moves the main looper 17 ms so posted layout
        // passes bind the rows. Waiting for the second kind's text means both rows are bound
        // before position 1 is tapped.
        Screens.waitFor(() -> { HomeSession.frame(); return Screens.texts(list).contains("Dinner menu"); });
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("Lunch menu"));
        // Position 1 is the second kind, id 3, which is the value the preference must hold
        // afterwards.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        kind.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(kind).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), next.getComponent().getClassName());
        // The menu type comes from the starting intent, not from the chosen kind, whose id goes to
        // SPUtils instead.
        assertEquals(7, next.getIntExtra("menuType", 0));
        assertEquals(3, SPUtils.get(kind, "scanQRMenuType", 0));
    }
}
