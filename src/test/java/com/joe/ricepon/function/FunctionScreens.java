package com.joe.ricepon.function;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the function screens' tests: a signed-in member, the screen's texts. */
public final class FunctionScreens {
    private FunctionScreens() {
    }

    /** Launches the app, signs the member in on the stand-in server and stores the answer as the login screen does. */
    public static Activity launchSignedIn(String phone, String password) {
        Activity launcher = Screens.launch();
        MyScreens.signIn(phone, password);
        return launcher;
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
