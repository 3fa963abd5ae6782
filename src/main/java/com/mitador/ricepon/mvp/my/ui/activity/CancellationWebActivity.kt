/*
 * Opens the account cancellation web page and sends the back key to that page's own JavaScript.
 * enterActivity builds the URL from the server address and an initParams call that carries the
 * stored member id, phone, language and theme colour. startWebActivity_url_js then hands this call
 * to the page.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.content.Context
import android.view.View

import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.jess.arms.logan.LoganManager
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.SApplication

class CancellationWebActivity : WebActivity<IPresenter>() {

    override fun initTopBar() {
        toolbar.visibility = View.GONE
    }

    override fun onBackPressed() {
        LoganManager.wb_web(TAG, "javascript:clickBack()")
        // When the page failed to load, its clickBack handler cannot respond, so the activity
        // closes itself instead.
        if (webIsError) {//错误回退
            finish()
        } else {
            mWebView.evaluateJavascript(WebJavaScriptUtil.getJsMethodStr("clickBack", null), null)
        }
    }

    companion object {
        @JvmStatic
        fun enterActivity(context: Context?) {
            val url = SApplication.getServerAddress()+"shop/logout"
            startWebActivity_url_js(context, CancellationWebActivity::class.java, url,
                WebJavaScriptUtil.getJsMethodStr("initParams", listOf(
                    SPUtils.get(context, "memberId", 0).toString(),
                    SPUtils.get(context, "phone", "").toString(),
                    WebJavaScriptUtil.getH5Language(),
                    WebJavaScriptUtil.getH5ThemeColor())), "", true, 0)
        }
    }
}
