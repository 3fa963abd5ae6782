package com.mitador.ricepon.mvp.home;

import com.mitador.ricepon.mvp.my.MyScreens;

/** The home tests' member: signs in at the stand-in server and stores the member as the login screen does. */
final class HomeSession {
    private HomeSession() {
    }

    /** Logs in with phone and password and stores the answer through LoginDataUtil; returns the member id. */
    static int signIn(String phone, String password) {
        return MyScreens.signIn(phone, password).getMemberInfo().getMemberId();
    }

    /** Chan, signed in, opens a restaurant's page from another screen (takeaway menu), as the app starts it. */
    static android.app.Activity restaurantPage(String id, String name) {
        signIn("91234567", "abc12345");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity.startRestaurantActivityFromOther(app, 1, id, name, 0, false);
        return com.joe.ricepon.Screens.open(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** Lets the main looper's clock run one frame, so posted layout passes and delayed posts run. */
    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }
}
