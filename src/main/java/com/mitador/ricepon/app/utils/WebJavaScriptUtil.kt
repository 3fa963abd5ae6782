/*
 * Builds JavaScript call strings for web pages and gathers the session, theme and locale values
 * passed to their init function. Both builders fill the jsMethod template with a function name and
 * an argument text: one takes a map serialized by Gson, the other takes a list of quoted strings.
 * getDefaultJsMap reads preferences anew on each call.
 */
package com.mitador.ricepon.app.utils

import android.graphics.Color

import com.jaydenxiao.common.R
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DeviceUtils
import com.jess.arms.utils.GsonUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.SApplication
import com.joe.ricepon.util.ScreenUtils

object WebJavaScriptUtil {
    /**
     * Last map built by getDefaultJsMap or set by setDefaultJsMap.
     */
    private var defaultJsMap: HashMap<String, Any>? = null
    /**
     * Positional template: the first argument is the function name and the second is the argument
     * text.
     */
    private const val jsMethod = "javascript:%1\$s(%2\$s)"
    const val METHOD_INIT = "initParams"

    // Rebuilds the cached map from the current preferences on every call
    @JvmStatic
    fun getDefaultJsMap(): HashMap<String, Any>? {
        // Each entry uses a preference value or its default. offsetTop divides the status bar's
        // pixel height by screen density, so 72 / 3.0 gives 24.
        defaultJsMap = hashMapOf(
                "memberId" to SPUtils.get(SApplication.context, "memberId", 0) as Int,
                "phone" to SPUtils.get(SApplication.context, "phone", "") as String,
                "memberName" to SPUtils.get(SApplication.context, "memberName", "") as String,
                "token" to SPUtils.get(SApplication.context, "dense_token", "") as String,
                "uid" to RequestUtils.getMobileToken(SApplication.context),
                "themeColor" to getH5ThemeColor(),
                "locale" to getH5Language(),
                "version" to DeviceUtils.getVersionName(SApplication.getAppContext()),
                "offsetTop" to ScreenUtils.getStatusHeight(SApplication.context) / ScreenUtils.getScreenDensity(SApplication.context)
        )
        return defaultJsMap
    }

    @JvmStatic
    fun getH5Language(): String {
        val result = SPUtils.get(SApplication.getAppContext(), "language", "rcn") as String
        // Any stored value other than "en", including the default, maps to "zh-hk".
        return if (result == "en") {
            "en"
        } else {
            "zh-hk"
        }
    }

    @JvmStatic
    fun getH5ThemeColor(): String {
        // Falls back to the theme_color resource when no color is stored.
        val color = SPUtils.get(SApplication.getAppContext(), "App_Theme_Color", ArmsUtils.getColor(SApplication.getAppContext(), R.color.theme_color)) as Int
        val sb = StringBuilder(15)
        // For example, 0xFF3366CC yields rgb(51,102,204), and alpha is dropped.
        sb.append("rgb(").append("${Color.red(color)},")
                .append("${Color.green(color)},")
                .append("${Color.blue(color)}")
                .append(")")
        return sb.toString()
    }

    @JvmStatic
    fun getJsMethodJsonStr(method: String? = METHOD_INIT, params: HashMap<String, Any>? = null): String {
        var jsonStr = ""
        // Null or empty params give an empty argument list, e.g. javascript:initParams().
        if (params != null && params.isNotEmpty()) {
            jsonStr = GsonUtils.GsonString(params)
        }
        val result = String.format(jsMethod, method, jsonStr)
        // Logs every built call.
        LoganManager.w_code("WebJavaScriptUtil", "jsMethod:$result")
        return result
    }

    @JvmStatic
    fun getJsMethodStr(method: String? = METHOD_INIT, params: List<String>?): String {
        val sb = StringBuilder(30)
        if (params != null && params.isNotEmpty()) {
            // ["a","b"] becomes 'a','b', giving javascript:initParams('a','b').
            sb.append(params.joinToString(separator = ",") { String.format("'%s'", it) })
        }
        return String.format(jsMethod, method, sb.toString())
    }

    @JvmStatic
    fun setDefaultJsMap(defaultJsMap: HashMap<String, Any>?) {
        // Replaces the cached map until the next getDefaultJsMap call rebuilds it.
        this.defaultJsMap = defaultJsMap
    }
}
