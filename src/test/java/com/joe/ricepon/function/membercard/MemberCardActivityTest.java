/*
 * Checks the member card screen and its restaurants tab against seeded server data. openCard
 * builds the wallet card a card list would pass and starts the screen. The card's layout is
 * inflated off the main thread, so text returns empty until the views exist, and tests poll with
 * Screens.waitFor before asserting. Clicks on the card's points, coupons and logo are checked by
 * the activity or dialog they start. restaurantsTab selects its tab by fragment type and waits for
 * the list. One test rebuilds the restaurant fragment through an activity recreation to check it
 * still knows its brand.
 */
package com.joe.ricepon.function.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A member's card page: the card with its level, points and coupons, and the points entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MemberCardActivityTest {

    /** A card of the member's wallet as the card list passes it ("memberCard"). */
    public static Activity openCard(String brandId, String brandName, double points, int shopping, String tabs) {
        // The bottom-function string lists the card's tabs as comma-separated numbers, and the
        // default function is set to 1. As the tests below show, shopping 1 sends the points entry
        // to the mall and shopping 0 sends it to the record.
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId(brandId);
        card.setBrandName(brandName);
        card.setPoints(points);
        card.setShopping(shopping);
        card.setBottomFunction(tabs);
        card.setDefaultFunction("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardActivity.class);
        intent.putExtra("memberCard", card);
        return Screens.open(intent);
    }

    /** The text of a view of the card page; "" until the card's layout, inflated off the main thread, is in. */
    static String text(Activity a, int id) {
        // findViewById returns null until the async layout is attached. Null maps to an empty
        // string, which waitFor conditions can compare against.
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void theCardShowsTheMembersLevelPointsAndCouponsAndItsPointsOpenTheMall() {
        SignedInMember.chan();
        Activity gold = openCard("1", "Golden Rice Kitchen", 120, 1, "1,2,5");
        // Waits for the level name, which the server supplies, before reading points and coupons.
        Screens.waitFor(() -> "Gold".equals(text(gold, R.id.levelName)));
        assertEquals("120", text(gold, R.id.integral));
        assertEquals("2", text(gold, R.id.coupon));
        // Shopping is 1 here, so the points area starts the mall and passes the same card with its
        // 120.0 points.
        gold.findViewById(R.id.integral_layout).performClick();
        Intent mall = shadowOf(gold).getNextStartedActivity();
        assertEquals(IntegralMallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(120.0, ((BrandInfo.WalletBean) mall.getSerializableExtra("cardInfo")).getPoints(), 0.001);
        // the coupons open the member's coupon page for this brand
        gold.findViewById(R.id.coupon_layout).performClick();
        // The coupon page is a web screen, and its js_key extra must end with the brand id
        // argument '1'.
        Activity coupons = com.mitador.ricepon.mvp.my.MyScreens.nextWebScreen("shop/appCouponList");
        assertTrue(coupons.getIntent().getStringExtra("js_key"), coupons.getIntent().getStringExtra("js_key").endsWith(",'1')"));

        // the logo shows since when the member holds the card
        gold.findViewById(R.id.logo).performClick();
        // The dialog opened from the logo must show the seeded join date among its texts.
        assertTrue(Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString()
                .contains("2024-03-01"));

        Activity noodles = openCard("2", "Harbour Noodle House", 15, 1, "1,2");
        Screens.waitFor(() -> "Member".equals(text(noodles, R.id.levelName)));
        assertEquals("15", text(noodles, R.id.integral));
        assertEquals("1", text(noodles, R.id.coupon));   // seed/my.json holds one coupon of brand 2
    }

    @Test
    public void aBrandWithoutAMallOpensThePointsRecordInstead() {
        SignedInMember.wong();
        // With shopping 0 and only tabs 1 and 2, the points area opens the record page instead of
        // the mall.
        Activity tea = openCard("3", "Lantern Tea Room", 35, 0, "1,2");
        Screens.waitFor(() -> "35".equals(text(tea, R.id.integral)));
        tea.findViewById(R.id.integral_layout).performClick();
        // Only the started intent is checked here; IntegralRecordWebActivityTest covers the record
        // page itself.
        Intent record = shadowOf(tea).getNextStartedActivity();
        assertEquals(IntegralRecordWebActivity.class.getName(), record.getComponent().getClassName());
    }

    @Test
    public void theExchangeGuideShowsOnceUntilItsButtonIsPressed() {
        SignedInMember.chan();
        Activity gold = openCard("1", "Golden Rice Kitchen", 120, 1, "1,2,5");
        View root = gold.getWindow().getDecorView();
        // The guide is searched from the decor view. The wait holds until its button exists and is
        // visible.
        Screens.waitFor(() -> root.findViewById(R.id.btn) != null && root.findViewById(R.id.btn).isShown());
        root.findViewById(R.id.btn).performClick();
        // After the click the button must either be gone or no longer shown.
        Screens.waitFor(() -> root.findViewById(R.id.btn) == null || !root.findViewById(R.id.btn).isShown());
        // The default is true, so false here means the click stored the flag that keeps the guide
        // from showing again.
        assertFalse((boolean) SPUtils.get(gold, "guide_integer", true));
    }

    @Test
    public void aCardTheMemberDoesNotHoldShowsTheServersMessage() {
        SignedInMember.wong();   // holds no card of brand 1
        // The other seeded member holds no brand 1 card. The server rejects the lookup and its
        // message appears as a toast; no view is checked.
        Activity gold = openCard("1", "Golden Rice Kitchen", 0, 1, "1,2");
        Screens.waitFor(() -> "Join this brand's card first".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The Gold card's extension (seed: $800, nothing spent) asks for its own amount, not the next level's $5000. */
    @Test
    public void theExtensionAsksForTheExtensionAmount() {
        SignedInMember.chan();
        Activity gold = openCard("1", "Golden Rice Kitchen", 120, 1, "1,2,5");
        // Waits for the extension text to arrive, then checks its exact format: the seeded 800
        // shown as "$ 800.0".
        Screens.waitFor(() -> !text(gold, R.id.member_extend_need).isEmpty());
        assertEquals("$ 800.0 more to extend", text(gold, R.id.member_extend_need));
    }

    /** Turns the card page to its restaurants tab; the list the tab shows, once it has n rows. */
    public static List<String> restaurantsTab(Activity card, int n) {
        // Every page is checked for the restaurant fragment, so the tab's index need not be known.
        // If no page holds it, the pager stays put and the wait below times out.
        androidx.viewpager.widget.ViewPager pager = card.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                    instanceof com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragment) {
                pager.setCurrentItem(i);
            }
        }
        androidx.recyclerview.widget.RecyclerView rows = card.findViewById(R.id.rv_refresh);
        // rows may be null before the tab's view exists, so the condition checks that first. Both
        // the item count and the child count must equal n, so the texts come from rendered rows.
        Screens.waitFor(() -> rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == n && rows.getChildCount() == n);
        return Screens.texts(rows);
    }

    @Test
    public void theRestaurantsTabListsTheBrandsRestaurants() {
        SignedInMember.chan();
        // The seed has two restaurants for brand 1 and one for brand 2. The texts are joined with
        // | so a name can be matched inside a longer row text.
        List<String> gold = restaurantsTab(openCard("1", "Golden Rice Kitchen", 120, 1, "1,2,5"), 2);
        assertTrue(gold.toString(), String.join("|", gold).contains("Golden Rice Kitchen (Central)")
                && String.join("|", gold).contains("Golden Rice Kitchen (Mong Kok)"));
        List<String> noodles = restaurantsTab(openCard("2", "Harbour Noodle House", 15, 1, "1,2"), 1);
        assertTrue(noodles.toString(), String.join("|", noodles).contains("Harbour Noodle House (Tsim Sha Tsui)"));
    }

    /** The card's restaurant list made by its card constructor, then made anew by the system (as after a rotation): a refresh still lists the card's brand. */
    @Test
    public void theRestaurantListTheSystemMakesAnewStillRefreshesTheCardsBrand() {
        SignedInMember.chan();
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("2");
        // A bare FragmentActivity hosts the fragment so the test controls recreation; setup drives
        // it to resumed.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragmentBF(host.get(), card), "restaurants").commitNow();
        // Recreation makes the fragment manager rebuild the fragment without that constructor.
        // Brand 2 is listed below only if the rebuilt fragment still has the card.
        host.recreate();
        com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragmentBF list =
                (com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragmentBF) host.get().getSupportFragmentManager().findFragmentByTag("restaurants");
        // Refreshing the rebuilt fragment must load brand 2's single restaurant.
        list.onRefresh();
        android.widget.ListView rows = com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragmentBF.getRestaurantListView(list);
        Screens.waitFor(() -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1);
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("Harbour Noodle House (Tsim Sha Tsui)"));
    }

    /** A restaurant of the card's restaurants tab opens its page, with its reviews (allowreply of the brand's list). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aRestaurantOfTheTabOpensItsPage() throws Exception {
        SignedInMember.chan();
        Activity gold = openCard("1", "Golden Rice Kitchen", 120, 1, "1,2,5");
        restaurantsTab(gold, 2);
        androidx.recyclerview.widget.RecyclerView rows = gold.findViewById(R.id.rv_refresh);
        // Clicks the row holding the Mong Kok restaurant; if no row matches, nothing is clicked
        // and no page starts.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("Golden Rice Kitchen (Mong Kok)")) {
                rows.getChildAt(i).performClick();
            }
        }
        Activity page = Screens.next(gold);
        // Waits until the restaurant's detail, including its address, has loaded on the page.
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).toString().contains("88 Nathan Road"));
        List<String> t = Screens.texts(page.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("Golden Rice Kitchen (Mong Kok)") && t.contains(page.getString(R.string.evaluate_order)));
        // Native graphics mode lets the page be drawn to a PNG under target.
        Screens.png(page.getWindow().getDecorView(), new java.io.File("target/card-restaurant.png"));
    }
}
