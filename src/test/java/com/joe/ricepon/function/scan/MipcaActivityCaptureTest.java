package com.joe.ricepon.function.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.dialog.NoSupportDialog;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    /** The phone: a back camera, a speaker and a display, and the member allowed the app to use it. */
    @Before
    public void camera() {
        phoneWithCamera();
    }

    public static void phoneWithCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(FunctionScreens.app()).grantPermissions(Manifest.permission.CAMERA);
        // the speaker plays the beep file (200 ms)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // the display draws a frame when the clock has moved on (see frames)
        ShadowChoreographer.setPaused(true);
    }

    /** A code as printed on a table: a link whose arg is the URL-encoded JSON of its type and QR. */
    public static String tableCode(int type, String qr) throws Exception {
        return "https://order.example/scan?arg=" + URLEncoder.encode("{\"type\":" + type + ",\"QR\":\"" + qr + "\"}", "UTF-8");
    }

    /** Opens the scanner as the main screen does and holds the code's QR image before the camera, until the scanner did what the code asks. */
    public static ActivityController<MipcaActivityCapture> film(String content, BooleanSupplier done) throws Exception {
        Intent intent = FunctionScreens.intent(MipcaActivityCapture.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MipcaActivityCapture> c = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup();
        Field f = RemoteView.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(c.get().getRemoteView());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(content, size.width, size.height));
        frames(done);
        return c;
    }

    /** Scans the code as {@link #film} does, then the scanner is left for good. */
    static MipcaActivityCapture scan(String content, BooleanSupplier done) throws Exception {
        return film(content, done).pause().stop().destroy().get();
    }

    /**
     * Lets the clock run, a display frame each 17 ms, until the condition holds (the server answers
     * on other threads), 20 s at most. The scan line's endless animation draws once a frame.
     */
    public static void frames(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("condition not met in 20 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    /** A preview frame (NV21) of the camera filmed the QR code of the text: white around, the code in the middle. */
    private static byte[] frame(String text, int w, int h) throws Exception {
        int side = Math.min(w, h) * 3 / 4;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && m.get(x - left, y - top);
                nv21[y * w + x] = (byte) (dark ? 16 : 235);
            }
        }
        return nv21;
    }

    @Test
    public void tableCodesOpenTheirRestaurantsMenuForTheTablesOrder() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity scanner = scan(tableCode(2, "T-1-A2"), () -> started() != null);
        Intent menu = shadowOf(FunctionScreens.app()).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), menu.getComponent().getClassName());
        int orderId = (Integer) SPUtils.get(scanner, "orderId", 0);
        assertTrue(orderId > 0);
        assertEquals(1, SPUtils.get(scanner, "restaurantId", 0));

        scan(tableCode(2, "T-3-B1"), () -> started() != null);
        assertEquals(3, SPUtils.get(scanner, "restaurantId", 0));
        assertTrue((Integer) SPUtils.get(scanner, "orderId", 0) != orderId);
    }

    /** Codes the scanner can't use: a table code of no table leaves the main screen showing the reason, a fixed table's code of none stays on the scanner with it; another app's code shows that it's not supported. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codesOfNoTableOfOurs() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        scan(tableCode(2, "T-9-Z9"), () -> started() != null);
        Intent main = shadowOf(FunctionScreens.app()).getNextStartedActivity();
        assertEquals(com.joe.ricepon.MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("This QR code is not a table of ours", main.getStringExtra("errMsg"));
        assertEquals(-1, main.getIntExtra("scanOrderType", 0));

        ActivityController<MipcaActivityCapture> fixed = film(tableCode(4, "F-9-Z9"), () -> started() != null);
        Intent ask = shadowOf(FunctionScreens.app()).getNextStartedActivity();
        Activity table = Screens.open(ask);
        frames(table::isFinishing);
        shadowOf(fixed.get()).receiveResult(ask, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
        assertEquals("找不到餐桌!", FunctionScreens.lastToast());
        assertTrue(!fixed.get().isFinishing() && started() == null);

        MipcaActivityCapture other = film("https://elsewhere.example/pay/12345",
                () -> ShadowDialog.getLatestDialog() instanceof NoSupportDialog && ShadowDialog.getLatestDialog().isShowing()).get();
        assertTrue(!other.isFinishing() && started() == null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("This QR code is not supported", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());

        Activity home = Screens.open(main);
        assertTrue(!home.isFinishing() && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("This QR code is not a table of ours,-1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));   // a frame draws the notice
        Screens.png(notice.getWindow().getDecorView(), new File("target/scan-not-supported.png"));
    }

    /** A restaurant's code to order ahead that holds its id alone, no table after a dash, opens its menus. */
    @Test
    public void aRestaurantCodeWithoutATableOpensItsMenus() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        scan("https://order.example/scan?arg=" + URLEncoder.encode("{\"type\":5,\"data\":\"1\"}", "UTF-8"), () -> started() != null);
        assertEquals(FoodKindActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The screen the app started last (not yet taken). */
    public static Intent started() {
        return shadowOf(FunctionScreens.app()).peekNextStartedActivity();
    }
}
