package com.mitador.ricepon.app.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 阻擋短時間內重複點擊\觸發的頻率限制
 * limit:自訂限制時間(毫秒)
 * tips:給使用者的提示(可不填)
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClickLimit(
        val limit: Long = 0,
        val tips: String = ""
)
