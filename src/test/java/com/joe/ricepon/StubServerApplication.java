package com.joe.ricepon;

import android.Manifest;

import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.internal.FacebookInitProvider;
import com.jess.arms.base.ActivityManager;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.utils.ViewUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The app as the tests and the start command run it: SApplication pointed at the backend stand-in (the Places
 * stand-in's search, the maps reverse geocoding and WeChat's web API too).
 * The system property ricepon.server names a running server; without it each app start starts a
 * fresh stand-in on a free port of 127.0.0.1, with the seed data anew.
 */
public class StubServerApplication extends SApplication {
    private static StubServer server;

    @Override
    public void onCreate() {
        DefaultConfig.FORMAL_SERVER_ADDRESS = serverAddress();
        // The Places stand-in's searches go to the maps endpoints of the same server.
        System.setProperty("places.service", DefaultConfig.FORMAL_SERVER_ADDRESS);
        // So do the reverse geocoding and WeChat's sign-in calls, which the stand-in answers too.
        DefaultConfig.MAPS_API_ADDRESS = DefaultConfig.FORMAL_SERVER_ADDRESS;
        DefaultConfig.WECHAT_API_ADDRESS = DefaultConfig.FORMAL_SERVER_ADDRESS;
        forgetGlideTagUse();
        // The app's double-tap guard keeps the last tap's time in a static, while each test's clock starts anew.
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
        // So does its stack of live activities, where an earlier test's activities would stay on top.
        ActivityManager.getAppManager().getStack().clear();
        // So does the menu's restaurant (its column count), which only a restaurant page's onDestroy clears.
        com.mitador.ricepon.util.FoodLimitHelper.clearData();
        // A phone grants the manifest's install-time permissions and creates its content providers before the app;
        // Robolectric does neither: the Facebook SDK's init provider sets the SDK up from the manifest's app id.
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.joe.ricepon.FacebookInitProvider");
        super.onCreate();
    }

    /**
     * SApplication sets Glide's view tag id, which Glide allows only before its first request in a
     * process; Robolectric creates the app anew for each test in the same class loader.
     */
    private static void forgetGlideTagUse() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String serverAddress() {
        String given = System.getProperty("ricepon.server");
        if (given != null && !given.isEmpty()) {
            return given.endsWith("/") ? given : given + "/";
        }
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        return server.baseUrl();
    }
}
