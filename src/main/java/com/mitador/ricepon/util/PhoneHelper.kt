/*
 * Validates only the length of a phone number and shows a toast naming the problem when the check
 * fails.
 */
package com.mitador.ricepon.util

import android.text.TextUtils
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.login.model.bean.CountryBean
import com.joe.ricepon.R

object PhoneHelper {
    fun showToast(resId: Int) {
        ToastUtils.showShort(resId)
    }

    fun checkPhone(mobile: String, countryBean: CountryBean?): Boolean {
        return if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.please_input_moblie)
            false
        } else if (mobile.length != 8 && mobile.length != 11) {//手机号不是8位不是11位
            showToast(R.string.please_input_right_mobile)
            false
        } else {
            // With no country selected, either length passes. Code 86 needs 11 digits and every
            // other code needs 8, so an 11-digit number with code 852 fails.
            if (countryBean != null) {
                //判断當前國家
                if (86 == countryBean.code) {
                    if (mobile.length != 11) {//中国手机号是11位
                        showToast(R.string.please_input_right_mobile)
                        return false
                    }
                } else {
                    if (mobile.length != 8) {
                        showToast(R.string.please_input_right_mobile)
                        return false
                    }
                }
            }
            true
        }
    }
}
