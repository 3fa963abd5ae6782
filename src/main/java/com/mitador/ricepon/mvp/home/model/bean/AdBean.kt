/*
 * Ad record. Every field has a default, so Kotlin also generates a no-argument constructor.
 */
package com.mitador.ricepon.mvp.home.model.bean

data class AdBean(
    val status: Int = 0,
    val eventTypeId: Int = 1,
    val adUrl: String? = ""
)
