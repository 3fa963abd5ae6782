/*
 * Lets the join point run the scan button's click body: invoke casts obj to the activity and the
 * first argument to View, and returns null for the void body.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GuideVideoActivity$Invoke745c9b5306079295882866e32b0d927f implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((GuideVideoActivity) obj)._lambda$initData$1$$6b633c05faffafa2e3a5c06d456a96ec$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
