/*
 * Calls the image-click body with the arguments in the order onImageClick packs them: the position
 * unboxed by Conversions.intValue, the row holder, then the tapped view; returns null.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseMealsFoodAdapterImageClickInvoke implements InvokeMethod{
@Override
            public Object invoke(Object aopAopObject, Object[] args) {
                ((ChooseMealsFoodAdapter) aopAopObject).lambda$getView$0$$c0b1820dd080c608eba6de04bb248cbc$$AndroidAOP(Conversions.intValue(args[0]), ((ChooseMealsFoodAdapter.ViewHodler) args[1]), ((View) args[2]));
                
                return null;
            }
}
