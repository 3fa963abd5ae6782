/*
 * Lets the join point run the activity's initUmengSdk body: invoke casts obj to
 * GuideVideoActivity, ignores objArr because the body takes no arguments, and returns null.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GuideVideoActivity$Invoke1a21fd138e73c07ea77ec69014c5642a implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((GuideVideoActivity) obj).initUmengSdk$$ad4a45731443e7b6a79061f3384d13d1$$AndroidAOP();
        return null;
    }
}
