/*
 * Lets the join point run UpdateAPKListener's real click body: invoke casts obj to the listener
 * and the first argument to View, and returns null because the body is void.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GuideVideoActivity$UpdateAPKListener$Invokef473e82b4ce666ffb4de54574e9add90 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((GuideVideoActivity.UpdateAPKListener) obj).onClick$$11f00300fe791b089d3be57bd6b1fde1$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
