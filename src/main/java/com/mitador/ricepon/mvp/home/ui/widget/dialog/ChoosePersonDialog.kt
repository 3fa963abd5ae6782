/*
 * A non-cancelable dialog for choosing how many people are dining. A three-column grid of presets
 * and the add and reduce buttons all write into tvNumber, whose text holds the chosen count.
 * Confirm parses that text to an Int, passes it to callback, then dismisses. A theme color read
 * from SPUtils, falling back to a resource color, tints the add button, the confirm bar and the
 * grid items.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.util.ScreenUtils

/**
 * 选择用餐人数
 */
class ChoosePersonDialog(
    val mContext: Context,
    val callback: (num: Int) -> Unit
) : Dialog(mContext) {

    /**
     * Lazy lookups only work after setContentView has run in onCreate; before that findViewById
     * returns null and the !! throws.
     */
    private val rvList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_list)!! }
    private val tvAdd: TextView by lazy { findViewById<TextView>(R.id.tv_add)!! }
    private val tvReduce: TextView by lazy { findViewById<TextView>(R.id.tv_reduce)!! }
    private val tvNumber: TextView by lazy { findViewById<TextView>(R.id.tv_number)!! }
    private val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_confirm)!! }
    /**
     * Presets "1" to "9", so a grid position maps to the value position + 1.
     */
    private val numList by lazy {
        (1..9).map { it.toString() }.toMutableList()
    }
    /**
     * The as Int cast throws if the stored preference is not an Int.
     */
    private val themeColor =
        SPUtils.get(
            mContext,
            "App_Theme_Color",
            ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_color)
        ) as Int
    private val adapter: PersonAdapter by lazy {
        PersonAdapter().apply {
            // Refreshes the previous and the new row so only the tapped one gets the theme stroke,
            // e.g. tapping position 4 sets tvNumber to "5".
            setOnItemClickListener { _, _, position ->
                oldPos = checkPos
                checkPos = position
                notifyItemChanged(oldPos)
                notifyItemChanged(checkPos)
                tvNumber.text = numList[position]
            }
            setNewData(numList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, which first touches the lazy views.
        setContentView(R.layout.dialog_choose_person)
        initWindow()
        initView()
    }

    private fun initWindow() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawable(null)
            val sideSpace =
                ArmsUtils.getDimensPx(mContext, com.jaydenxiao.common.R.dimen.dp_50)
            // Width is the screen width minus the dp_50 dimension, and -2 is wrap-content height.
            setLayout(ScreenUtils.getScreenWidth(mContext) - sideSpace, -2)
        }
    }

    private fun initView() {
        val gd = GradientDrawable()
        gd.setColor(themeColor)
        gd.shape = GradientDrawable.OVAL
        tvAdd.background = gd
        tvConfirm.setBackgroundColor(themeColor)

        tvConfirm.setOnClickListener {
            callback(tvNumber.text.toString().toInt())
            dismiss()
        }

        tvReduce.setOnClickListener {
            val count = tvNumber.text.toString().toInt()
            val reduceCount = count - 1
            // Clamps at 1, so reducing "1" keeps "1".
            tvNumber.text = "${if (reduceCount < 1) 1 else reduceCount}"
        }

        tvAdd.setOnClickListener {
            val count = tvNumber.text.toString().toInt()
            val reduceCount = count + 1
            // Clamps at 999. Add and reduce change only the text, so the grid highlight stays on
            // the last tapped preset.
            tvNumber.text = "${if (reduceCount > 999) 999 else reduceCount}"
        }
        rvList.layoutManager = GridLayoutManager(mContext, 3)
        rvList.adapter = adapter
    }

    inner class PersonAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_btn_person) {

        var oldPos: Int = 0
        /**
         * Starts at 0, so preset "1" is outlined until another preset is tapped.
         */
        var checkPos: Int = 0

        override fun convert(holder: BaseViewHolder, item: String) {
            val tvNum = holder.getView<TextView>(R.id.tv_num)
            tvNum?.apply {
                setTextColor(themeColor)
                text = item

                val radius =
                    ArmsUtils.getDimensPx(mContext, com.jaydenxiao.common.R.dimen.dp_12)
                val strokeSize =
                    ArmsUtils.getDimensPx(mContext, com.jaydenxiao.common.R.dimen.dp_1)

                val gd = GradientDrawable()
                gd.setCornerRadius(radius.toFloat())
                // The row whose adapter position equals checkPos gets a theme-colored stroke, and
                // all others get color_ee.
                val strokeColor =
                    if (holder.adapterPosition == this@PersonAdapter.checkPos) themeColor else ArmsUtils.getColor(
                        mContext, R.color.color_ee
                    )
                gd.setStroke(strokeSize, strokeColor)
                background = gd
            }
        }
    }
}
