package com.mitador.ricepon.app.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 校驗登錄狀態
 * 若校驗失敗:
 * 1. 執行跳轉登錄/注册页
 * 2. 不會執行被修飾的方法
 * isToLogin: 若校驗失敗是否要主動跳轉登錄/注册页
 * requestCode:startActivityForResult的判斷碼 (若值為-1則走普遍startActivity跳轉)
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckLogin(
    val isToLogin: Boolean = true,
    val requestCode: Int = -1
)
