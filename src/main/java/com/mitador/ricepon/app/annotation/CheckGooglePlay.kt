package com.mitador.ricepon.app.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * google play未安裝/不可用,不可繼續動作
 * showTips:是否顯示提示
 * tips:提示內容
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckGooglePlay(
    val showTips: Boolean = true,
    val tips: String = ""
)
