package com.joe.ricepon.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.common.DefaultConfig
import com.joe.ricepon.entity.APPConfigureInfo

/**
 * App 配置: keeps the server's app settings that the screens read from preferences (the theme
 * colour as a colour int, the bottom menu functions as text), then hands every entry to the
 * caller for its own settings.
 */
object AppConfigHelper {

    private const val TAG = "AppConfigHelper"

    fun saveAppConfigToSp(context: Context, configs: List<APPConfigureInfo>?, onEach: ((APPConfigureInfo) -> Unit)?) {
        configs?.forEach { info ->
            when (info.settingName) {
                DefaultConfig.THEME_COLOR -> {
                    val colorText = info.valueChar
                    if (!TextUtils.isEmpty(colorText)) {
                        try {
                            SPUtils.put(context, DefaultConfig.THEME_COLOR, Color.parseColor(colorText!!.trim()))
                        } catch (e: IllegalArgumentException) {
                            LoganManager.w_code(TAG, "主題色格式錯誤:$colorText")
                        }
                    }
                }
                DefaultConfig.HOME_FUNCTION -> SPUtils.put(context, DefaultConfig.HOME_FUNCTION, info.valueChar ?: "")
            }
            onEach?.invoke(info)
        }
    }
}
