/*
 * Shows one announcement text in a dialog with a close icon and two round dots. The dialog is as
 * wide as the screen minus a side margin.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.util.ScreenUtils

class AnnouncementDialog(
    context: Context,
    val content: String
) : Dialog(context) {

    /**
     * Views are looked up lazily and asserted non-null, so they can be touched only after
     * setContentView in onCreate; earlier access throws.
     */
    private val viewPoint1 by lazy { findViewById<View>(R.id.view_point1)!! }
    private val viewPoint2 by lazy { findViewById<View>(R.id.view_point2)!! }
    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close)!! }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_announcement)
        initWindow()
        initView()
    }

    private fun initView() {
        ivClose.setOnClickListener { dismiss() }

        // One drawable instance backs both dots, so any later change to it shows on both.
        val pointBg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ArmsUtils.getColor(context, R.color.color_cc))
        }
        viewPoint1.background = pointBg
        viewPoint2.background = pointBg
        tvContent.text = content
    }

    private fun initWindow() {
        window?.apply {
            setBackgroundDrawable(null)
            val dialogContext = this@AnnouncementDialog.context
            val sidePadding = ArmsUtils.getDimensPx(dialogContext, com.jaydenxiao.common.R.dimen.dp_27)
            // The dp_27 margin is subtracted from both sides. For example, a 1080 px screen with
            // an 81 px margin gives a 918 px wide dialog, and the height wraps the content.
            val dialogWidth = ScreenUtils.getScreenWidth(dialogContext) - sidePadding * 2
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
