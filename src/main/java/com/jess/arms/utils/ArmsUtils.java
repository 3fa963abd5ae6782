package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

/**
 * Helpers of the framework: resources, sizes, messages and activities.
 */
public class ArmsUtils {
    private static Toast mToast;

    private ArmsUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    private static Resources getResources(Context context) {
        return context.getResources();
    }

    public static String getString(Context context, int stringID) {
        return getResources(context).getString(stringID);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawableByResource(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * A dimension resource in whole pixels (rounded, at least 1 for a non-zero size).
     */
    public static int getDimensPx(Context context, int dimenId) {
        return getResources(context).getDimensionPixelSize(dimenId);
    }

    /**
     * A dimension resource in pixels, truncated.
     */
    public static int getDimens(Context context, int dimenId) {
        return (int) getResources(context).getDimension(dimenId);
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getResources(context).getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getResources(context).getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getResources(context).getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Shows string as a short toast, from any thread; a new toast replaces the one still showing.
     */
    public static void makeText(Context context, String string) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> makeText(context, string));
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Shows message on the top activity (see {@link AppManager#showSnackbar}).
     */
    public static void snackbarText(String message) {
        AppManager.getAppManager().showSnackbar(message, false);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * Sets layoutManager on recyclerView, with a fixed size and the default item animator.
     */
    public static void configRecyclerView(final RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Finishes every live activity.
     */
    public static void killAll() {
        AppManager.getAppManager().killAll();
    }

    /**
     * The AppComponent of the app that context belongs to; the app must be a BaseApplication.
     */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        Preconditions.checkState(context.getApplicationContext() instanceof BaseApplication,
                "%s must extend %s", context.getApplicationContext().getClass().getName(), BaseApplication.class.getName());
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }
}
