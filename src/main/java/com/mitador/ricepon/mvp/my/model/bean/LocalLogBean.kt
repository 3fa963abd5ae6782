/*
 * Holds one log entry: a nullable time and content, both defaulting empty.
 */
package com.mitador.ricepon.mvp.my.model.bean

data class LocalLogBean(
    var time: String? = "",
    var content: String? = ""
)
