/*
 * Helpers shared by the sign-in tests, all static and holding no state. signIn posts a phone and
 * password as JSON to the formal server's public login endpoint, maps the reply's "data" object
 * onto a MemberInfoBean and saves it through LoginDataUtil, so a test can sign a member in without
 * driving any screen. passCaptcha drags the thumb of the most recently shown dialog. online gives
 * the active network the internet capability, and advance runs the main looper's clock forward.
 */
package com.mitador.ricepon.mvp.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Helpers of the sign-in and game tests. */
public final class SignInScreens {
    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private SignInScreens() {
    }

    /** Signs the member in at the server and stores the answer as LoginDataUtil does. */
    public static MemberInfoBean signIn(Context context, String phone, String password) {
        try {
            // The path is appended directly, so DefaultConfig.FORMAL_SERVER_ADDRESS has to end
            // with a slash for the URL to be well formed.
            URL url = new URL(DefaultConfig.FORMAL_SERVER_ADDRESS + "ricepon-member/api/public/login");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            // HttpURLConnection refuses to hand out an output stream unless output is enabled, so
            // this must precede getOutputStream.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            JsonObject body = new JsonObject();
            body.addProperty("phone", phone);
            body.addProperty("password", password);
            // Every call sends countryId "1", whatever phone is passed.
            body.addProperty("countryId", "1");
            // Closing the output stream ends the request body before getInputStream sends the
            // request and reads the answer.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String text;
            try (InputStream in = c.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only the reply's "data" object is mapped; any other top-level field of the reply is
            // ignored here.
            MemberInfoBean bean = new Gson().fromJson(JsonParser.parseString(text).getAsJsonObject().get("data"), MemberInfoBean.class);
            LoginDataUtil.saveUserData(context, bean);
            return bean;
        } catch (java.io.IOException e) {
            // Network and HTTP failures become an AssertionError, so the calling test fails
            // without having to declare IOException.
            throw new AssertionError(e);
        }
    }

    /** Slides the thumb of the latest captcha dialog to the end, as a finger does. */
    public static void passCaptcha() {
        // The latest shown dialog is taken, so this must run right after the click that opens the
        // captcha.
        Dialog captcha = ShadowDialog.getLatestDialog();
        View thumb = captcha.findViewById(R.id.iv_thumb);
        long t = SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The move and up share the down time t and follow it by 10 and 20 ms; x = 100000 is far
        // beyond any screen width, dragging the thumb past the end of its track.
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100000, 0, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100000, 0, 0));
    }

    /** The phone is online: the active network has internet (Robolectric's has no capabilities). */
    public static void online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's active network has no capabilities, so an online check would fail; a
        // capabilities object with INTERNET is built and attached to that network.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Lets the main looper's clock run on (animations, countdowns). */
    public static void advance(long millis) {
        // idleFor moves the paused main looper's clock and runs each task that falls due, e.g.
        // advance(1000) lets a task posted 600 ms ahead run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
