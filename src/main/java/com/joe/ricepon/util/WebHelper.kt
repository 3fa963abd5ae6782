/*
 * Decides whether a WebView error or page title should be ignored: it returns false only for
 * non-resource URLs that show an error sign.
 */
package com.joe.ricepon.util

import android.text.TextUtils
import kotlin.jvm.JvmStatic

object WebHelper {

    @JvmStatic
    fun onReceivedError(failingUrl: String?, errorCode: Int): Boolean{
        // The result is false only for a non-resource URL with code 400, 500 or -2. For example,
        // "a.html" with 500 gives false, and "a.png" with 500 gives true.
        return !(!isResourceUrl(failingUrl!!) && isErrorStatus(errorCode))
    }

    @JvmStatic
    fun onReceivedTitle(url: String?, title: String?): Boolean{
        if(url == null){
            return false
        }
        if(title == null){
            return false
        }
        // The result is false for a null URL or title, or when a non-resource URL has a title
        // containing one of the listed error phrases.
        return !(!isResourceUrl(url) && (title.contains("找不到网页") || title.contains("网页无法打开") ||
                    title.contains("找不到網頁") || title.contains("網頁無法打開") || title.contains("about:blank"))   )
    }

    fun isResourceUrl(url: String): Boolean{
        // The suffix match is case-sensitive, so ".PNG" does not match. An empty URL counts as a
        // resource.
        return TextUtils.isEmpty(url) || url.endsWith(".ico") || url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".bmp") || url.endsWith(".mp3") ||
                url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith(".wmv") || url.endsWith(".3gp") || url.endsWith(".mkv") || url.endsWith(".flv") ||
                url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".pdf")
    }

    fun isErrorStatus(statusCode: Int): Boolean{
        return 400 == statusCode || 500 == statusCode || -2 == statusCode
    }
}
