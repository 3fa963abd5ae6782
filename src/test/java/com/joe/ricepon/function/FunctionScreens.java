package com.joe.ricepon.function;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Helpers of the function screens' tests: a signed-in member, calls to the stand-in server. */
public final class FunctionScreens {
    private FunctionScreens() {
    }

    /** Launches the app, signs the member in on the stand-in server and stores the answer as the login screen does. */
    public static Activity launchSignedIn(String phone, String password) {
        Activity launcher = Screens.launch();
        JsonObject answer = post("ricepon-member/api/public/login",
                "phone=" + phone + "&password=" + password + "&countryId=1");
        if (!answer.get("success").getAsBoolean()) {
            throw new AssertionError("sign-in refused: " + answer);
        }
        MemberInfoBean bean = new Gson().fromJson(answer.get("data"), MemberInfoBean.class);
        LoginDataUtil.saveUserData(RuntimeEnvironment.getApplication(), bean);
        return launcher;
    }

    /** Posts a form to the stand-in server (path under the server address) and returns its JSON answer. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SApplication.getServerAddress() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and runs what the click posted. */
    public static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static boolean shows(Activity a, String text) {
        return Screens.texts(a.getWindow().getDecorView()).contains(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(app(), screen);
    }
}
