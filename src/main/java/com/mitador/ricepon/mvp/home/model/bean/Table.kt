/*
 * A serializable record of one restaurant table, so it can be passed between Android components.
 * Every property is nullable with a default, so a partial payload still builds an instance.
 */
package com.mitador.ricepon.mvp.home.model.bean

import java.io.Serializable

data class Table(
        val createTime: String? = "",
        val dataStatus: String? = "",
        val id: Int? = 0,
        val memberId: Int? = 0,
        val qrCode: String? = "",
        val qrCodeImg: String? = "",
        val restaurantId: Int? = 0,
        val rounding: Int? = null,
        val roundingDecimal: Int? = null,
        val seatCount: Int? = 0,
        val serviceCharge: Double? = 0.0,
        val sort: Int? = 0,
        val status: Int? = 0,
        val tableName: String? = "",
) : Serializable
