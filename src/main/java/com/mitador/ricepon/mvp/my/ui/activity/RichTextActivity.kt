/*
 * Shows an HTML string from the intent inside a web view under a titled toolbar. enterActivity
 * puts the title and content extras, and onCreate sets the layout before initData reads them.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar
import com.jess.arms.logan.LoganManager
import com.joe.ricepon.R
import com.joe.ricepon.common.BaseActivity
import com.joe.ricepon.util.initWebView

class RichTextActivity : BaseActivity() {

    /**
     * Lazy, so the view is looked up on first use, which must come after setContentView.
     */
    private val webView by lazy { findViewById<WebView>(R.id.web_view) }

    private val titleBar by lazy { findViewById<MyAppToolbar>(R.id.title_bar) }

    companion object {
        @JvmStatic
        fun enterActivity(context: Context, title: String?, content: String?) {
            Intent(context, RichTextActivity::class.java).apply {
                this.putExtra("title", title)
                this.putExtra("content", content)
                context.startActivity(this)
            }
        }
    }

    /**
     * Each extra is optional. With no title the toolbar is never set up, and with no content the
     * web view stays empty.
     */
    private fun initData() {
        intent?.getStringExtra("title")?.apply {
            titleBar.initDefault(this@RichTextActivity, getThemeColor(), this)
        }
        intent?.getStringExtra("content")?.apply {
            try {
                webView.initWebView()
                webView.loadDataWithBaseURL(null, this, "text/html", "utf-8", null)
            } catch (th: Throwable) {
                LoganManager.w_code(TAG, "協議富文本解析失敗:$th")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rich_text)
        initData()
    }
}
