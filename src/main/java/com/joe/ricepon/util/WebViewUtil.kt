/*
 * Keeps a process-wide cache of preloaded WebViews, keyed by the WebViewKey constants, each stored
 * in a WebData together with the url to load and a JavaScript call to run once that page finishes.
 * Each init method first makes sure an entry exists through findWebView, builds the parameter list
 * for initParams, configures the WebView on first use, and then stores url and js. preLoadUrl
 * later loads the stored url, and the client installed by initWebView runs the stored js in
 * onPageFinished if the finished page shares an origin with that url. destroy and releaseWebView
 * tear entries down; hookWebView sets up the platform WebView provider ahead of time through
 * reflection.
 */
package com.joe.ricepon.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.mitador.ricepon.app.utils.RequestUtils
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import java.lang.reflect.Constructor
import java.lang.reflect.Method

/**
 * The object holds WebViews for the life of the process, so each one is built on a
 * MutableContextWrapper whose base is reset to the application context rather than kept on an
 * Activity.
 */
@SuppressLint("StaticFieldLeak")
object WebViewUtil {

    val TAG = "WebViewUtil"
    /**
     * Entries are created only by findWebView and removed only by the destroy methods; the key
     * doubles as the WebView's tag so client callbacks can find their own entry.
     */
    val webDatas by lazy { hashMapOf<String, WebData>() }

    /**
     * Returns the cached WebView for key, or creates one, caches it and returns it; the !! calls
     * rely on every entry holding the WebView it was built with.
     */
    fun findWebView(
        context: Context = SApplication.context,
        key: String
    ): WebView = if (webDatas.containsKey(key))
        /**
         * A reused WebView has its base context reset to the application context, so it no longer
         * holds whatever context it was given before.
         */
        webDatas[key]!!.webView!!.apply {
            (this.context as MutableContextWrapper).baseContext = SApplication.context
        } else {
        webDatas[key] = WebData(WebView(MutableContextWrapper(SApplication.context)).also {
            it.tag = key // 給webView加上tag屬性，在onPageFinished使用
        })
        webDatas[key]!!.webView!!
    }

    /**
     * Any exception during teardown, including a failed cast of the context, is caught and printed
     * instead of thrown.
     */
    fun releaseWebView(webView: WebView?) {
        kotlin.runCatching {
            // The view is detached from its parent before destroy() because a WebView that is
            // still attached cannot be destroyed cleanly; clearing the tag also makes later
            // callbacks miss the webDatas lookup.
            webView?.run {
                (this.context as MutableContextWrapper).also {
                    it.baseContext = SApplication.context
                }
                this.settings.javaScriptEnabled = false
                this.removeAllViews()
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this)
                }
                this.tag = null
                this.webChromeClient = null
                this.clearHistory()
                this.clearFormData()
                this.clearCache(true)
                this.destroy()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**回收啟動後有用到的WebView*/
    fun destroy() {
        // Releases every cached view and then empties the map, so the next findWebView for any key
        // builds a new WebView.
        webDatas.forEach { webData ->
            releaseWebView(webData.value.webView)
        }
        webDatas.clear()
    }

    // 透過反射預先建立 WebView 的 provider 實例
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun hookWebView() {
        // Below API 22 the method returns early; 22 uses getFactoryClass, anything above uses
        // getProviderClass, and below API 26 (O) the provider is built through a constructor while
        // from O onward it comes from a static factory method.
        val sdkInt = Build.VERSION.SDK_INT
        try {
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val field = factoryClass.getDeclaredField("sProviderInstance")
            field.isAccessible = true
            // Reads the static field by passing null as the instance; if a provider is already
            // set, nothing is replaced.
            var sProviderInstance = field[null]
            if (sProviderInstance != null) {
                Log.i(
                    "web hook",
                    "sProviderInstance isn't null"
                )
                return
            }
            val getProviderClassMethod: Method
            getProviderClassMethod = if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                factoryClass.getDeclaredMethod("getProviderClass")
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                factoryClass.getDeclaredMethod("getFactoryClass")
            } else {
                Log.i("web hook", "Don't need to Hook WebView")
                return
            }
            getProviderClassMethod.isAccessible = true
            // The returned Class is the provider implementation that both branches below
            // instantiate, each with a fresh WebViewDelegate.
            val factoryProviderClass = getProviderClassMethod.invoke(factoryClass) as Class<*>
            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
            val delegateConstructor: Constructor<*> = delegateClass.getDeclaredConstructor()
            delegateConstructor.isAccessible = true
            if (sdkInt < Build.VERSION_CODES.O) { //低于Android O版本
                val providerConstructor = factoryProviderClass.getConstructor(delegateClass)
                if (providerConstructor != null) {
                    providerConstructor.isAccessible = true
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance())
                }
            } else {
                val chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD")
                chromiumMethodName.isAccessible = true
                // The factory method's name is read from the framework's own constant rather than
                // written here as a literal.
                val chromiumMethodNameStr = chromiumMethodName[null] as String
                val staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass)
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance())
                }
            }
            if (sProviderInstance != null) {
                // For a static field the object argument is ignored, so the string passed here has
                // no effect on where the value is stored.
                field["sProviderInstance"] = sProviderInstance
                Log.i("web hook", "Hook success!")
            } else {
                Log.i("web hook", "Hook failed!")
            }
        } catch (e: Throwable) {
            Log.w("web hook", e)
            e.printStackTrace()
        }
    }

    /**
     * A null adUrl leaves the cache untouched; otherwise the ad page is given language and theme
     * color after a leading "0".
     */
    fun initAdHome(adUrl: String?) {
        if (adUrl == null) {
            return
        }
        findWebView(key = WebViewKey.ad_home)
        val jsMethodParams : List<String> = ArrayList(listOf(
            "0",
            WebJavaScriptUtil.getH5Language(),
            WebJavaScriptUtil.getH5ThemeColor()
        ))
        val js = WebJavaScriptUtil.getJsMethodStr ("initParams", jsMethodParams)
        webDatas[WebViewKey.ad_home]?.let {
            // An empty stored url means the entry has never been initialized, so clients and
            // settings are installed only on the first call, not on later refreshes.
            if (it.url.isNullOrEmpty()) {
                findWebView(key = WebViewKey.ad_home)
                    .initWebView()
            }
            it.url = adUrl
            it.js = js

        }
    }

    /**
     * With refreshMemberId true, brand and restaurant ids are copied from the js saved earlier, so
     * restaurant is not used on that path.
     */
    fun initFixCodeOrderList(restaurant: RestaurantDetails.DataBean?, refreshMemberId: Boolean? = false) {
        //如果是刷新用戶id，需要從webData保存js那邊再次取得js字串，直接取得相同資訊
        val url = SApplication.getServerAddress() + "shop/apps/fixedOrderList?time=" + System.currentTimeMillis()
        findWebView(key = WebViewKey.fix_order_list)
        // A member id of 0 becomes an empty string here, whereas initMyOrderList sends "0".
        val userId = SApplication.getInstance().getMemberId().let { if (it == 0) "" else "$it" } //用戶id
        // 初始化或是刷新參數
        val jsMethodParams: List<String>? =
            if (refreshMemberId == true) {
                // The offset 11 is the length of "initParams(", and the final character is dropped
                // as the closing bracket; for "initParams('7','12','34',...)" split on commas,
                // params[1] is "'12'" and params[2] is "'34'", with quotes stripped below.
                webDatas[WebViewKey.fix_order_list]?.js?.takeIf { it.isNotEmpty() }?.let { savedJs ->
                    // 取出 initParams( 與結尾括號之間的參數
                    val params = savedJs.substring(savedJs.indexOf("initParams(") + 11, savedJs.length - 1)
                        .split(",")
                    ArrayList(listOf(
                        userId,             // 用戶id
                        params[1].replace("'", ""), // 品牌id
                        params[2].replace("'", ""), // 餐廳id
                        RequestUtils.getMobileToken(SApplication.context),
                        WebJavaScriptUtil.getH5ThemeColor(),
                        WebJavaScriptUtil.getH5Language()
                    ))
                }
            } else {
                // Parameter order differs from the other pages: user id, brand id, restaurant id,
                // token, theme color, language; a null restaurant yields empty ids.
                ArrayList(listOf(
                    userId,                                          // 用戶id
                    restaurant?.brandId?.toString().orEmpty(),       // 品牌id
                    restaurant?.id?.toString().orEmpty(),            // 餐廳id
                    RequestUtils.getMobileToken(SApplication.context),
                    WebJavaScriptUtil.getH5ThemeColor(),
                    WebJavaScriptUtil.getH5Language()
                ))
            }

        val js = WebJavaScriptUtil.getJsMethodStr("initParams", jsMethodParams)
        webDatas[WebViewKey.fix_order_list]?.let {
            if (it.url.isNullOrEmpty()) {
                findWebView(key = WebViewKey.fix_order_list)
                    .initWebView()
            }
            it.url = url
            it.js = js
        }
    }

    /**
     * Sends language, theme color and a fixed branch id of "0"; the time query parameter changes
     * the url on every call.
     */
    fun initLatestInfo() {
        findWebView(key = WebViewKey.latest_info)
        val url = SApplication.getServerAddress() + "shop/newMessage?time=" + System.currentTimeMillis()
        val jsMethodParams: List<String> = ArrayList(listOf(
            WebJavaScriptUtil.getH5Language(),
            WebJavaScriptUtil.getH5ThemeColor(),
            "0"  //分店id
        ))
        val js = WebJavaScriptUtil.getJsMethodStr("initParams", jsMethodParams)
        webDatas[WebViewKey.latest_info]?.let {
            if (it.url.isNullOrEmpty()) {
                findWebView(key = WebViewKey.latest_info)
                    .initWebView()
            }
            it.url = url
            it.js = js
        }
    }

    fun initMyOrderList(vararg types: Int) {
        // Only the first vararg is used and none means 0; -1 is sent as an empty string, so
        // initMyOrderList(-1) passes "" while initMyOrderList() passes "0".
        val orderTypeId = if (types.isNotEmpty()) types[0] else 0 //訂單類型
        val url = SApplication.getServerAddress() + "shop/appOrderList?time=" + System.currentTimeMillis()
        findWebView(key = WebViewKey.my_order_list)
        val jsMethodParams: List<String> = ArrayList(listOf(
            SApplication.getInstance().getMemberId().toString(), //用戶id
            WebJavaScriptUtil.getH5ThemeColor(),
            WebJavaScriptUtil.getH5Language(),
            if ((-1 == orderTypeId)) "" else "$orderTypeId" // 訂單類型
        ))
        val js = WebJavaScriptUtil.getJsMethodStr("initParams", jsMethodParams)
        webDatas[WebViewKey.my_order_list]?.let {
            if (it.url.isNullOrEmpty()) {
                findWebView(key = WebViewKey.my_order_list)
                    .initWebView()
            }
            it.url = url
            it.js = js
        }
    }

    fun initOnSale() {
        findWebView(key = WebViewKey.on_sale)
        val url = SApplication.getServerAddress() + "embed/vouchers/index?time=" + System.currentTimeMillis()
        // A missing location sends 0.0 for both latitude and longitude.
        val location = SApplication.getInstance().location

        // The member id comes from SPUtils with default 0, unlike the other pages, and the fourth
        // value is the status-bar height divided by screen density.
        val jsMethodParams: List<String> = listOf(
            SPUtils.get(SApplication.context, "memberId", 0).toString(),           //用戶id
            WebJavaScriptUtil.getH5ThemeColor(),
            WebJavaScriptUtil.getH5Language(),
            "${ScreenUtils.getStatusHeight(SApplication.context) / ScreenUtils.getScreenDensity(
                SApplication.context
            )}",
            (location?.latitude ?: 0.0).toString(),   // 當前定位緯度
            (location?.longitude ?: 0.0).toString()  // 當前定位經度
        )
        val js = WebJavaScriptUtil.getJsMethodStr("initParams", jsMethodParams)
        webDatas[WebViewKey.on_sale]?.let {
            if (it.url.isNullOrEmpty()) {
                findWebView(key = WebViewKey.on_sale)
                    .initWebView()
            }
            it.url = url
            it.js = js
        }
    }

    // 開始預載url網頁
    fun preLoadUrl(key: String) {
        // Does nothing for an unknown key or a null url, so an init method has to run first for
        // the page and its js to exist.
        webDatas[key]?.let {
            it.url?.let { url ->
                LoganManager.wb_web(TAG, "預加載網頁url:$url")
                findWebView(key = key).loadUrl(url)
            }
        }
    }


    /**銷毀WebView*/
    fun destroy(key: String?) {
        if (key == null) {
            return
        }
        // The key is removed even when no entry existed, which leaves no stale data either way.
        webDatas[key]?.let { webData -> // 當資料有存在，執行銷毀webView
            releaseWebView(webData.webView)
        }
        webDatas.remove(key) // 執行完清除data
    }

    private fun isSameOrigin(first: String?, second: String?): Boolean {
        if (first.isNullOrEmpty() || second.isNullOrEmpty()) return false
        val a = Uri.parse(first)
        val b = Uri.parse(second)
        return a.scheme != null && a.host != null &&
                a.scheme.equals(b.scheme, ignoreCase = true) &&
                a.host.equals(b.host, ignoreCase = true) &&
                a.port == b.port
    }


    /**
     * Settings are applied only to a non-null receiver; existing layout params are kept, and a
     * null isUseWideViewPort leaves the wide-viewport setting untouched.
     */
    @JvmStatic
    @SuppressLint("SetJavaScriptEnabled")
    fun WebView?.initWebView(isUseWideViewPort: Boolean? = true) {
        this?.run {
            if (this.layoutParams == null) {
                this.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            this.settings.run {
                //设置WebView是否支持使用JavaScript
                javaScriptEnabled = true
                // 對於 API 21 以上的設備，設置混合模式，以相容模式加載網絡資源
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // 允許訪問 WebView 內容
                allowContentAccess = true
                // 允許訪問本地文件
                allowFileAccess = true
                // Pages loaded from file URLs may not reach other files or other origins, even
                // though file access itself is on.
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                //维持网页中 window.localStorage 存储的值
                domStorageEnabled = true
                // 启动数据库数据缓存
                databaseEnabled = true
                // 开启地址定位（部分网站需要浏览器支持定位功能）
                setGeolocationEnabled(true)
                //设置是否加载图片资源
                blockNetworkImage = false
                //支持自动加载图片
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                cacheMode = WebSettings.LOAD_DEFAULT
                // 网页排版
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // 设置缩放功能
                setSupportZoom(true)        // 设置是否支持缩放
                builtInZoomControls = true  // 设置是否支持大小范围控制
                // 加载H5页面适配手机
                if (isUseWideViewPort != null) {
                    useWideViewPort = isUseWideViewPort
                }
            }

            // setTag here acts on the configured WebView, storing the negated WebHelper result
            // under R.id.web_is_error.
            this.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    setTag(
                        R.id.web_is_error,
                        WebHelper.onReceivedTitle(view?.url.toString(), title).not()
                    )
                }
            }

            this.webViewClient = object : WebViewClient() {
                // Each WebView gets its own client instance, so the start time measured here
                // belongs to that view alone.
                private var pageStartTime: Long = 0
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    pageStartTime = System.currentTimeMillis()
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Same tag as the title callback; whichever of the two callbacks fires last
                    // decides the stored value.
                    setTag(
                        R.id.web_is_error,
                        WebHelper.onReceivedError(failingUrl, errorCode).not()
                    )
                }

                // The stored js runs only when the view's tag still matches a cache entry and the
                // finished url shares an origin with the stored url, so pages reached on other
                // hosts do not get it.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (view == null) return
                    webDatas[view.tag]?.let { webData ->
                        if (!isSameOrigin(url, webData.url)) return
                        webData.js?.let { js ->
                            LoganManager.wb_web(TAG, "預加載網頁,js:${view.tag}")
                            // 執行js
                            webDatas[view.tag]?.webView?.evaluateJavascript(js, null)
                            // The elapsed time spans from the most recent onPageStarted to this
                            // finish, including redirects in between.
                            LoganManager.wb_web(TAG, "預加載網頁,loading time:${System.currentTimeMillis() - pageStartTime}ms")
                        }
                    }
                }
            }
        }
    }

    /**
     * The constants are the only keys used for webDatas and for WebView tags by the init methods.
     */
    interface WebViewKey {
        companion object {
            const val ad_home = "ad_home"
            const val fix_order_list = "fix_order_list"
            const val latest_info = "latest_info"
            const val my_order_list = "my_order_list"
            const val on_sale = "on_sale"
        }
    }

}
