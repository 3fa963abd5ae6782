/*
 * Shows a shared WebView, looked up in WebViewUtil by a string key, inside this fragment's layout,
 * and loads the URL stored for that key. The key comes from the "key" fragment argument set by
 * newInstance and is read in onCreateView. mWebView first resolves in onViewCreated, so the key
 * must be set by then. MyWebViewClient routes each navigation to a map handler, an external app,
 * WebActivity, an in-app action via WebViewIntentUtils, or back into this WebView. showError
 * records a failure that onPageFinished turns into the visible error layout. onDestroy hands the
 * key back to WebViewUtil.destroy.
 */
package com.joe.ricepon.common

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.mitador.ricepon.app.annotation.ComputeDuration
import com.mitador.ricepon.app.utils.OkHttp3Utils
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.app.utils.WebViewIntentUtils
import com.mitador.ricepon.app.utils.gmap.GoogleMapUrlUtils
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity
import com.mitador.ricepon.mvp.my.helper.OrderH5Helper
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.GsonUtils
import com.joe.ricepon.MainActivity
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.function.ticket.OnSaleWebFragment
import com.joe.ricepon.util.WebHelper
import com.joe.ricepon.util.WebViewUtil
import okhttp3.FormBody
import org.simple.eventbus.EventBus

open class BaseWebFragment : BaseFragment() {

    /**
     * Resolved once, on first access, with whatever key holds at that moment. Changing key
     * afterwards does not swap the WebView, but initWebView and destroyWebView read the new key.
     */
    val mWebView : WebView by lazy {
        WebViewUtil.findWebView(requireContext(), key)
    }

    /**
     * Set by showError during a load. onPageFinished reads it to pick the error layout or the
     * page, then clears it so the next load starts clean.
     */
    private var isError = false

    private var flWebContainer: FrameLayout? = null
    private var mProgressBar: ProgressBar? = null
    private var mView: View? = null
    private var cslError: ConstraintLayout? = null
    private var tvRetry: TextView? = null
    private var ivProgress: ImageView? = null

    /**
     * Empty until onCreateView copies it from the arguments. It indexes WebViewUtil.webDatas, so
     * it must name an existing entry before initWebView runs.
     */
    var key = ""

    /**
     * Draws content under a transparent status bar with dark icons. setStatusBarMarginTop is the
     * hook subclasses use to offset content below it.
     */
    override fun initStatusBar(immersionBar: ImmersionBar?) {
        immersionBar?.fitsSystemWindows(false)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.transparentStatusBar()
        immersionBar?.init()
    }

    /**
     * Depends on mView inflated in onCreateView. If mView is null, every view field stays null and
     * the later null-safe calls do nothing.
     */
    private fun initView() {
        mView?.run {
            flWebContainer = findViewById(R.id.fl_web)
            mProgressBar = findViewById(R.id.progress_bar1)
            cslError = findViewById(R.id.csl_error)
            tvRetry = findViewById(R.id.tv_retry)
            ivProgress = findViewById(R.id.iv_progress)
        }
    }

    override fun initListener() {
        tvRetry?.setOnClickListener {
            reloadPage(it)
        }
    }

    private fun reloadPage(v: View?) {
        // Reloads whatever the WebView currently shows. When no page was ever loaded, url is null
        // and nothing happens.
        mWebView.url?.let { mWebView.loadUrl(it) }
    }

    /**
     * Runs from mWebView.post, so it can fire after the fragment is torn down. The guard skips
     * Glide while there is no live, attached activity.
     */
    private fun showLoadingGif() {
        LoganManager.wb_web(TAG, "onViewCreated,activity:$activity,baseWebFragment.isDetached:$isDetached")
        if (null != activity && !requireActivity().isFinishing && !isDetached) {
            LoganManager.wb_web(TAG, "顯示加載中gif")
            ivProgress?.let {
                Glide.with(this)
                    .load(R.drawable.gif_loading)
                    .into(it)
            }
        }
    }

    /**
     * Captures canGoBack before asking the page's clickBack JavaScript to react. The WebView
     * history is not moved here, and the caller uses the returned flag to decide whether it
     * consumed the back press.
     */
    fun back(): Boolean {
        val isCanBack: Boolean = mWebView.canGoBack()
        mWebView.evaluateJavascript(WebJavaScriptUtil.getJsMethodStr("clickBack", null), null)
        return isCanBack
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        LoganManager.wb_web(TAG, "onSaveInstanceState")

        val arguments = arguments

        arguments?.run {
            // The !! throws if arguments exist without a "key" entry. newInstance always puts one.
            key = getString("key")!!
        }
    }

    @ComputeDuration
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout must contain fl_web, progress_bar1, csl_error, tv_retry and iv_progress for
        // initView to find them.
        mView = inflater.inflate(R.layout.fragment_latest_info, container, false)

        val arguments = arguments

        arguments?.run {
            key = getString("key")!!
        }

        LoganManager.wb_web(TAG, "onCreateView,mView:$mView,key:${key}")

        return mView
    }

    @ComputeDuration
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoganManager.wb_web(TAG, "onViewCreated")

        initView()
        setStatusBarMarginTop()

        WebViewUtil.initLatestInfo()
        WebViewUtil.initOnSale()

        initListener()
        // Stays hidden until onPageFinished decides between the page and the error layout, so a
        // half-loaded or failed page is not flashed.
        mWebView.visibility = View.INVISIBLE

        // The WebView is shared and may still sit in a previous fragment's container. A View can
        // have only one parent, so addView below would throw if it were not detached first.
        if (mWebView.parent != null) {
            LoganManager.wb_web(TAG, "onViewCreated,null != mWebView.parent,removeView(mWebView)")
            (mWebView.parent as? FrameLayout)?.removeView(mWebView)
        }

        flWebContainer?.addView(mWebView)
        // Posting defers the GIF until the WebView has been attached and the message queue reaches
        // it.
        mWebView.post {
            showLoadingGif()
        }
        initWebView()
    }

    /**
     * Images are blocked until onPageFinished to let the document load first. The !! throws when
     * webDatas has no entry for key, and a null url leaves the WebView empty.
     */
    fun initWebView() {
        mWebView.webChromeClient = MyWebChromeClient()
        mWebView.webViewClient = MyWebViewClient()
        mWebView.settings.blockNetworkImage = true
        WebViewUtil.webDatas[key]!!.url?.let {
            LoganManager.wb_web(TAG, "initWebView,url:$it")
            mWebView.loadUrl(it)
        }
    }

    fun destroyWebView() {
        WebViewUtil.destroy(key)
    }

    override fun onResume() {
        super.onResume()
        // Enabled again on every resume, so JavaScript is on before the page's bridge calls run.
        @SuppressLint("SetJavaScriptEnabled")
        mWebView.settings.javaScriptEnabled = true
    }

    inner class MyWebChromeClient: WebChromeClient() {
        /**
         * Visibility changes only on transitions. For example, 40 shows the bar if it was hidden
         * and sets it to 40, and 100 hides it while still writing 100 into it.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            mProgressBar?.run {
                if (newProgress == 100) {
                    if (this.visibility == View.VISIBLE) {
                        mProgressBar?.clearAnimation()
                        mProgressBar?.visibility = View.GONE
                    }
                } else {
                    if (this.visibility != View.VISIBLE) {
                        mProgressBar?.clearAnimation()
                        mProgressBar?.visibility = View.VISIBLE
                    }
                }
                mProgressBar?.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title that WebHelper rejects (returns false) is treated as a failed page.
            if (!WebHelper.onReceivedTitle(view?.url.toString(), title)) {
                showError()
            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Stamped in onPageStarted and subtracted in onPageFinished. Starting at 1000 and
         * finishing at 1850 logs 850ms.
         */
        var pageStartTime: Long = 0

        @SuppressLint("CheckResult")
        fun handleUrlLoading(webView: WebView, url: String?): Boolean {
            if (null == url) {
                return false
            }

            // Map URLs are offered to GoogleMapUrlUtils before any other rule.
            if (GoogleMapUrlUtils.handleUrl(requireContext(), url)) {
                return true
            }

            try {
                // WhatsApp group links go to whatever app handles ACTION_VIEW. If none exists, the
                // outer catch swallows the exception and returns true.
                if (url.startsWith("https://chat.whatsapp.com")) {
                    // https://chat.whatsapp.com
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                } else if (url.startsWith("intent://")) {
                    // intent://
                    try {
                        // The page-supplied intent has its component and selector cleared and
                        // BROWSABLE added. It can then reach only activities that accept browsable
                        // intents, not a class the URL names directly.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.run {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            if (selector != null) {
                                selector = null
                            }
                        }
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        ToastUtils.showShort(getString(R.string.intent_app_not_found))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort(getString(R.string.intent_app_not_found))
                    }
                    return true
                } else {
                    // The "http" prefix matches both http and https. Every ordinary web link
                    // therefore opens in a new WebActivity instead of this WebView.
                    if (url.startsWith("http")) {
                        WebActivity.startWebActivity_url(requireContext(), url, 0)
                        return true
                    } else if (WebViewIntentUtils.isRicePon(url)) {
                        WebViewIntentUtils.jumpPage(this@BaseWebFragment, url, object : WebViewIntentUtils.ActionCallback {

                            override fun action1(vararg params: String) {
                                // params[0] names the action and params[1] carries its value: a
                                // restaurant id, an order id, or a "1"/other flag.
                                if (params.isNotEmpty()) {
                                    if (params[0] == "action_to_takeaway_restaurant_activity") {
                                        checkOrderLimit(params)
                                    } else if (params[0] == "action_delete_order") {
                                        // The order id is broadcast on EventBus under the tag
                                        // "action_delete_order_event" for any registered
                                        // subscriber.
                                        EventBus.getDefault().post(params[1], "action_delete_order_event")//删除订单
                                    } else if (params[0] == "hide_bottom_tab_bar") {
                                        (requireActivity() as? MainActivity)?.let {
                                            // "1" hides the bottom tab bar and any other value
                                            // shows it. The call only applies when the host is
                                            // MainActivity.
                                            if ("1" == params[1]) {
                                                it.isHideBottomBar(true)
                                            } else {
                                                it.isHideBottomBar(false)
                                            }
                                        }
                                    }
                                }
                            }

                            override fun action2(action: String?, params: HashMap<String, Any>?) {
                                when(action) {
                                    "action_to_login" -> {
                                        // The login screen's result comes back to this fragment
                                        // with request code 1001.
                                        startActivityForResult(Intent(requireContext(), LoginOrRegisterActivity::class.java), 1001)
                                    }
                                    "action_deal_order_list" -> {
                                        OrderH5Helper.dealAction(requireContext(), params)
                                    }
                                    "action_to_online_pay" -> {
                                        // The params map is handed unchanged to the payment flow
                                        // of OnSaleWebFragment.
                                        params?.let {
                                            (this@BaseWebFragment as OnSaleWebFragment).toOnlinePaymentActivity(params)
                                        }
                                    }
                                }
                            }
                        })
                        return true
                    }
                }
            } catch (e: Exception) {
                // Any failure while routing still returns true, so the URL is dropped rather than
                // loaded.
                e.printStackTrace()
                return true
            }
            LoganManager.wb_web(TAG, "actionShouldOverrideUrlLoading,url:$url")
            // Reached only by non-http schemes that no rule above claimed. These load in this
            // WebView.
            webView.loadUrl(url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The older String overload and the request overload below both route through
            // handleUrlLoading, so the rules are the same on every API level.
            return handleUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            return handleUrlLoading(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // An error that WebHelper does not absorb (returns false) switches to the error
            // layout.
            if (!WebHelper.onReceivedError(failingUrl, errorCode)) {
                showError()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageStartTime = System.currentTimeMillis()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (null != view && null != url) {
                // Images were blocked in initWebView and are re-enabled once the document has
                // finished.
                mWebView.settings.blockNetworkImage = false
                try {
                    LoganManager.wb_web(TAG, "onPageFinished,view:$view,url:$url")
                    ivProgress?.visibility = View.GONE
                    // A failure can come from the web_is_error view tag or from the title check.
                    // Either one sets isError before it is applied below.
                    if (true == mWebView.getTag(R.id.web_is_error) || !WebHelper.onReceivedTitle(mWebView.url, mWebView.title)) {
                        showError()
                    }
                    // If showError ran during the load, the error layout is shown and the WebView
                    // gone. The flag and the tag are then reset for the next load, for example a
                    // retry.
                    cslError?.visibility = if (isError) View.VISIBLE else View.GONE
                    mWebView.visibility = if (isError) View.GONE else View.VISIBLE
                    isError = false
                    mWebView.setTag(R.id.web_is_error, false)
                    // The entry is found by the WebView's own tag, not by key. Its pending script
                    // runs after every finished page, not just the first.
                    if (null != WebViewUtil.webDatas[view.tag]?.js) {
                        LoganManager.wb_web(TAG, "js待執行:${WebViewUtil.webDatas[view.tag]?.js}")
                        WebViewUtil.webDatas[view.tag]?.webView?.evaluateJavascript(WebViewUtil.webDatas[view.tag]?.js!!, null)
                    }
                    LoganManager.wb_web(TAG, "loading time:${System.currentTimeMillis() - pageStartTime}ms")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LoganManager.wb_web(TAG, "onPageFinished onFailure:${e.message}")
                }
            } else {
                LoganManager.wb_web(TAG, "onPageFinished webview or url is null")
            }
        }
    }

    /**
     * Posts params[1] as restaurantId. A response without data only shows its errorMsg. Code "1"
     * opens the restaurant with the last flag false, "-1" opens it with true, and any other code
     * does nothing.
     */
    fun checkOrderLimit(params: Array<out String>) {
        val reqUrl = SApplication.getNoApiRootServerAddress() + "api/order/checkOrderLimit"
        val builder: FormBody.Builder = FormBody.Builder()
        builder.add("restaurantId", params[1])
        val body: FormBody = builder.build()
        LoganManager.wb_web(TAG, "reqUrl:$reqUrl")
        LoganManager.wb_web(TAG, "params==>restaurantId:" + params[1])
        OkHttp3Utils.post(reqUrl, body)
            .subscribe({
                LoganManager.wb_web(TAG, "reqUrl:$reqUrl \nresult:$it")
                val checkTakeawayOrderLimit = GsonUtils.GsonToBean(it, CheckTakeawayOrderLimit::class.java)
                if (null == checkTakeawayOrderLimit.data) {
                    ToastUtils.showShort(checkTakeawayOrderLimit.errorMsg)
                    return@subscribe
                }

                val commentAllowCount = checkTakeawayOrderLimit.data?.allowreply!!
                val restaurantName = checkTakeawayOrderLimit.data?.restaurantName
                val restaurantId = checkTakeawayOrderLimit.data?.id.toString()
                val code = checkTakeawayOrderLimit.code
                // If the fragment detached while the request ran, the result is dropped.
                val ctx = context ?: return@subscribe
                if ("1" == code) {
                    RestaurantActivity.startRestaurantActivityFromOther(ctx, 1, restaurantId, restaurantName, commentAllowCount, false)
                } else if ("-1" == code) {
                    RestaurantActivity.startRestaurantActivityFromOther(ctx, 1, restaurantId, restaurantName, commentAllowCount, true)
                }
            }, { e ->
                e.printStackTrace()
                LoganManager.wb_web(TAG, "reqUrl:$reqUrl onFailure:${e.message}")
            })
    }

    /**
     * Only marks and swaps views. The flag stays set until onPageFinished consumes it.
     */
    fun showError() {
        isError = true
        cslError?.visibility = View.VISIBLE
        mWebView.visibility = View.GONE
    }

    override fun onDestroy() {
        LoganManager.wb_web(TAG, "onDestroy")
        // Releases the keyed WebView through WebViewUtil before the fragment finishes destroying.
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Called from onViewCreated right after initView, so subclasses can already use the found
     * views. The default does nothing.
     */
    open fun setStatusBarMarginTop() {

    }

    companion object {
        @JvmStatic
        fun newInstance(key: String) : BaseWebFragment {
            val webFragment = BaseWebFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            webFragment.arguments = bundle
            return webFragment
        }
    }
}
