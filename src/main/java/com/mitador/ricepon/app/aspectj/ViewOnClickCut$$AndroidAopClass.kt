/*
 * Registers ViewOnClickCut with the android_aop library. With it, onClick in every class
 * implementing View.OnClickListener, and in classes extending those implementers, is routed
 * through that handler before the original code runs.
 */
package com.mitador.ricepon.app.aspectj

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass
import com.flyjingfish.android_aop_annotation.aop_anno.AopMatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

/***
 * AOP实现
 */
@AopClass
class `ViewOnClickCut$$AndroidAopClass` : MatchClassMethodCreator {
    /**
     * Supplies a new ViewOnClickCut as the handler for the matched onClick methods.
     */
    override fun newInstance(): MatchClassMethod {
        return ViewOnClickCut()
    }

    @AopMatchClassMethod(
        //"View.OnClickListener" *:* 所有子类都响应,
        //"onClick" *:* 所有 onClick 方法都会响应.,
        //"com.mitador.ricepon.app.aspectj.ViewOnClickCut" *:* 在这个执行下处理 "com.mitador.ricepon.app.aspectj.ViewOnClickCut" 定义的切面,
        //"LEAF_EXTENDS" *:* 表示继承这个方法所在类的类,也是要执行切面代码,
        //"" *:* 如果继承树上有不想要执行切面代码的类在这里填写
        baseClassName = "android.view.View.OnClickListener",
        methodNames = ["onClick"],
        pointCutClassName = "com.mitador.ricepon.app.aspectj.ViewOnClickCut",
        matchType = "LEAF_EXTENDS",
        excludeClasses = [""]
    )
    /**
     * The body is empty; the match rules live in the annotation above.
     */
    fun aopConfigMethod() {
    }
}
