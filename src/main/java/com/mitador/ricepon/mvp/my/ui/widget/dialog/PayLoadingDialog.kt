/*
 * A non-cancelable dialog shown while a payment is pending. onCreate sets the layout, sizes the
 * window, styles the views and starts a Timer that calls callback.refresh at once and then every 5
 * seconds. The close icon and the cancel button both go through cancelPay, which reports isReturn
 * to the callback and dismisses the dialog. isReturn also chooses the button label, back or cancel
 * pay. The timer is cancelled when the dialog leaves the window.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitador.ricepon.app.annotation.ClickLimit
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.util.ScreenUtils
import java.util.Timer
import java.util.TimerTask

class PayLoadingDialog(
    context: Context,
    val isReturn: Boolean,
    val callback: Callback
) : Dialog(context) {

    private var timer: Timer? = null

    /**
     * refresh is called on the Timer's background thread, not on the main thread.
     */
    interface Callback {
        fun isReturn(isReturn: Boolean)
        fun refresh()
    }

    /**
     * The Timer is dropped as well as cancelled, because a cancelled java.util.Timer rejects new
     * tasks; initTimer then creates a fresh one.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun initTimer() {
        if (timer == null) {
            timer = Timer()
        }
        // With a delay of 0 and a period of 5000 ms, refresh runs immediately and then at a fixed
        // rate of about every 5 seconds.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                callback.refresh()
            }
        }, 0, 5000)
    }

    private fun initView() {
        findViewById<ConstraintLayout>(R.id.csl_main)?.let {
            val shapeDrawable = GradientDrawable()
            shapeDrawable.setColor(Color.WHITE)
            shapeDrawable.cornerRadius = ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_10).toFloat()
            it.background = shapeDrawable
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { cancelPay() }

        findViewById<TextView>(R.id.tv_cancel_pay).apply {
            text = ArmsUtils.getString(this.context, if (isReturn) R.string.back else R.string.tv_cancel_pay)

            val shapeDrawable = GradientDrawable()
            shapeDrawable.cornerRadius = ArmsUtils.getDimensPx(this.context, com.jaydenxiao.common.R.dimen.dp_48).toFloat()
            shapeDrawable.setStroke(
                ArmsUtils.getDimensPx(this.context, com.jaydenxiao.common.R.dimen.dp_1),
                ArmsUtils.getColor(this.context, com.jaydenxiao.common.R.color.theme_color)
            )
            this.background = shapeDrawable

            this.setOnClickListener { cancelPay() }
        }

        findViewById<ImageView>(R.id.iv_loading)?.startAnimation(
            AnimationUtils.loadAnimation(
                context, R.anim.anim_rotate
            )
        )
    }

    private fun initWindow() {
        val paddingValue = ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_26)
        window?.apply {
            setBackgroundDrawable(null)
            // The width is the screen width minus dp_26 on each side; for example, a 1080 px
            // screen with 78 px padding gives 924 px.
            setLayout(
                ScreenUtils.getScreenWidth(this@PayLoadingDialog.context) - 2 * paddingValue,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // Neither back press nor outside touches dismiss the dialog, so the user can close it only
        // through the close icon or the cancel button.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_loading)
        initWindow()
        initView()
        initTimer()
    }

    override fun onDetachedFromWindow() {
        cancelTimer()
        super.onDetachedFromWindow()
    }

    @ClickLimit(limit = 800L)
    private fun cancelPay() {
        callback.isReturn(isReturn)
        dismiss()
    }
}
