/*
 * Opens a card's settings screen with a card extra and checks its actions against the seeded
 * server. Deleting the card finishes the screen with the delete result code. Afterwards the card
 * screen for that brand gets the server's join-first message, while another brand's card still
 * loads. The QR test reads the code image's pixels, decodes them with ZXing and checks the member
 * code. It then follows the terms row to a web screen and checks the HTML it loads.
 */
package com.joe.ricepon.function.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.joe.ricepon.R;
import com.joe.ricepon.function.webview.WebViewActivity;
import com.mitador.ricepon.mvp.login.SignInScreens;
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
        // Opening the card first and waiting for its level confirms brand 2 is in the wallet
        // before the deletion.
        Activity noodles = MemberCardActivityTest.openCard("2", "Harbour Noodle House", 15, 1, "1,2");
        Screens.waitFor(() -> "Member".equals(MemberCardActivityTest.text(noodles, R.id.levelName)));
        // Only brand id and name are set; the settings screen receives the card under the card
        // extra.
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("2");
        card.setBrandName("Harbour Noodle House");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardSettingActivity.class);
        intent.putExtra("card", card);
        Activity settings = Screens.open(intent);
        settings.findViewById(R.id.delete_member_card_btn).performClick();
        // The deletion asks for confirmation; pressing yes sends the request, and the screen is
        // awaited until it finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(settings::isFinishing);
        // DELMEMBERCAR_OK is the result code a caller gets once the card is removed.
        assertEquals(MemberCardSettingActivity.DELMEMBERCAR_OK, shadowOf(settings).getResultCode());

        // The card page of that brand now finds no card; the other card is still there.
        MemberCardActivityTest.openCard("2", "Harbour Noodle House", 15, 1, "1,2");
        Screens.waitFor(() -> "Join this brand's card first".equals(ShadowToast.getTextOfLatestToast()));
        // Brand 1 still loads up to its Gold level, so only the deleted card is gone.
        Activity gold = MemberCardActivityTest.openCard("1", "Golden Rice Kitchen", 120, 1, "1,2");
        Screens.waitFor(() -> "Gold".equals(MemberCardActivityTest.text(gold, R.id.levelName)));
    }

    @Test
    public void theMembersCodeShowsAsAQrImageAndTheTermsRowOpensTheBrandsTerms() throws Exception {
        SignedInMember.chan();
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("1");
        card.setBrandName("Golden Rice Kitchen");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardSettingActivity.class);
        intent.putExtra("card", card);
        Activity settings = Screens.open(intent);
        View qrButton = settings.findViewById(R.id.fl_title_right_two);
        // Each poll moves the clock past the 600 ms click throttle and clicks again, until a
        // showing dialog appears.
        Screens.waitFor(() -> {
            SignInScreens.advance(700);   // the click cut lets one click through in 600 ms
            qrButton.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog qr = ShadowDialog.getLatestDialog();
        // The image must be a BitmapDrawable. Its pixels are copied row by row into an ARGB array
        // of width times height for the ZXing luminance source.
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.dialog_img)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader. A failed decode
        // throws and so fails the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertTrue(code, code.startsWith("MEMBER-1001-"));   // the member's code from the server
        qr.findViewById(R.id.iv_close).performClick();

        // Moves past the throttle again so the terms click is not dropped after the dialog's close
        // click.
        SignInScreens.advance(700);
        settings.findViewById(R.id.layout2).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // fromType 2 with brandId 1 makes the web screen show the brand's terms.
        assertEquals(2, terms.getIntExtra("fromType", 0));
        assertEquals("1", terms.getStringExtra("brandId"));
        Activity page = Screens.open(terms);
        android.webkit.WebView web = com.mitador.ricepon.mvp.my.MyScreens.webView(page.getWindow().getDecorView());
        // The web view loads asynchronously, so the wait holds until loadDataWithBaseURL has been
        // called.
        Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Points are earned at 1 point per HK$10"));
    }
}
