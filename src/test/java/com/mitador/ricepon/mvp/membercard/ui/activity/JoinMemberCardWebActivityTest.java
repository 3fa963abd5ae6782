package com.mitador.ricepon.mvp.membercard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.joe.ricepon.function.dialog.RegisterClauseDialog;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.view.SmoothCheckBox;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Joining a brand's card from its page, opened as the main screen's popular cards open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class JoinMemberCardWebActivityTest {

    /** The brand page, as MemberCardListFragment opens it (brand id, then the member id). */
    static Activity openBrand(String brandId) {
        JoinMemberCardWebActivity.enterActivity(MyScreens.app(), brandId, "1002", 0, null, null);
        return MyScreens.nextWebScreen("shop/brandDetail");
    }

    /** Follows the link with that id on the page the web view shows, as a tap on it does. */
    static void tap(Activity page, String linkId) {
        WebView web = MyScreens.webView(page.getWindow().getDecorView());
        Matcher m = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(MyScreens.get(MyScreens.loadedUrl(web)));
        assertTrue(linkId + " is not on the page", m.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1));
    }

    /** The terms dialog showing with that title, or null. */
    static Dialog terms(String title) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RegisterClauseDialog && d.isShowing()
                    && title.contentEquals(((TextView) d.findViewById(R.id.clause_title)).getText())) {
                found = d;
            }
        }
        return found;
    }

    /** Joins from the brand page; the click limits let the same action through once a second, so taps repeat. */
    static void join(Activity page, String brandName) {
        String title = brandName + " Member Terms";
        Screens.waitFor(() -> {
            if (terms(title) == null) {
                tap(page, "join");
            }
            return terms(title) != null;
        });
        assertTrue(((SmoothCheckBox) terms(title).findViewById(R.id.check_clause)).isChecked());   // agreed as the dialog opens
        Screens.waitFor(() -> {
            if (page.findViewById(R.id.tv_add_card_success_name) != null) {
                return true;
            }
            if (terms(title) != null) {
                terms(title).findViewById(R.id.agree_btn).performClick();
            } else {
                tap(page, "join");   // an agreement the limit held back closed the dialog: join again
            }
            return false;
        });
        assertTrue(((TextView) page.findViewById(R.id.tv_add_card_success_name)).getText().toString().contains(brandName));
    }

    static BrandInfo.WalletBean card(String brandId) {
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId(brandId);
        card.setDefaultFunction("1");
        card.setBottomFunction("1,2");
        return card;
    }

    static String levelShown(BrandInfo.WalletBean card) {
        Intent intent = new Intent(MyScreens.app(), MemberCardActivity.class);
        intent.putExtra("memberCard", card);
        Activity a = Screens.open(intent);
        Screens.waitFor(() -> ((TextView) a.findViewById(R.id.levelName)).getText().length() > 0);
        return ((TextView) a.findViewById(R.id.levelName)).getText().toString();
    }

    @Test
    public void agreeingToTheBrandsTermsPutsItsCardInTheWallet() {
        SignedInMember.wong();   // holds only brand 3's card
        join(openBrand("1"), "Golden Rice Kitchen");
        join(openBrand("2"), "Harbour Noodle House");
        // the server keeps both new cards, at the lowest level
        assertEquals("Member", levelShown(card("1")));
        assertEquals("Member", levelShown(card("2")));
    }

    @Test
    public void enteringABrandWhoseCardIsHeldOpensTheCardAndAGuestIsSentToSignIn() {
        SignedInMember.wong();
        Activity tea = openBrand("3");
        Screens.waitFor(() -> {
            tap(tea, "enter");
            return tea.isFinishing();
        });
        Intent card = shadowOf(tea).getNextStartedActivity();
        assertEquals(MemberCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("3", ((BrandInfo.WalletBean) card.getSerializableExtra("memberCard")).getBrandId());

        com.jess.arms.utils.SPUtils.put(MyScreens.app(), "memberId", 0);   // signed out
        Activity guest = openBrand("1");
        Intent[] login = new Intent[1];
        Screens.waitFor(() -> {
            tap(guest, "join");
            login[0] = shadowOf(guest).getNextStartedActivity();
            return login[0] != null;
        });
        assertEquals(LoginOrRegisterActivity.class.getName(), login[0].getComponent().getClassName());
    }
}
