package com.joe.ricepon.function.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    @org.junit.Before
    public void beepSoundPlays() {
        // the scanner's beep: the media stand-in is told the sound is a short one
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void forgetGlideTag() {
        FunctionScreens.forgetGlideTag();
    }

    /** A PNG of the QR code that holds the text, as a photo in the album. */
    private static Uri qrPhoto(Activity a, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = new File(a.getCacheDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** The table code as printed on a table: a link whose arg is the URL-encoded JSON. */
    private static String tableCode(String qr) throws Exception {
        return "https://order.example/scan?arg=" + URLEncoder.encode("{\"type\":2,\"QR\":\"" + qr + "\"}", "UTF-8");
    }

    /** Opens the scanner as the member card list does and hands it the photo from the album. */
    private static Activity scan(String content) throws Exception {
        shadowOf(FunctionScreens.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Screens.open(FunctionScreens.intent(MipcaActivityCapture.class));
        FunctionScreens.click(scanner.findViewById(R.id.cv_album));
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPhoto(scanner, content)));
        return scanner;
    }

    @Test
    public void aTableCodeOpensTheRestaurantsMenuForItsOrder() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity scanner = scan(tableCode("T-1-A2"));
        Screens.waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent menu = shadowOf(scanner).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("id"));
        assertEquals(2, menu.getIntExtra("menuType", 0));
        int orderId = menu.getIntExtra("orderId", 0);
        assertTrue(orderId > 0);
        assertEquals(orderId, SPUtils.get(scanner, "orderId", 0));

        // a second table of another restaurant opens its own order
        Activity second = scan(tableCode("T-3-B1"));
        Screens.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent other = shadowOf(second).getNextStartedActivity();
        assertEquals("3", other.getStringExtra("id"));
        assertTrue(other.getIntExtra("orderId", 0) != orderId);
    }

    @Test
    public void aCodeThatIsNoTableOfOursIsRefused() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity scanner = scan(tableCode("T-9-Z9"));
        Screens.waitFor(() -> "This QR code is not a table of ours".equals(FunctionScreens.lastToast())
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This QR code is not a table of ours")));
    }

    @Test
    public void aCodeOfAnotherAppShowsItIsNotSupported() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity scanner = scan("https://elsewhere.example/pay/12345");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!scanner.isFinishing());
    }
}
