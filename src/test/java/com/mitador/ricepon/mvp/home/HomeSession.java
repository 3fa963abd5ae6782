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

    /** Lets the main looper's clock run one frame, so posted layout passes and delayed posts run. */
    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }
}
