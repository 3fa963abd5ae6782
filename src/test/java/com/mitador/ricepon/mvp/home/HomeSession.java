package com.mitador.ricepon.mvp.home;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The home tests' member and server calls: signs in at the stand-in server and stores the member as the login screen does. */
final class HomeSession {
    private HomeSession() {
    }

    /** Logs in with phone and password and stores the answer through LoginDataUtil; returns the member id. */
    static int signIn(String phone, String password) {
        JsonObject answer = new Gson().fromJson(post("ricepon-member/api/public/login",
                "phone=" + phone + "&password=" + password + "&countryId=1"), JsonObject.class);
        MemberInfoBean bean = new Gson().fromJson(answer.get("data"), MemberInfoBean.class);
        LoginDataUtil.saveUserData(RuntimeEnvironment.getApplication(), bean);
        return bean.getMemberInfo().getMemberId();
    }

    /** A form POST to the stand-in server; the answer's text. */
    static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(DefaultConfig.FORMAL_SERVER_ADDRESS + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return b.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run one frame, so posted layout passes and delayed posts run. */
    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }
}
