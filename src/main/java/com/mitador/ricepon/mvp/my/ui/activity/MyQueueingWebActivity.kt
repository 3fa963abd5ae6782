/*
 * Opens a web page showing the user's queue at the server path "shop/lineUp", with a startup
 * JavaScript call to initParams that passes the phone number and the H5 language. The page's
 * current URL is reloaded each time the screen resumes.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.content.Context
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication

class MyQueueingWebActivity : WebActivity<IPresenter>() {
    companion object {
        @JvmStatic
        fun enterActivity(context: Context?, phone: String) {
            var url = SApplication.getServerAddress() + "shop/lineUp"
            WebActivity.startWebActivity_url_js(context, MyQueueingWebActivity::class.java, url,
                    WebJavaScriptUtil.getJsMethodStr("initParams", listOf(phone, WebJavaScriptUtil.getH5Language())),
                    ArmsUtils.getString(context, R.string.my_queuing), true, 0)
        }
    }

    /**
     * Reloads whatever URL the WebView is showing now, which may differ from the start URL.
     * Nothing is loaded when the WebView or its URL is null.
     */
    override fun onResume() {
        super.onResume()
        //回到该页面时重新加载当前地址
        var url = mWebView?.url
        if (null != url) {
            mWebView?.loadUrl(url)
        }
    }
}
