/*
 * Calls the real click handler for the join point. invoke looks up the declared
 * onClick$$25ac54c1afe3fd62fa9a157c0091edc3$$AndroidAOP(View) method on the target, opens it to
 * reflection, calls it with the first argument and returns null. Any lookup or call failure is
 * rethrown wrapped in RuntimeException.
 */
package com.mitador.ricepon.app.utils;

import android.view.View;

import java.lang.reflect.Method;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NotificationUtil$1$Invoke8e52ce722c0e7372644fc38f3dafee05 implements InvokeMethod {

            public NotificationUtil$1$Invoke8e52ce722c0e7372644fc38f3dafee05() {
            }

            @Override
            public Object invoke(Object target, Object[] objects){
                try {
                    Method method = target.getClass().getDeclaredMethod("onClick$$25ac54c1afe3fd62fa9a157c0091edc3$$AndroidAOP", View.class);
                    method.setAccessible(true);
                    method.invoke(target, objects[0]);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return null;
            }
        }
