/*
 * Parcelable holder for a third-party login's provider type, user id, name, sex and avatar URL.
 */
package com.mitador.ricepon.mvp.login.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ThirdLoginInfoBean(
    //0 facebook
    var type: Int = 1,
    var userId: String? = "",
    var sex: Int = 0,
    var userName: String? = "",
    var userIcon: String? = ""
) : Parcelable
