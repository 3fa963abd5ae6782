/*
 * A text-view button for requesting a verification code that runs a 60-second countdown.
 * startTimer disables the button and starts a CountDownTimer whose ticks pass the seconds left to
 * changeText. When the countdown finishes, or stopTimer is called, the prompt text comes back and
 * changeState re-enables the button. changeState rebuilds the background on every call, using a
 * theme color read lazily from SPUtils. Detaching from the window calls stopTimer, so the
 * countdown does not outlive the view.
 */
package com.mitador.ricepon.mvp.my.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jaydenxiao.common.R
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils

class CaptchaButton : AppCompatTextView {
    private val paint by lazy {
        Paint()
    }

    private val themeColor: Int by lazy {
        // Uses the color saved under App_Theme_Color, or the theme_color resource if none is
        // saved; it is read once on first use, so later changes to the stored value are not seen.
        SPUtils.get(context, "App_Theme_Color", ContextCompat.getColor(context, R.color.theme_color)) as Int
    }
    private val alphaThemeColor: Int by lazy {
        Color.argb(0x99, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
    }
    private val rect: RectF by lazy {
        RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
    private var timer: CountDownTimer? = null
    private var radius = 2
    private var strokeWidth = 1
    var isTimerStarted = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Converts the dimension resources to pixels, replacing the defaults of 2 and 1 before
        // changeState draws the first background, which starts disabled.
        radius = context.resources.getDimensionPixelSize(R.dimen.dp_2)
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp_1)
        changeState(false)
    }

    /**
     * Clickable and enabled both follow the flag. Enabled gives theme-colored text and outline on
     * a transparent fill; disabled gives white text on a semi-opaque grey fill with a transparent
     * stroke.
     */
    fun changeState(isClickable: Boolean) {
        this.isClickable = isClickable
        this.isEnabled = isClickable
        this.setTextColor(if (isClickable) themeColor else ContextCompat.getColor(context, R.color.white))
        val shapeDrawable = GradientDrawable()
        shapeDrawable.cornerRadius = radius.toFloat()
        shapeDrawable.setStroke(strokeWidth, if (isClickable) themeColor else ContextCompat.getColor(context, android.R.color.transparent))
        shapeDrawable.setColor(
                if (isClickable) ContextCompat.getColor(context, android.R.color.transparent) else Color.argb(0x99, 0x80, 0x80, 0x80)
        )
        this.background = shapeDrawable
    }

    /**
     * @param downTime seconds left to show; 0 shows the verify code prompt
     */
    fun changeText(downTime: Int = 60) {
        this.text = if (downTime == 0) ArmsUtils.getString(context, com.joe.ricepon.R.string.get_verify_code) else String.format(
                "%ss", downTime
        )
    }

    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    fun startTimer() {
        // The timer is built once and reused, and each start() begins the full 60000 ms count
        // again.
        if (timer == null) {
            timer = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    isTimerStarted = false
                    changeText(0)
                    changeState(true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    isTimerStarted = true
                    // Integer division truncates, so 59400 ms left shows "59s".
                    changeText((millisUntilFinished / 1000).toInt())
                }
            }
        }
        isTimerStarted = true
        timer!!.start()
        changeState(false)
    }

    fun stopTimer() {
        isTimerStarted = false
        timer?.cancel()
        changeState(true)
        changeText(0)
    }
}
