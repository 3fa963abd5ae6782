/*
 * Lets the join point run DownloadListener's real click body: invoke casts obj to the listener and
 * the first argument to View, and returns null because the body is void.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GuideVideoActivity$DownloadListener$Invoke7aa0da0db49d6d989d10911e5f278c3c implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((GuideVideoActivity.DownloadListener) obj).onClick$$5c68e875013299510189bd71aac3be40$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
