package com.joe.ricepon.util

import android.webkit.WebView

/**
 * WebView 通用设置 for callers outside WebViewUtil (same settings and clients as WebViewUtil's).
 */
fun WebView?.initWebView(isUseWideViewPort: Boolean? = true) {
    val webView = this
    with(WebViewUtil) { webView.initWebView(isUseWideViewPort) }
}
