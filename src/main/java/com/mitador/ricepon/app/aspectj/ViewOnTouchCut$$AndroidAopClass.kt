package com.mitador.ricepon.app.aspectj

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass
import com.flyjingfish.android_aop_annotation.aop_anno.AopMatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

/***
 * AOP实现
 */
@AopClass
class `ViewOnTouchCut$$AndroidAopClass` : MatchClassMethodCreator {
    /**
     * Each call returns a new ViewOnTouchCut.
     */
    override fun newInstance(): MatchClassMethod {
        return ViewOnTouchCut()
    }

    /**
     * Hooks onTouchEvent in View and every subclass that overrides it.
     */
    @AopMatchClassMethod(
        baseClassName = "android.view.View",
        methodNames = ["onTouchEvent"],
        pointCutClassName = "com.mitador.ricepon.app.aspectj.ViewOnTouchCut",
        matchType = "LEAF_EXTENDS", //"LEAF_EXTENDS" *:* 表示继承这个方法所在类的类,也是要执行切面代码,
        excludeClasses = [""]
    )  //"" *:* 如果继承树上有不想要执行切面代码的类在这里填写
    fun aopConfigMethod() {}
}
