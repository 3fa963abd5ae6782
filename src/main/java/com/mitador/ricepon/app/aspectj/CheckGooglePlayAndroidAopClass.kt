/*
 * Links the CheckGooglePlay annotation to CheckGooglePlayCut for the android-aop framework, and
 * newInstance hands the framework a new cut object.
 */
package com.mitador.ricepon.app.aspectj

import com.mitador.ricepon.app.annotation.CheckGooglePlay
import com.flyjingfish.android_aop_annotation.aop_anno.AopClass
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator

@AopClass
class CheckGooglePlayAndroidAopClass : BasePointCutCreator {

    override fun newInstance(): BasePointCut<CheckGooglePlay> {
        return CheckGooglePlayCut()
    }

    /**
     * These names are plain strings, so renaming or moving the annotation or the cut class does
     * not update them.
     */
    @AopPointCut(value = "@com.mitador.ricepon.app.annotation.CheckGooglePlay",pointCutClassName = "com.mitador.ricepon.app.aspectj.CheckGooglePlayCut")
    fun aopConfigMethod(){}

}
