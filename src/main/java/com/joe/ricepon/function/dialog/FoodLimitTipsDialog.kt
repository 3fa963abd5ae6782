/*
 * Shows a centered, cancelable tips dialog with a confirm button that only dismisses it. The
 * message is the given tips, or the restaurant_limit string when tips is an empty string. The
 * button is tinted with the color saved under App_Theme_Color in SPUtils, or with the resource
 * theme color when none is saved.
 */
package com.joe.ricepon.function.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R

class FoodLimitTipsDialog(context: Context?, var tips: String? = "") : AppCompatDialog(context) {

    private fun initView() {
        this.tips?.let {
            // Only a non-null empty tips is replaced; a null tips skips this block.
            if (!TextUtils.isEmpty(it).not()) {
                tips = ArmsUtils.getString(context, R.string.restaurant_limit)
            }
        }

        findViewById<TextView>(R.id.tv_content)?.run {
            text = tips
        }

        findViewById<TextView>(R.id.tv_confirm)?.run {
            val btnBg = GradientDrawable().apply {
                setColor(
                        SPUtils.get(
                                this@FoodLimitTipsDialog.context,
                                "App_Theme_Color",
                                ArmsUtils.getColor(this@FoodLimitTipsDialog.context, com.jaydenxiao.common.R.color.theme_color)
                        ) as Int
                )
                // The corners use the dp_32 dimension converted to pixels.
                cornerRadius =
                        ArmsUtils.getDimensPx(this@FoodLimitTipsDialog.context, com.jaydenxiao.common.R.dimen.dp_32).toFloat()
            }
            background = btnBg

            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initWindow() {
        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Removing the window background lets the layout's own background show across the full
            // width.
            setBackgroundDrawable(null)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_food_limit_tips)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initWindow()
        initView()
    }
}
