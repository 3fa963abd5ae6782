package com.mitador.ricepon.mvp.home.model.bean

import java.io.Serializable

/**
 * 会员扫台
 */
data class Scan(
    val createBy: String? = "",
    val createTime: String? = "",
    val endTime: String? = "",
    val id: Int? = 0,
    val lastModifTime: String? = "",
    val lastOrderTime: String? = "",
    val memberId: Int? = 0,
    val orderId: Int? = 0,
    val person: Int? = 0,
    val qrcodeContent: String? = "",
    val remindTime: String? = "",
    val restaurantId: Int? = 0,
    val shareCode: String? = "",
    val shareUrl: String? = "",
    val shopId: String? = "",
    val status: Int? = 0,
    val summaryId: Int? = 0,
    val tableId: Int? = 0,
    val tableName: String? = "",
    val tableNum: Int? = 0,
    val updateBy: String? = "",
    val updateTime: String? = "",
    val userTime: String? = ""
) : Serializable
