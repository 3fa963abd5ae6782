package com.mitador.ricepon.app.utils

import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.SApplication

/*
* 获取String类型的字符串资源
*/
fun Int.getResString(): String = ArmsUtils.getString(SApplication.getAppContext(), this)
