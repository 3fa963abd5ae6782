/*
 * Groups seven nullable fields, each defaulting to zero or an empty string, so any may be omitted.
 */
package com.mitador.ricepon.mvp.my.model.bean

data class NewPayResp(
    val payTypeId: Int?=0,
    val payUrl: String?="",
    val qrCode: String?="",
    val refundId: String?="",
    val transactionId: String?="",
    val alipaySdkParameters: String?="",
    val sdkData: String?="",
)
