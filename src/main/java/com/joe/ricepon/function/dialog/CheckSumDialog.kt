/*
 * Shows a checksum-entry dialog whose code view reports each finished entry to the caller's
 * callback; the caller flags a wrong entry through showError. onCreate inflates the layout before
 * initWindow and initView because the lazy view fields look themselves up in that layout on first
 * use. showError(true) empties both the code view and currentContent, then shows the error text
 * and a bordered background. showError(false), also used when the code view resets its error,
 * restores the normal hint and a plain background.
 */
package com.joe.ricepon.function.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.function.customview.VerificationCodeView
import com.joe.ricepon.util.ScreenUtils
import com.joe.ricepon.R

class CheckSumDialog(val mContext: Context, val callback: (content: String) -> Unit) :
    Dialog(mContext) {

    private val viewBg: View by lazy { findViewById(R.id.view_bg) }
    private val tvTextError: TextView by lazy { findViewById(R.id.tv_text_error) }
    private val vcView: VerificationCodeView by lazy { findViewById(R.id.vc_view) }
    /**
     * Last completed entry. It is emptied whenever an error is shown.
     */
    private var currentContent = ""

    private fun initView() {
        showError(false)
        vcView.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun resetError() {
                showError(false)
            }

            override fun onComplete(content: String?) {
                LoganManager.w_code(javaClass.simpleName, "校驗碼輸入內容:${content}")
                // A null entry is neither stored nor passed to the callback.
                content?.let { currentContent = it }
                content?.let { callback.invoke(it) }
            }
        })
    }

    private fun initWindow() {
        window?.run {
            // The width is the screen width less 70dp. For example, a 1080px screen at 3x density
            // gives 1080 - 210 = 870px.
            val width = ScreenUtils.getScreenWidth(mContext) - ArmsUtils.dip2px(mContext, 70f)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Dropping the window background leaves only the rounded view_bg drawable visible.
            setBackgroundDrawable(null)
        }
    }


    fun showError(isError: Boolean) {
        if (isError) {
            vcView.clearAllTextContent()
            currentContent = ""
        }
        this.tvTextError?.run {
            if (isError) {
                if (currentContent.isEmpty()) {
                    this.setTextColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_color))
                    this.text = ArmsUtils.getString(mContext, R.string.tv_checksum_error_tips)
                } else {
                    this.setTextColor(ArmsUtils.getColor(mContext, R.color.color_3c))
                    this.text = ArmsUtils.getString(mContext, R.string.tv_fix_req_checksum)
                }
            } else {
                this.setTextColor(ArmsUtils.getColor(mContext, R.color.color_3c))
                this.text = ArmsUtils.getString(mContext, R.string.tv_fix_req_checksum)
            }
        }
        // A fresh drawable is built on every call, so the stroke from an earlier error disappears
        // once showError(false) runs.
        viewBg.background = GradientDrawable().apply {
            setColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.white))
            cornerRadius = ArmsUtils.dip2px(mContext, 10f).toFloat()
            // An error call has just emptied currentContent, so every error call gets the 2dp
            // theme-colored border.
            if (isError && currentContent.isEmpty()) {
                setStroke(
                    ArmsUtils.dip2px(mContext, 2f),
                    ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_color)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_checksum)
        initWindow()
        initView()
    }

}
