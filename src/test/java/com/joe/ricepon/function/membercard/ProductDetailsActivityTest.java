/*
 * Drives the points mall for a brand card into one product's page. It checks that a sale ending
 * within the day shows a countdown clock, hides the note and leaves the exchange button clickable.
 * Once the clock is moved a full day ahead, the clock is gone, the note reads snapped up and the
 * button no longer takes taps.
 */
package com.joe.ricepon.function.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A product whose sale ends within a day: the page counts down to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ProductDetailsActivityTest {

    @Test
    public void aSaleEndingTodayCountsDownAndThenCannotBeExchanged() {
        SignedInMember.chan();   // 15 points with brand 2
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("2");
        card.setBrandName("Harbour Noodle House");
        card.setPoints(15);
        card.setShopping(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class);
        // The card is handed to the mall screen under the "cardInfo" extra key.
        intent.putExtra("cardInfo", card);
        Activity mall = Screens.open(intent);
        ListView list = mall.findViewById(R.id.listView);
        // Waits until the adapter holds exactly one product and the list has laid out one row, so
        // openProduct has a row view to tap.
        Screens.waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);

        Activity deal = IntegralMallActivityTest.openProduct(mall, "Today's dumpling deal");
        View clock = deal.findViewById(R.id.custom_digitalclock_layout);
        TextView note = deal.findViewById(R.id.insufficient);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals(View.GONE, note.getVisibility());
        assertTrue(deal.findViewById(R.id.exchange_btn).isClickable());

        // 24 * 3600 * 1000 = 86,400,000 ms, one day, which takes the clock past the end of any
        // sale ending within the day.
        SignInScreens.advance(24 * 3600 * 1000L);   // the day runs out
        assertEquals(View.GONE, clock.getVisibility());
        assertEquals(deal.getString(R.string.snapped_up), note.getText().toString());
        assertFalse(deal.findViewById(R.id.exchange_btn).isClickable());
    }
}
