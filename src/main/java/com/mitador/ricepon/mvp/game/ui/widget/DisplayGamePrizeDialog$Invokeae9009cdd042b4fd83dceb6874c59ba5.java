/*
 * Adapts the AndroidAOP InvokeMethod callback to DisplayGamePrizeDialog by casting the target and
 * passing the first argument, as a View, into the dialog's original click body, then returning
 * null for the void method.
 */
package com.mitador.ricepon.mvp.game.ui.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DisplayGamePrizeDialog$Invokeae9009cdd042b4fd83dceb6874c59ba5 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        DisplayGamePrizeDialog host = (DisplayGamePrizeDialog)obj;
        host.onClick$$c5ffed479b0b8b94d0a9ba8813c9954a$$AndroidAOP((android.view.View) args[0]);
        return null;
    }
}
