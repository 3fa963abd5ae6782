/*
 * Shows one restaurant's queue page in a web view with no toolbar, opened through enterActivity.
 * Back presses depend on load state. After an error the default back runs, and while the page is
 * still loading backAction runs. A loaded page from outside the ad server closes normally, while
 * one from the ad server gets an appBack JavaScript call so the page itself decides.
 */
package com.mitador.ricepon.mvp.home.ui.activity

import android.content.Context
import android.view.View
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.util.Aes

class QueueWebActivity : WebActivity<IPresenter?>() {

    override fun initStatusBar(immersionBar: ImmersionBar?) {
        immersionBar?.transparentStatusBar()?.keyboardEnable(true)?.init()
    }

    override fun initTopBar() {
        toolbar?.visibility = View.GONE
    }

    override fun onBackPressed() {
        when {
            isError -> super.onBackPressed()
            !isLoadFinish() -> backAction()
            else -> {
                // Both branches of let yield Unit, so handled is null only when mWebView or its
                // URL is null, and then backAction runs.
                val handled = mWebView?.url?.let { url ->
                    val adServerAddress = SApplication.adServerAddress()
                    if (!url.contains(adServerAddress) && !isFinishing) {
                        super.onBackPressed()
                        return@let Unit
                    }
                    val jsMethodJsonStr = WebJavaScriptUtil.getJsMethodJsonStr("appBack", null)
                    mWebView?.evaluateJavascript(jsMethodJsonStr, null)
                }

                if (handled == null) {
                    backAction()
                }
            }
        }
    }

    /**
     * Progress counts up to 100; a missing web view counts as 0, so the page reads as not
     * finished.
     */
    fun isLoadFinish(): Boolean = 100 <= (mWebView?.progress ?: 0)

    companion object {

        @JvmStatic
        fun enterActivity(context: Context?, restaurantId: String) {
            // Each "=" in the Base64 text becomes "Rp8" before the ID goes into the URL path. The
            // time query makes every generated URL distinct.
            val encodedId = Aes.base64Encode(restaurantId.toByteArray())
                .replace("=", "Rp8")
            WebActivity.startWebActivity_url_js_no_time(
                context,
                QueueWebActivity::class.java,
                SApplication.adServerAddress() + "shop/callNumber/" + encodedId + "?t=" + System.currentTimeMillis(),
                WebJavaScriptUtil.getJsMethodJsonStr("initParams", WebJavaScriptUtil.getDefaultJsMap()),
                ArmsUtils.getString(context, R.string.nearby_queue),
                true,
                0
            )
        }
    }
}
