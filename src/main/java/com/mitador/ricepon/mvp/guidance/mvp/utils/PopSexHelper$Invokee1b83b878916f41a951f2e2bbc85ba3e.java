/*
 * Forwards a join point's call to PopSexHelper by casting the agent and the first argument,
 * running the kept click body, and returning null because that body is void.
 */
package com.mitador.ricepon.mvp.guidance.mvp.utils;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PopSexHelper$Invokee1b83b878916f41a951f2e2bbc85ba3e implements InvokeMethod {

    @Override
    public Object invoke(Object agent, Object[] args) {
        ((PopSexHelper)agent)._lambda$new$0$$cd5ef837bcf67e084c3bdb4f88f78b02$$AndroidAOP((View)args[0]);
        return null;
    }
}
