/*
 * Times each call to a method carrying the ComputeDuration annotation and writes the elapsed
 * milliseconds to the Logan log. invoke reads the target class and method names, runs the original
 * method through proceed, and then logs the duration, both names and the annotation's value. It
 * returns the method's own result unchanged.
 */
package com.mitador.ricepon.app.aspectj

import com.mitador.ricepon.app.annotation.ComputeDuration
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.jess.arms.logan.LoganManager

class ComputeDurationCut : BasePointCut<ComputeDuration> {
    override fun invoke(joinPoint: ProceedJoinPoint, anno: ComputeDuration): Any? {
        val start = System.currentTimeMillis();
        val className: String = joinPoint.targetClass.name
        val methodName = joinPoint.targetMethod.name
        val parameterTypes = joinPoint.targetMethod.parameterTypes
        for (i in parameterTypes.indices) {
            val paramKey = "param$i"
            val paramType = parameterTypes[i].simpleName
            val paramName = joinPoint.targetMethod.parameterNames[i]
        }
        // If the original method throws, the exception leaves invoke here and no duration is
        // logged for that call.
        val result = joinPoint.proceed()
        // Wall-clock difference, for example a start of 1000 and an end of 1250 give
        // "duration:250ms".
        val duration: Long = System.currentTimeMillis() - start
        LoganManager.w_code(ComputeDurationCut::class.java.simpleName, "duration:" + duration + "ms,className:" + className + ",methodName:" + methodName + ",desc:" + anno.value)
        return result
    }
}
