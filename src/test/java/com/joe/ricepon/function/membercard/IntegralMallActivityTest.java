/*
 * Exercises a card's points mall against seeded server data. openMall starts the mall with a card
 * built as its caller passes it, then waits until both product groups are laid out. openProduct
 * finds a product in the nested grids, taps it and waits for its page. Exchanges go through the
 * product page's confirm dialog, and tests feed the page's result back into the mall with
 * receiveResult, since Robolectric does not deliver it on its own. SignedInMember picks the seeded
 * member the server sees, which decides whether the server accepts an exchange.
 */
package com.joe.ricepon.function.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The points mall of a card, a product's page, exchanging points and the exchange record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class IntegralMallActivityTest {

    /** The card of brand 1 that member 1001 holds (seed: 120 points), as MemberCardFragment passes it. */
    static Activity openMall(double points) {
        // Only brand id, name, points and the shopping flag are set. The first test expects the
        // balance shown to equal the points passed here.
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("1");
        card.setBrandName("Golden Rice Kitchen");
        card.setPoints(points);
        card.setShopping(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class);
        // The card travels as a serializable extra under cardInfo, the same key the card page uses
        // when it opens the mall.
        intent.putExtra("cardInfo", card);
        Activity mall = Screens.open(intent);
        ListView list = mall.findViewById(R.id.listView);
        try {
        // The list has one row per product group. Waiting on both the adapter count and the child
        // count of 2 ensures the rows are laid out, not just loaded, before callers look inside
        // them.
        Screens.waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        } catch (AssertionError e) {
            // On timeout the error is rethrown with the counts, the latest toast and the visible
            // texts, so a failing request or seed shows why.
            throw new AssertionError(list.getAdapter().getCount() + " " + list.getChildCount() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + Screens.texts(mall.getWindow().getDecorView()));
        }
        return mall;
    }

    /** Clicks the product with the given name in the mall's grids and opens the page it starts. */
    static Activity openProduct(Activity mall, String name) {
        ListView list = mall.findViewById(R.id.listView);
        // Only laid-out rows and grid cells are searched, which is why openMall waits for child
        // views; a product in an unrendered cell is not found.
        for (int row = 0; row < list.getChildCount(); row++) {
            GridView grid = list.getChildAt(row).findViewById(R.id.gridView);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (Screens.texts(grid.getChildAt(i)).contains(name)) {
                    AdapterView.OnItemClickListener click = grid.getOnItemClickListener();
                    // The listener is called directly with the cell and its index as both position
                    // and id, the way a tap reaches it, rather than by simulating a touch.
                    click.onItemClick(grid, grid.getChildAt(i), i, i);
                    // Screens.next opens the activity the mall started last. The wait then holds
                    // until that page shows the clicked product's name.
                    Activity page = Screens.next(mall);
                    TextView title = page.findViewById(R.id.product_name);
                    Screens.waitFor(() -> name.contentEquals(title.getText()));
                    return page;
                }
            }
        }
        // Reached only when no rendered cell holds the name.
        throw new AssertionError(name + " is not in the mall");
    }

    /**
     * Assumes the view exists and is a TextView; a missing id throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mallListsTheBrandsProductsByGroupAndAProductPageShowsItsPointsAndStock() {
        SignedInMember.chan();
        Activity mall = openMall(120);
        List<String> shown = Screens.texts(mall.getWindow().getDecorView());
        // The balance is shown as a whole number: 120.0 points render as "120".
        assertEquals("120", text(mall, R.id.integral));
        assertTrue(shown.toString(), shown.containsAll(List.of("Coupons", "Gifts", "$20 cash coupon",
                "Free milk tea", "Roast goose for two", "Moon cake box")));
        assertTrue(shown.contains(mall.getString(R.string.snapped_up)));   // the moon cakes: none left
        assertTrue(shown.contains("Copies left: 2"));   // the milk tea coupons

        Activity coupon = openProduct(mall, "$20 cash coupon");
        // The product page shows the coupon's seeded points price and stock.
        assertEquals("50", text(coupon, R.id.required_integral));
        assertEquals("20", text(coupon, R.id.stock_sum));
        // The button is clickable here because the 50-point price fits the 120 balance and stock
        // remains.
        assertTrue(coupon.findViewById(R.id.exchange_btn).isClickable());

        Activity tea = openProduct(mall, "Free milk tea");
        assertEquals("30", text(tea, R.id.required_integral));
        assertEquals("2", text(tea, R.id.stock_sum));
        // The stock row yields its label and its number as two separate texts, in that order.
        assertEquals(List.of("In stock: ", "2"), Screens.texts(tea.findViewById(R.id.stock_layout)));
    }

    @Test
    public void exchangingPointsLowersTheBalanceAndTheRecordListsTheExchange() {
        SignedInMember.chan();
        Activity mall = openMall(120);
        Activity coupon = openProduct(mall, "$20 cash coupon");
        coupon.findViewById(R.id.exchange_btn).performClick();
        // The exchange asks for confirmation first; txt_yes is the dialog's confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(coupon::isFinishing);
        assertEquals("Exchanged", ShadowToast.getTextOfLatestToast());
        // Result code 108 carries the new balance back: 120 minus the coupon's 50 gives 70.0.
        assertEquals(108, shadowOf(coupon).getResultCode());
        Intent result = shadowOf(coupon).getResultIntent();
        assertEquals(70.0, result.getDoubleExtra("points", 0), 0.001);

        // The test hands the product page's result to the mall itself. The mall then shows the
        // balance as 70.
        shadowOf(mall).receiveResult(shadowOf(mall).getNextStartedActivityForResult().intent, 108, result);
        assertEquals("70", text(mall, R.id.integral));

        mall.findViewById(R.id.exchange_record_layout).performClick();
        Activity record = Screens.next(mall);
        ListView rows = record.findViewById(R.id.list);
        // Two rows: this exchange and the milk-tea exchange the record also lists. The assertion
        // requires the coupon row to come first.
        Screens.waitFor(() -> rows.getChildCount() == 2);
        List<String> shown = Screens.texts(rows);
        assertTrue(shown.toString(), shown.indexOf("$20 cash coupon") >= 0 && shown.indexOf("$20 cash coupon") < shown.indexOf("Free milk tea"));
    }

    /** Two coupons exchanged in one visit: the shared coupon count the card page shows rises by two. */
    @Test
    public void twoCouponsExchangedInOneVisitAreBothCounted() {
        SignedInMember.chan();
        Activity mall = openMall(120);
        ListView list = mall.findViewById(R.id.listView);
        for (String name : List.of("$20 cash coupon", "Free milk tea")) {
            // Each pass waits again for both groups to be laid out, because openProduct searches
            // the current child views.
            Screens.waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
            Activity coupon = openProduct(mall, name);
            coupon.findViewById(R.id.exchange_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
            Screens.waitFor(coupon::isFinishing);
            // Each result goes back to the mall as in the previous test. couponCount is a static
            // on the application and must read 2 after both exchanges.
            shadowOf(mall).receiveResult(shadowOf(mall).getNextStartedActivityForResult().intent, 108, shadowOf(coupon).getResultIntent());
        }
        assertEquals(2, SApplication.couponCount);
    }

    @Test
    public void aProductDearerThanTheBalanceOrSoldOutCannotBeExchanged() {
        SignedInMember.chan();
        Activity mall = openMall(120);
        // Dearer than the balance: the page shows the insufficient text and the exchange button is
        // not clickable.
        Activity goose = openProduct(mall, "Roast goose for two");
        assertEquals(goose.getString(R.string.insufficient), text(goose, R.id.insufficient));
        assertFalse(goose.findViewById(R.id.exchange_btn).isClickable());

        // Sold out: the same field shows the snapped-up text instead, and the button stays
        // unclickable.
        Activity moonCakes = openProduct(mall, "Moon cake box");
        assertEquals(moonCakes.getString(R.string.snapped_up), text(moonCakes, R.id.insufficient));
        assertFalse(moonCakes.findViewById(R.id.exchange_btn).isClickable());
    }

    @Test
    public void theServerRefusesAnExchangeToAMemberWithoutTheBrandsCard() {
        SignedInMember.wong();   // holds only brand 3's card
        Activity mall = openMall(120);
        Activity coupon = openProduct(mall, "$20 cash coupon");
        // The client lets the exchange start. The server refuses it, so the page stays open and
        // shows the server's message as a toast.
        coupon.findViewById(R.id.exchange_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(() -> "Join this brand's card first".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(coupon.isFinishing());
    }
}
