/*
 * Holds numeric codes for order types and payment methods, with checks that group several method
 * codes into one provider family. Callers compare a payTypeId against these constants or pass it
 * to the is-functions, which take an Int and return true when it falls in that family. The
 * functions are JvmStatic, so Java code can call them directly on PayConstant.
 */
package com.mitador.ricepon.app.constant

/**
 * The interface holds no members of its own; everything lives in the companion.
 */
interface PayConstant {
    companion object {
        /**
         * 门店购物
         */
        const val PAYMENT_TYPES_SHOP = 0
        /**
         * 外送
         */
        const val PAYMENT_TYPES_DELIVERY = 1
        /**
         * 线上支付
         */
        const val PAYMENT_TYPES_ONLINE = 2

        /**
         * TnG
         */
        const val PAYMENT_METHOD_TNGPAY = 5

        /**
         * 支付宝
         */
        const val PAYMENT_METHOD_ALIPAY_HK = 6
        /**
         * This is a separate code from PAYMENT_METHOD_ALIPAY_HK (6), and none of the checks below
         * include it.
         */
        const val PAYMENT_METHOD_ALIPAY = 8

        /**
         * 微信支付
         */
        const val PAYMENT_METHOD_WECHAT = 9

        //易宝
        /**
         * 大陆支付宝支付
         */
        const val PAYMENT_METHOD_YEDPAY = 22

        /**
         * 大陆微信支付
         */
        const val PAYMENT_METHOD_YEDPAY_39 = 39

        /**
         * 香港易宝支付宝
         */
        const val PAYMENT_METHOD_YEDPAY_HK = 23

        /**
         * 香港微信支付
         */
        const val PAYMENT_METHOD_YEDPAY_HK_25 = 25

        //QFPAY

        /**
         * 渠付通维萨
         */
        const val PAYMENT_METHOD_QFPAY_VISA = 40

        /**
         * 渠付通万事达
         */
        const val PAYMENT_METHOD_QFPAY_MASTER = 41

        /**
         * 渠付通支付宝
         */
        const val PAYMENT_METHOD_QFPAY = 42

        /**
         * 香港渠付通支付宝
         */
        const val PAYMENT_METHOD_QFPAY_HK_43 = 43

        /**
         * 香港渠付通支付宝
         */
        const val PAYMENT_METHOD_QFPAY_HK_45 = 45

        /**
         * 渠付通微信支付
         */
        const val PAYMENT_METHOD_QFPAY_44 = 44

        /**
         * HSBC has two codes, 19 and 1019, and no check below covers either of them.
         */
        const val PAYMENT_METHOD_HSBC_19 = 19
        const val PAYMENT_METHOD_HSBC = 1019

        /**
         * PayMe codes 20 and 34 sit alongside PAYMENT_METHOD_PAYME (1020), and isPayMe accepts all
         * three.
         */
        const val PAYMENT_METHOD_PAYME_20 = 20
        const val PAYMENT_METHOD_PAYME_34 = 34

        const val PAYMENT_METHOD_PAYME = 1020

        /**
         * 微信支付系统点单
         */
        const val PAYMENT_METHOD_WECHAT_CANTEEN = 35
        /**
         * 微信支付平台直接(小程序)
         */
        const val PAYMENT_METHOD_WECHAT_PLATFORM = 36

        /**
         * 走server端验证的支付方式
         */
        const val PAYMENT_METHOD_SERVER_COMFIRM = 11

        /**
         * 易宝
         */
        @JvmStatic
        fun isYedpay(payTypeId: Int): Boolean {

            // True only for 22, 23, 25 and 39, so isYedpay(25) is true while isYedpay(24) is
            // false.
            return (PAYMENT_METHOD_YEDPAY == payTypeId || PAYMENT_METHOD_YEDPAY_HK == payTypeId || PAYMENT_METHOD_YEDPAY_HK_25 == payTypeId
                    || PAYMENT_METHOD_YEDPAY_39 == payTypeId)
        }

        /**
         * 渠付通支付宝
         */
        @JvmStatic
        fun isQfpayAlipay(payTypeId: Int): Boolean {
            // Matches exactly 42, 43, 44 and 45, so isQfpayAlipay(44) is true and
            // isQfpayAlipay(40) is false.
            return PAYMENT_METHOD_QFPAY == payTypeId || PAYMENT_METHOD_QFPAY_HK_43 == payTypeId
                    || PAYMENT_METHOD_QFPAY_44 == payTypeId || PAYMENT_METHOD_QFPAY_HK_45 == payTypeId
        }

        /**
         * 渠付通
         */
        @JvmStatic
        fun isQfpayVisaMaster(payTypeId: Int): Boolean {
            // Matches only the card codes 40 and 41, which do not overlap with isQfpayAlipay.
            return PAYMENT_METHOD_QFPAY_VISA == payTypeId || PAYMENT_METHOD_QFPAY_MASTER == payTypeId
        }

        /**
         * PayMe支付
         */
        @JvmStatic
        fun isPayMe(payTypeId: Int): Boolean {
            // Accepts 20, 34 and 1020, so isPayMe(1020) is true while the HSBC code 1019 gives
            // false.
            return (PAYMENT_METHOD_PAYME_34 == payTypeId || PAYMENT_METHOD_PAYME_20 == payTypeId || PAYMENT_METHOD_PAYME == payTypeId)
        }
    }
}
