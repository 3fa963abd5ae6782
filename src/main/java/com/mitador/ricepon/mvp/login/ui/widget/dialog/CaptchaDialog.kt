/*
 * Shows a slider captcha in a dialog as wide as the screen minus a 30dp dimension, sized to its
 * content. When the CaptchaSeekBar reports completion, the dialog closes and then runs the
 * caller's callback; the close icon only dismisses, without the callback. onCreate sets the
 * content view before initWindow because initWindow looks up views in that layout.
 */
package com.mitador.ricepon.mvp.login.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import com.mitador.ricepon.mvp.login.ui.widget.CaptchaSeekBar
import com.joe.ricepon.R

class CaptchaDialog(
    context: Context,
    var callback: () -> Unit
) : Dialog(context) {

    private lateinit var seekBarCaptcha: CaptchaSeekBar

    private fun initWindow() {
        window?.setLayout(
            context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_30),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(null)

        seekBarCaptcha = findViewById(R.id.seek_bar_captcha)
        seekBarCaptcha.callback = (object : CaptchaSeekBar.Callback {
            override fun onCompleted() {
                // Dismissal comes first, so the callback runs with the dialog already closing.
                dismiss()
                callback.invoke()
            }
        })

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_captcha)
        // Back press can cancel the dialog, but outside taps cannot.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        initWindow()
    }
}
