/*
 * Links the CheckLogin annotation to CheckLoginCut for the android-aop framework, and newInstance
 * hands the framework a new cut object.
 */
package com.mitador.ricepon.app.aspectj

import com.mitador.ricepon.app.annotation.CheckLogin
import com.flyjingfish.android_aop_annotation.aop_anno.AopClass
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator

@AopClass
class CheckLoginAndroidAopClass : BasePointCutCreator {

    override fun newInstance(): BasePointCut<CheckLogin> {
        return CheckLoginCut()
    }

    /**
     * These names are plain strings, so renaming or moving either class does not update them.
     */
    @AopPointCut(value = "@com.mitador.ricepon.app.annotation.CheckLogin",pointCutClassName = "com.mitador.ricepon.app.aspectj.CheckLoginCut")
    fun aopConfigMethod(){}

}
