/*
 * Starts activities from a Context, Activity or Fragment. Overloads that take a class build or
 * retarget an Intent and pass it to a final overload for each caller kind, which does the null
 * checks and the start. With the ForResult forms, the result comes back to that Activity's or
 * Fragment's onActivityResult with requestCode.
 */
package com.joe.ricepon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * 页面跳转工具
 */
public class ToActivityUtil {

    /**
     * Extra key under which the Serializable overload stores its data; the started activity reads
     * it with the same key.
     */
    public static final String DATA = "data";

    public static void switchToActivity(Context context, Class<? extends Activity> activityClass) {
        switchToActivity(context, new Intent(context, activityClass));
    }

    /**
     * The given intent keeps its extras and flags and is pointed at activityClass.
     */
    public static void switchToActivity(Context context, Class<? extends Activity> activityClass, Intent intent) {
        if (context == null) {
            return;
        }
        // A null intent becomes an empty one; setClass replaces any component the given intent
        // already named.
        Intent target = intent == null ? new Intent() : intent;
        target.setClass(context, activityClass);
        switchToActivity(context, target);
    }

    public static void switchToActivity(Context context, Class<? extends Activity> activityClass, Serializable data) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(DATA, data);
        switchToActivity(context, intent);
    }

    public static void switchToActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Starting from a context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void switchToActivityForResult(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
        switchToActivityForResult(activity, new Intent(activity, activityClass), requestCode);
    }

    public static void switchToActivityForResult(Activity activity, Class<? extends Activity> activityClass, Intent intent, int requestCode) {
        Intent target = intent == null ? new Intent() : intent;
        target.setClass(activity, activityClass);
        switchToActivityForResult(activity, target, requestCode);
    }

    public static void switchToActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        // requestCode must be zero or more for a result to come back.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void switchToActivityForResult(Fragment fragment, Class<? extends Activity> activityClass, int requestCode) {
        // A fragment that is not attached has no context to build the intent from, so nothing
        // starts.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        switchToActivityForResult(fragment, new Intent(fragment.getContext(), activityClass), requestCode);
    }

    public static void switchToActivityForResult(Fragment fragment, Class<? extends Activity> activityClass, Intent intent, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent target = intent == null ? new Intent() : intent;
        target.setClass(fragment.getContext(), activityClass);
        switchToActivityForResult(fragment, target, requestCode);
    }

    public static void switchToActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null || intent == null) {
            return;
        }
        // Starting through the fragment routes the result to the fragment's onActivityResult with
        // requestCode as given.
        fragment.startActivityForResult(intent, requestCode);
    }
}
