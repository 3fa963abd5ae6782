package com.mitador.ricepon.app.constant

/**
 * The payment channels that group several payment method ids (see [PayConstant]).
 */

/**
 * PayMe支付
 */
fun isPayMe(payTypeId: Int): Boolean = PayConstant.isPayMe(payTypeId)

/**
 * 易宝
 */
fun isYedpay(payTypeId: Int): Boolean = PayConstant.isYedpay(payTypeId)

/**
 * 渠付通维萨/万事达
 */
fun isQfpayVisaMaster(payTypeId: Int): Boolean = PayConstant.isQfpayVisaMaster(payTypeId)

/**
 * 渠付通支付宝
 */
fun isQfpayAlipay(payTypeId: Int): Boolean = PayConstant.isQfpayAlipay(payTypeId)
