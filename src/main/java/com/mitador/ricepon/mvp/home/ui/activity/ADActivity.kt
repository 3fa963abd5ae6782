/*
 * Shows a full-screen web ad with no toolbar over a transparent background. On start it first
 * tries the web entry cached under "ad_home" in WebViewUtil. Otherwise it asks the presenter for
 * the ad, which arrives through loadAdUrl. Both paths call initJsParams before loading, and the
 * cached entry is removed when the activity is destroyed.
 */
package com.mitador.ricepon.mvp.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.di.component.DaggerStartPageComponent
import com.mitador.ricepon.di.module.StartPageModule
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.mitador.ricepon.mvp.home.contract.AdContract
import com.mitador.ricepon.mvp.home.presenter.AdPresenter
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.util.StatusBarCompatUtils
import com.joe.ricepon.util.WebViewUtil

class ADActivity : WebActivity<AdPresenter>(), AdContract.View {

    /**
     * Builds the initParams JavaScript call from a fixed "0", the H5 language and the theme
     * colour, and stores it with the URL as intent extras. A null URL leaves the extras unchanged.
     */
    private fun initJsParams(url: String?) {
        url ?: return

        val langCode = WebJavaScriptUtil.getH5Language()
        val theme = WebJavaScriptUtil.getH5ThemeColor()
        val jsParams = listOf("0", langCode, theme)
        mIntent.apply {
            putExtra("js_key", WebJavaScriptUtil.getJsMethodStr("initParams", jsParams))
            putExtra("url_key", url)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        flWeb.setBackgroundColor(ArmsUtils.getColor(this, android.R.color.transparent))

        // initJsParams writes into mIntent, so it must be non-null before either load path runs.
        mIntent = mIntent ?: Intent()
        val webData = WebViewUtil.webDatas["ad_home"]
        if (null != webData) {
            webData.webView?.visibility = View.INVISIBLE
            initWebView(WebViewUtil.findWebView(this, "ad_home"))

            webData.url?.let { url ->
                initJsParams(url)
                mWebView?.let { webView ->
                    webView.loadUrl(url)
                    // Returning here skips the presenter request; this happens only when the cache
                    // entry, its URL and mWebView are all present.
                    return
                }
            }
        }
        mPresenter?.getByEventTypeId()
    }

    override fun initStatusBar(immersionBar: ImmersionBar?) {
        immersionBar ?: return

        // When this helper reports that it applied the Android 15+ transparent status bar, the
        // default setup below is skipped.
        if (StatusBarCompatUtils.applyAndroid15PlusTransparentStatusBar(
                this,
                immersionBar,
                false,
                false
            )
        ) {
            return
        }

        immersionBar
            .autoDarkModeEnable(true)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .transparentBar()
            .init()
    }

    override fun initTopBar() {
        toolbar.visibility = View.GONE
        ivProgress.visibility = View.GONE
    }

    override fun loadAdUrl(adUrl: String?) {
        adUrl ?: return

        initWebView(null)
        initJsParams(adUrl)
        mWebView.loadUrl(adUrl)
    }

    /**
     * Back is swallowed while the page is fine; only after a load error does it close the screen.
     */
    override fun onBackPressed() {
        if (webIsError)
            finish()
    }

    override fun onDestroy() {
        WebViewUtil.webDatas.remove("ad_home")
        super.onDestroy()
    }

    override fun onLoadError() {
        finish()
    }

    override fun preAddWebView(mWebView: WebView?) {
        mWebView?.setBackgroundColor(0)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerStartPageComponent
            .builder()
            .appComponent(appComponent)
            .startPageModule(StartPageModule(this))
            .build()
            .inject(this)
    }
}
