/*
 * Serializable server reply whose raw data stays untyped, while realData is a separate, mutable
 * slot of type Data.
 */
package com.mitador.ricepon.mvp.home.model.bean

import java.io.Serializable

data class FixCodeResponse(
    val data: Any? = null,
    var realData: Data? = null,
    val success: Boolean? = false,
    val sysTime: Long? = 0,
    val errCode: String? = ""
) : Serializable
