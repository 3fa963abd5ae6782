package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.mitador.ricepon.mvp.game.ui.activity.GameListActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    /** The main screen as the guide opens it for a signed-in member: the bottom menu and the member's cards. */
    @Test
    public void mainScreenShowsTheMenuAndTheMembersCards() {
        HomeSession.signIn("91234567", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity main = Screens.open(intent);
        LinearLayout bottom = main.findViewById(R.id.ll_bottom);
        Screens.waitFor(() -> Screens.texts(bottom).contains("Cards"));
        assertEquals(Arrays.asList("Takeaway", "Cards", "Offers", "News", "Me"), Screens.texts(bottom));
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (Screens.texts(bottom.getChildAt(i)).contains("Cards")) {
                bottom.getChildAt(i).performClick();
            }
        }
        // member 91234567 holds two cards (seed wallets 1 and 2)
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("Member cards you hold: 2"));
        List<String> texts = Screens.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("My cards") && texts.contains("Golden Rice Kitchen card"));
    }

    /** The main screen's entries: the game button the member's cards bring opens the games list, the bottom bar's scan button asks for the scanner. */
    @Test
    public void gameAndScanEntriesOpenTheirScreens() {
        HomeSession.signIn("91234567", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        Activity main = Screens.open(intent);
        LinearLayout bottom = main.findViewById(R.id.ll_bottom);
        Screens.waitFor(() -> Screens.texts(bottom).contains("Cards"));
        View scan = null;
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (Screens.texts(bottom.getChildAt(i)).contains("Cards")) {
                bottom.getChildAt(i).performClick();
            } else if (Screens.texts(bottom.getChildAt(i)).isEmpty()) {
                scan = bottom.getChildAt(i);
            }
        }
        // two games are open (seed/game.json)
        Screens.waitFor(() -> main.findViewById(R.id.iv_game).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_game).performClick();
        assertEquals(GameListActivity.class.getName(), nextScreen(main));
        scan.performClick();
        assertEquals(MipcaActivityCapture.class.getName(), nextScreen(main));
    }

    /** Signed out, a long press on the main screen's refresh button is the way to the login screen. */
    @Test
    public void refreshLongPressOpensTheLoginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        Activity main = Screens.open(intent);
        main.findViewById(R.id.iv_refresh).performLongClick();
        assertEquals(LoginOrRegisterActivity.class.getName(), nextScreen(main));
    }

    /** Two bills cashed in at the scanner one after the other, as it tells the main screen: the second bill's points show while the first's snow still falls. */
    @Test
    public void twoCashedBillsEachShowTheirPoints() {
        HomeSession.signIn("91234567", "abc12345");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        Screens.open(intent);
        for (String[] bill : new String[][]{{"132.8", "12.8", "128.0"}, {"138.4", "5.6", "56.0"}}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.joe.ricepon.SHOW_BINDENCASH_SUCCESS")
                    .putExtra("pointsNowOut", bill[0]).putExtra("pointsAddOut", bill[1]).putExtra("billAmount", bill[2]));
        }
        Screens.waitFor(() -> popupTexts().contains("+5.6"));
    }

    private static List<String> popupTexts() {
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop == null ? Arrays.asList() : Screens.texts(pop.getContentView());
    }

    /** The class of the next screen the activity started (intents without a component, such as settings pages, skipped). */
    private static String nextScreen(Activity a) {
        Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }
}
