package com.joe.ricepon.function.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.joe.ricepon.R;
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

/** A card's settings: taking the card out of the wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MemberCardSettingActivityTest {

    @Test
    public void deletingACardTakesItOutOfTheWallet() {
        SignedInMember.chan();
        Activity noodles = MemberCardActivityTest.openCard("2", "Harbour Noodle House", 15, 1, "1,2");
        Screens.waitFor(() -> "Member".equals(MemberCardActivityTest.text(noodles, R.id.levelName)));
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("2");
        card.setBrandName("Harbour Noodle House");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardSettingActivity.class);
        intent.putExtra("card", card);
        Activity settings = Screens.open(intent);
        settings.findViewById(R.id.delete_member_card_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(settings::isFinishing);
        assertEquals(MemberCardSettingActivity.DELMEMBERCAR_OK, shadowOf(settings).getResultCode());

        // The card page of that brand now finds no card; the other card is still there.
        MemberCardActivityTest.openCard("2", "Harbour Noodle House", 15, 1, "1,2");
        Screens.waitFor(() -> "Join this brand's card first".equals(ShadowToast.getTextOfLatestToast()));
        Activity gold = MemberCardActivityTest.openCard("1", "Golden Rice Kitchen", 120, 1, "1,2");
        Screens.waitFor(() -> "Gold".equals(MemberCardActivityTest.text(gold, R.id.levelName)));
    }
}
