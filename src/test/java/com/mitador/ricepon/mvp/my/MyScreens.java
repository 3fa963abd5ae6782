package com.mitador.ricepon.mvp.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.mitador.ricepon.mvp.my.ui.fragment.MemberCenterFragment;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the member section's tests: a signed-in member, the screen started next, the server's answers. */
public final class MyScreens {
    private MyScreens() {
    }

    /**
     * From the launcher (which stores the bottom menu the server configures) to the main screen as
     * PersonalInfoActivity sends it, on the "Me" tab (Home_Default_Function 5, which the main screen
     * stores from that intent; stored here beforehand, as the Nearby tab's layout cannot be inflated
     * under test: its FloatingActionButton needs the old support RecyclerView), then a tap on "Me".
     * The member centre's view.
     */
    public static android.view.View memberCentre() {
        Screens.launch();
        Screens.waitFor(() -> !((String) SPUtils.get(app(), "Home_Bottom_Function", "")).isEmpty());
        SPUtils.put(app(), "Home_Default_Function", 5);
        Intent i = new Intent(app(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("Home_Default_Function", 5);
        MainActivity main = (MainActivity) Screens.open(i);
        android.widget.LinearLayout bottom = main.findViewById(R.id.ll_bottom);
        android.view.View me = null;
        for (int k = 0; k < bottom.getChildCount(); k++) {
            if (Screens.texts(bottom.getChildAt(k)).contains("Me")) {
                me = bottom.getChildAt(k);
            }
        }
        if (me == null) {
            throw new AssertionError("no Me tab in " + Screens.texts(bottom));
        }
        me.performClick();
        String tag = MemberCenterFragment.class.getSimpleName();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in at the stand-in server and stores the member as LoginDataUtil does from the login response. */
    public static MemberInfoBean signIn(String phone, String password) {
        JsonObject reply = post("ricepon-member/api/public/login",
                "phone=" + phone + "&countryId=1&password=" + password);
        if (!reply.get("success").getAsBoolean()) {
            throw new AssertionError("sign-in refused: " + reply);
        }
        MemberInfoBean bean = new Gson().fromJson(reply.get("data"), MemberInfoBean.class);
        LoginDataUtil.saveUserData(app(), bean);
        return bean;
    }

    /** Opens the screen that the app started last (from any context). */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return Screens.open(intent);
    }

    /** The URL the screen's web view loaded last. */
    public static String loadedUrl(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    /** The first text field under a view. */
    public static android.widget.EditText editTextUnder(android.view.View root) {
        if (root instanceof android.widget.EditText) {
            return (android.widget.EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText e = editTextUnder(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The first web view under a view. */
    public static WebView webView(android.view.View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = webView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * Opens the web screen the app started last and waits until its web view loaded the page at
     * the server's path (which the server serves); the screen.
     */
    public static Activity nextWebScreen(String path) {
        Activity a = next();
        String url = SApplication.getServerAddress() + path;
        Screens.waitFor(() -> webView(a.getWindow().getDecorView()) != null
                && loadedUrl(webView(a.getWindow().getDecorView())) != null
                && loadedUrl(webView(a.getWindow().getDecorView())).split("\\?")[0].equals(url));
        get(loadedUrl(webView(a.getWindow().getDecorView())));
        return a;
    }

    /**
     * The rows of the server's page that the web view loaded (the page keeps them as ROWS) whose
     * field is the value, as the page's initParams shows them for the member.
     */
    public static java.util.List<JsonObject> pageRows(WebView web, String field, String value) {
        String html = get(loadedUrl(web));
        com.google.gson.stream.JsonReader rows = new com.google.gson.stream.JsonReader(
                new java.io.StringReader(html.substring(html.indexOf("var ROWS=") + 9)));
        rows.setLenient(true);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : JsonParser.parseReader(rows).getAsJsonArray()) {
            if (field == null || e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Taps the link of a page row that shows the text: the web view's client gets its URL (a path on the server), as on a tap. */
    public static void tap(WebView web, JsonObject row, String text) {
        for (com.google.gson.JsonElement l : row.getAsJsonArray("links")) {
            if (l.getAsJsonObject().get("text").getAsString().equals(text)) {
                String href = l.getAsJsonObject().get("href").getAsString();   // a path is the server's
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                        href.startsWith("/") ? SApplication.getServerAddress() + href.substring(1) : href);
                return;
            }
        }
        throw new AssertionError("no link " + text + " in " + row);
    }

    /** GET of a full URL; the body, or an AssertionError naming the status. */
    public static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() != 200) {
                throw new AssertionError(url + " answered " + c.getResponseCode());
            }
            return read(c.getInputStream());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A form POST to the server (path under its address); the JSON reply. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SApplication.getServerAddress() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(read(c.getInputStream())).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            b.write(buf, 0, n);
        }
        in.close();
        return b.toString("UTF-8");
    }
}
