/*
 * Forwards an InvokeMethod call to an onClick variant on a MainActivity.DownloadListener target,
 * casting args[0] to View and returning null.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$DownloadListener$Invoke7366bae6f7dfaf4288fca13c2a985d45 implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity.DownloadListener) methodTarget).onClick$$0a632ce24d7f1b183c8e5b3bc9f1c2e1$$AndroidAOP((View) args[0]);
        return null;
    }
}
