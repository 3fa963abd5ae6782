package com.mitador.ricepon.app.rxtools;

import android.content.Context;

/**
 * Holds the application context for the app's tools.
 */
public class RxTool {
    private static Context context;

    private RxTool() {
    }

    /**
     * Called once from the Application's onCreate.
     */
    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }
}
