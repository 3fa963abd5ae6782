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
import com.mitador.ricepon.mvp.login.SignInScreens;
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

    static Dialog clauseDialog(int skip) {
        int seen = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RegisterClauseDialog && seen++ == skip) {
                return d;
            }
        }
        return null;
    }

    static void join(Activity page, String brandName, int dialogsBefore) {
        SignInScreens.advance(1100);   // the click limit lets the same action through once a second
        tap(page, "join");
        Screens.waitFor(() -> clauseDialog(dialogsBefore) != null);
        Dialog terms = clauseDialog(dialogsBefore);
        assertEquals(brandName + " Member Terms", ((TextView) terms.findViewById(R.id.clause_title)).getText().toString());
        assertTrue(((SmoothCheckBox) terms.findViewById(R.id.check_clause)).isChecked());   // agreed as the dialog opens
        terms.findViewById(R.id.agree_btn).performClick();
        Screens.waitFor(() -> page.findViewById(R.id.tv_add_card_success_name) != null);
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
        join(openBrand("1"), "Golden Rice Kitchen", 0);
        join(openBrand("2"), "Harbour Noodle House", 1);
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
        SignInScreens.advance(1100);
        tap(guest, "join");
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
    }
}
