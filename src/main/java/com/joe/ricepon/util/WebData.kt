/*
 * Holds a WebView together with a URL and a JavaScript string.
 */
package com.joe.ricepon.util

import android.webkit.WebView

data class WebData(
    var webView: WebView? = null,
    var url: String? = null,
    var js: String? = null
)
