/*
 * Shows a full-width notice that closes itself five seconds after creation. Unless
 * isFinishActivity is false, it also finishes the owning Activity. A non-empty tips replaces the
 * layout's title text, and the title that is shown is logged. The pending close runs on a
 * main-thread handler and is cancelled when the dialog leaves its window.
 */
package com.joe.ricepon.function.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.jess.arms.logan.LoganManager
import com.joe.ricepon.util.ScreenUtils
import com.joe.ricepon.R

class NoSupportDialog(
    val context: Activity, private val tips: String? = "", private val isFinishActivity: Boolean = true
) : Dialog(context) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private fun initWindow() {
        window?.run {
            setBackgroundDrawable(null)
            setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_no_support)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        initWindow()
        this@NoSupportDialog.tips?.let {
            if (it.length > 0) {
                this@NoSupportDialog.tvTitle.text = it
            }
        }
        LoganManager.w_scan("顯示彈窗:${tvTitle.text}")

        // The delay is 5000 ms. The check below skips both dismiss and finish if the Activity is
        // already finishing or destroyed.
        handler.postDelayed({
            // 确保 Activity 未被销毁再执行操作
            if (!this@NoSupportDialog.context.isFinishing && !this@NoSupportDialog.context.isDestroyed) {
                this@NoSupportDialog.dismiss()
                if (this@NoSupportDialog.isFinishActivity) {
                    this@NoSupportDialog.context.finish()
                }
            }
        }, 5000)
    }

    override fun onDetachedFromWindow() {
        // Passing null clears every pending callback, so a dialog the user closes early cannot
        // later finish the Activity.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

}
