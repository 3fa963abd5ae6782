/*
 * Slider captcha: a thumb image is dragged horizontally and its left margin drives the width of a
 * progress image behind it. After the first layout, a posted block sizes the thumb and fixes the
 * margin range at [width/6, width − thumb width]. Touch moves clamp the margin to that range and
 * fire callback at the right end. Release or cancel springs the thumb back to the minimum with an
 * animation, which the next touch-down cancels through the shared animator field.
 */
package com.mitador.ricepon.mvp.login.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.joe.ricepon.R

class CaptchaSeekBar : FrameLayout {
	/**
	 * Kept so ACTION_DOWN can stop a spring-back that is still running.
	 */
	private var animator: ValueAnimator? = null
	private var downX: Float = 0f//按下的X坐标
	private var thumbHalfWidth: Int = 0//滑块宽的一半
	private var maxLeftMargin: Int = 0//左间距的最大值
	private var minLeftMargin: Int = 0//左间距的最小值
	/**
	 * Reading it before assignment throws, which is why the touch handler checks isInitialized
	 * first.
	 */
	lateinit var callback: Callback//滑到最右时的回调
	
	interface Callback {
		fun onCompleted()
	}
	
	constructor(context: Context) : super(context) {
		initView(context)
	}
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(context)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initView(context)
	}
	
	private fun endAnim() {
		animator?.cancel()
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private fun initView(context: Context) {
		val view = LayoutInflater.from(context).inflate(R.layout.view_captcha, this, true)
		val ivThumb: ImageView = view.findViewById(R.id.iv_thumb)
		val ivProgress: ImageView = view.findViewById(R.id.iv_progress)
		ivThumb.isFocusable = true
		ivThumb.isClickable = true
		//视图绘制完成后的大小已确定，这时设置滑块的宽度，以及获取左间距的范围
		view.post {
			(ivThumb.layoutParams as ConstraintLayout.LayoutParams).run {
				width = measuredHeight//把滑块的宽度设置成self的高度
			}
			thumbHalfWidth = ivThumb.width / 2
			maxLeftMargin = view.width - ivThumb.width
			minLeftMargin = view.width / 6
			(ivThumb.layoutParams as ConstraintLayout.LayoutParams).leftMargin = minLeftMargin
			ivThumb.requestLayout()
			updateProgress(ivProgress, ivThumb)
		}
		ivThumb.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					endAnim()
					downX = event.x
				}
				MotionEvent.ACTION_MOVE -> {//更新滑块左间距
					val layoutParams = ivThumb.layoutParams as ConstraintLayout.LayoutParams
					// event.x is relative to the thumb, which moves with each margin change, so
					// only the offset from downX is added. With margin 100, downX 20 and x 35, d
					// becomes 115.
					val d = layoutParams.leftMargin + (event.x - downX).toInt()
					layoutParams.leftMargin =
						if (maxLeftMargin < d) maxLeftMargin
						else if (minLeftMargin > d) minLeftMargin
						else d
					ivThumb.requestLayout()
					updateProgress(ivProgress, ivThumb)
					// Every move event that lands on the maximum calls onCompleted, so further
					// moves held at the right end call it again.
					if (maxLeftMargin == layoutParams.leftMargin && this::callback.isInitialized) {
						callback.onCompleted()
					}
				}
				MotionEvent.ACTION_CANCEL -> {
					startAnim(ivThumb, ivProgress)
				}
				MotionEvent.ACTION_UP -> {
					startAnim(ivThumb, ivProgress)
				}
			}
			//一定要返回false，返回true事件会被拦截
			false
		}
	}
	
	/**开启回弹动画*/
	private fun startAnim(ivThumb: ImageView, ivProgress: ImageView) {
		val lp = ivThumb.layoutParams as ConstraintLayout.LayoutParams
		val start = lp.leftMargin//当前左间距
		// At the maximum (completed) or the minimum there is nothing to spring back, so the thumb
		// stays where it is.
		if (maxLeftMargin > start && minLeftMargin < start) {//最大左间距>当前左间距>最小左间距时需要执行的动画
			animator = ValueAnimator.ofInt(start, minLeftMargin).apply {
				// The duration scales with the current margin, not with the distance travelled.
				// With margin 300, max 560 and min 60, it is 300/500*500 = 300 ms.
				duration = (lp.leftMargin.toFloat() / (maxLeftMargin - minLeftMargin) * 500).toLong()//时长与当前左间距成正比
				interpolator = AccelerateInterpolator()
				addUpdateListener {
					//更新滑块左间距
					lp.leftMargin = it.animatedValue as Int
					ivThumb.requestLayout()
					updateProgress(ivProgress, ivThumb)
				}
				start()
			}
		} else {
			animator?.cancel()
		}
	}
	
	/**更新进度条宽度*/
	private fun updateProgress(ivProgress: ImageView, ivThumb: ImageView) {
		(ivProgress.layoutParams as ConstraintLayout.LayoutParams).let {
			// Adding half the thumb width makes the bar end at the thumb's centre. Margin 60 with
			// half-width 20 gives 80. Layout params that are not margin params count as 0.
			it.width = ((ivThumb.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + thumbHalfWidth
		}
	}
}
