/*
 * Binds a sectioned food menu in a RecyclerView. Header rows show a section title, and content
 * rows show one food with its image or ad image, name, description, times, prices, sold count and
 * add and reduce controls. A full bind in convert lays out the row and then picks one of four
 * button states (disabled, view-only, sold out or normal) from menuType, restaurantExplanation and
 * the food's flags. The payload bind for notifyFoodNum replays only the count and that choice of
 * state. Taps and repeating long presses re-read the food from data at the holder's current
 * position and post add or reduce events on EventBus, so counts are never changed here.
 */
package com.mitador.ricepon.mvp.home.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.utils.MoneyUtils
import com.mitador.ricepon.app.utils.glide.GlideUtils
import com.mitador.ricepon.mvp.home.model.bean.FoodSection
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood
import com.mitador.ricepon.mvp.home.model.event.FoodAddDeleteOpeartEvent
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseMealsDialog
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.view.LongClickButton
import org.simple.eventbus.EventBus

/**
 * Header rows always use choose_meals_food_header, and content rows use contentLayoutId.
 * isDoubleColumn switches many bindings between two layouts, which must supply the
 * double-column-only views such as fl_bottom_right_add, iv_sold_out and cl_btn_layout.
 * showFoodLimitTipsAction runs whenever an add is refused because the food is at its limit or not
 * editable.
 */
class FoodSectionAdapter(
    data: MutableList<FoodSection>? = null,
    private val showFoodLimitTipsAction: () -> Unit,
    private val contentLayoutId: Int,
    private val isDoubleColumn: Boolean
) : BaseSectionQuickAdapter<FoodSection, BaseViewHolder>(
    R.layout.choose_meals_food_header, contentLayoutId, data
) {
    private val TAG = FoodSectionAdapter::class.java.simpleName

    /**
     * Set to the view that triggered the most recent accepted add, from either a click or a
     * repeating long press.
     */
    private var view: View? = null

    /**
     * Holds at most one dialog: showChooseMealsDialog cancels and replaces it before opening a new
     * one.
     */
    var chooseMealsDialog: ChooseMealsDialog? = null

    // 餐厅语
    private var restaurantExplanation: String? = null

    /**
     * Not read in binding; it is only passed through to ChooseMealsDialog. The setter does not
     * refresh rows.
     */
    private var openStatus: Int = 0
    /**
     * Value 2 together with isTimeOut == 1 hides every add and reduce control, and value 4 puts
     * every row in the disabled state. The setter does not refresh, so a change shows only on rows
     * bound afterwards.
     */
    private var menuType: Int = 0

    /**
     * Payload key: notifying an item with this string takes the partial convert path, which
     * refreshes only the count and buttons.
     */
    val notifyFoodNum = "notifyFoodNum"

    /**
     * A single drawable instance is shared as the add-button background across all rows that use
     * the theme colour.
     */
    private val themeBg: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(ArmsUtils.getColor(context, com.jaydenxiao.common.R.color.theme_color))
            this.shape = GradientDrawable.OVAL
        }
    }
    /**
     * The theme colour, resolved once and passed to ChooseMealsDialog.
     */
    private val color: Int by lazy {
        ArmsUtils.getColor(context, com.jaydenxiao.common.R.color.theme_color)
    }
    /**
     * Read once from shared preferences under "isTimeOut", defaulting to 0, and cached for the
     * adapter's lifetime. A later change to the stored value is not seen by this adapter.
     */
    private val isTimeOut: Int by lazy {
        SPUtils.get(context, "isTimeOut", 0) as Int
    }

    init {
        // Registers the food image as a child-click view with the base adapter. updateFoodImage
        // also sets its own click listener on the same view at each bind.
        addChildClickViewIds(R.id.imagemeal)
    }

    /**
     * A non-empty explanation puts every row into the disabled state, so all rows are rebound at
     * once.
     */
    fun setRestaurantExplanation(explanation: String?) {
        restaurantExplanation = explanation
        notifyDataSetChanged()
    }

    fun setOpenStatus(openStatus: Int) {
        this.openStatus = openStatus
    }

    fun setMenuType(menuType: Int) {
        this.menuType = menuType
    }

    override fun convertHeader(helper: BaseViewHolder, item: FoodSection) {
        // Header rows show only the section title from FoodSection.header.
        helper.setText(R.id.sticky_list_item_title, item.header)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: FoodSection) {
        // Assumes the adapter's context is a FragmentActivity. Clearing focus on each bind keeps a
        // focused input elsewhere in the screen from holding focus while rows are rebound.
        val activity = context as FragmentActivity
        activity.currentFocus?.clearFocus()
        // Returns before any view is touched, so a content row without a foodBean keeps whatever a
        // recycled holder last showed.
        if (item.foodBean == null) return

        // Single-column rows get a 5dp top gap, except directly below a header, where the gap is
        // 0. For example, a food at position 3 whose position 2 is a header gets margin 0, and one
        // after another food gets dp_5.
        if (!isDoubleColumn) {
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = if (data[holder.adapterPosition - 1].isHeader) {
                0
            } else {
                ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_5)
            }
            itemView.layoutParams = layoutParams
        }

        val food = item.foodBean!!
        val ivFood = holder.getView<ImageView>(R.id.imagemeal)
        updateFoodImage(ivFood, food, holder)
        updateAdImage(food, ivFood, holder)
        // updateFoodNum sets a baseline button visibility here. The state chosen further down
        // (time-out, disabled, view-only, sold out or normal) may then override it, so this order
        // matters.
        updateFoodNum(food, holder)
        updateFoodName(food, holder)
        updateFoodDesc(food, holder)
        // With no begin time, the start text is cleared and the "zhi" separator between the two
        // times is hidden.
        if (TextUtils.isEmpty(food.beginTime).not()) {
            holder.setText(R.id.starttime, food.beginTime)
            holder.setGone(R.id.zhi, false)
        } else {
            holder.setText(R.id.starttime, "")
            holder.setGone(R.id.zhi, true)
        }
        if (TextUtils.isEmpty(food.endTime).not()) {
            holder.setText(R.id.endtime, food.endTime)
        } else {
            holder.setText(R.id.endtime, "")
        }
        updateOriginPrice(holder, food)
        holder.setText(R.id.txtnowprice, MoneyUtils.getPlainString(food.price))
        // This only seeds the sold label. Except under menuType 4, the totalSold branch below sets
        // the label again.
        if (food.isSold == 0) {
            holder.setVisible(R.id.sold, false)
        } else {
            holder.setVisible(R.id.sold, true)
        }
        holder.getView<View>(R.id.txtadd).background = themeBg
        // A timed-out menu of type 2 hides both the add group and the counter group; 8 is
        // View.GONE.
        if (menuType == 2 && isTimeOut == 1) {
            setBtnVisibility(holder, 8, 8)
        }

        // Menu type 4 skips the sold count and never attaches the click listeners. In
        // double-column, the bottom-right add frame is also hidden after restaurantDisableUi may
        // have shown it.
        if (menuType == 4) {
            restaurantDisableUi(holder, food)
            if (isDoubleColumn) {
                holder.setGone(R.id.fl_bottom_right_add, true)
            }
        } else {
            // Shows the formatted total sold only when it is positive; a total of 0 hides the
            // label.
            if (food.totalSold > 0) {
                val formatString = String.format(context.getString(R.string.sold_count), food.totalSold)
                holder.setText(R.id.sold, formatString)
            } else {
                holder.setVisible(R.id.sold, false)
            }

            // An empty explanation allows ordering. The checks run in a fixed order: invisible ==
            // 3 (view-only) wins over sold out, which wins over normal. Listeners are attached in
            // all three cases, and each handler checks the food's state again when it fires.
            if (TextUtils.isEmpty(restaurantExplanation)) {
                if (food.invisible == 3) {  // 可以看，不能加购物车
                    foodCannotClickUi(holder)
                } else if (food.isSoldOut) {
                    stopFoodUi(holder, food)
                } else {
                    normalFoodUi(food, holder)
                }
                btnClickListener(holder)
            } else {
                // A non-empty explanation disables the row just as menu type 4 does, but the sold
                // count set above stays.
                restaurantDisableUi(holder, food)
            }
        }
    }

    /**
     * The partial refresh reacts only to the notifyFoodNum payload. It updates the count and the
     * buttons for the food's current state without reloading images or layout.
     */
    override fun convert(holder: BaseViewHolder, item: FoodSection, payloads: List<Any>) {
        // Listeners are not rebound on this path. Handlers set in the last full bind stay
        // attached, except where restaurantDisableUi clears them.
        super.convert(holder, item, payloads)
        if (item.foodBean == null) return
        // 刷新食品的数据
        if (payloads.contains(notifyFoodNum)) {
            val food = item.foodBean!!
            updateFoodNum(food, holder)
            if (menuType == 2 && isTimeOut == 1) {
                setBtnVisibility(holder, 8, 8)
            }
            // This merges the two disabled cases of the full bind, menu type 4 and a non-empty
            // explanation, into one branch. It then applies the same priority as the full bind:
            // view-only, then sold out, then normal.
            if (menuType == 4 || !TextUtils.isEmpty(restaurantExplanation)) {
                restaurantDisableUi(holder, food)
                if (menuType == 4 && isDoubleColumn) {
                    holder.setGone(R.id.fl_bottom_right_add, true)
                }
            } else if (food.invisible == 3) {
                foodCannotClickUi(holder)
            } else if (food.isSoldOut) {
                stopFoodUi(holder, food)
            } else {
                normalFoodUi(food, holder)
            }
        }
    }

    /**
     * Every handler reads the food from data at bindingAdapterPosition when it fires, not when the
     * row was bound. A recycled or moved holder therefore always acts on the item it currently
     * shows.
     */
    private fun btnClickListener(holder: BaseViewHolder) {
        // A repeating long press on add skips sold-out food. It adds only when the add icon is
        // editable and the reached-limit icon is not showing; otherwise it runs the limit tips
        // callback, once per repeat.
        holder.getView<LongClickButton>(R.id.addClick).setLongClickRepeatListener { view ->
            if (!isPositionValid(holder)) return@setLongClickRepeatListener
            val food = data[holder.bindingAdapterPosition].foodBean!!
            if (food.isSoldOut) return@setLongClickRepeatListener
            if (data[holder.bindingAdapterPosition].foodBean!!.isAddIconEditable && !data[holder.bindingAdapterPosition].foodBean!!.isShowReachedLimitIcon) {
                this.view = view
                addFood(holder)
            } else {
                showFoodLimitTipsAction.invoke()
            }
        }
        // On a repeating long press on reduce, a count of 1 hides the minus, its hit area and the
        // number before posting the last reduce. A count of 0 posts nothing.
        holder.getView<LongClickButton>(R.id.reduceClick).setLongClickRepeatListener {
            if (!isPositionValid(holder)) return@setLongClickRepeatListener
            val food = data[holder.bindingAdapterPosition].foodBean!!
            val foodNum = food.count
            if (foodNum == 1) {
                holder.setGone(R.id.txtsub, true)
                holder.setGone(R.id.reduceClick, true)
                holder.setGone(R.id.txtnum, true)
            }
            if (foodNum > 0) {
                reduceFood(holder)
            }
        }
        holder.getView<View>(R.id.addClick).setOnClickListener {
            clickAddFood(holder, it)
        }
        // In double-column, the bottom-right add frame goes through the same add path as the add
        // button.
        if (isDoubleColumn) {
            holder.getView<View>(R.id.fl_bottom_right_add).setOnClickListener {
                clickAddFood(holder, it)
            }
        }
        holder.getView<View>(R.id.reduceClick).setOnClickListener {
            clickReduceFood(holder)
        }
    }

    @ClickLimit(limit = 300L)
    private fun clickAddFood(holder: BaseViewHolder, v: View) {
        if (!isPositionValid(holder)) return
        LoganManager.wb_order(TAG, "添加食品")
        val food = data[holder.bindingAdapterPosition].foodBean!!
        if (food.isSoldOut) {
            LoganManager.wb_order(TAG, "添加食品,食品售罄")
            return
        }
        if (data[holder.bindingAdapterPosition].foodBean!!.isAddIconEditable && !data[holder.bindingAdapterPosition].foodBean!!.isShowReachedLimitIcon) {
            view = v
            addFood(holder)
        } else {
            LoganManager.wb_order(TAG, "添加食品,已達到最大限制數量!")
            showFoodLimitTipsAction.invoke()
        }
    }

    @ClickLimit(limit = 300L)
    private fun clickReduceFood(holder: BaseViewHolder) {
        if (!isPositionValid(holder)) return
        LoganManager.wb_order(TAG, "減少食品")
        val food = data[holder.bindingAdapterPosition].foodBean!!
        val foodNum = food.count
        if (foodNum == 1) {
            holder.setVisible(R.id.txtsub, false)
            holder.setVisible(R.id.reduceClick, false)
            holder.setVisible(R.id.txtnum, false)
            holder.setVisible(R.id.shadow_bg, false)
        }
        if (foodNum > 0) {
            reduceFood(holder)
        }
    }

    /**
     * Set meals (isTC == 2) post "add_set_food" and every other food posts "add". Both post one
     * unit with the food to the "food_add_delete_operate_event" tag.
     */
    private fun addFood(holder: BaseViewHolder) {
        // 判断当前是否是valid的索引
        if (!isPositionValid(holder)) return
        val food = data[holder.bindingAdapterPosition].foodBean!!
        if (food.isTC == 2) {
            EventBus.getDefault().post(FoodAddDeleteOpeartEvent("add_set_food", 1, food), "food_add_delete_operate_event")
        } else {
            EventBus.getDefault().post(FoodAddDeleteOpeartEvent("add", 1, food), "food_add_delete_operate_event")
        }
    }

    /**
     * Always posts a "reduce" of one unit; the caller has already checked that the count is
     * positive.
     */
    private fun reduceFood(holder: BaseViewHolder) {
        // 判断当前是否是valid的索引
        if (!isPositionValid(holder)) return
        val food = data[holder.bindingAdapterPosition].foodBean!!
        EventBus.getDefault().post(FoodAddDeleteOpeartEvent("reduce", 1, food), "food_add_delete_operate_event")
    }

    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not bound to an
     * item, so this fails for detached holders as well as for stale indices.
     */
    private fun isPositionValid(holder: BaseViewHolder) = holder.bindingAdapterPosition in data.indices

    /**
     * Slides the view right by its own width, from 0 to 1.0 of itself, over 500 ms, with no
     * vertical move.
     */
    private fun getHiddenAnimation(): Animation {
        val set = AnimationSet(true)
        set.addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )
        )
        set.duration = 500L
        return set
    }

    /**
     * Slides the view in from two of its own widths to the right back to rest, over 1000 ms.
     */
    private fun getShowAnimation(): Animation {
        val set = AnimationSet(true)
        set.addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )
        )
        set.duration = 1000L
        return set
    }

    /**
     * 食品不可点
     */
    private fun foodCannotClickUi(holder: BaseViewHolder) {
        // View-only food: the add group and the counter group are both gone (8 = View.GONE), and
        // the shadow overlay is shown.
        setBtnVisibility(holder, 8, 8)
        holder.setVisible(R.id.shadow_bg, true)
        if (isDoubleColumn) {
            holder.setGone(R.id.fl_bottom_right_add, true)
        }
    }

    /**
     * 食品可点
     */
    private fun normalFoodUi(food: RestaurantInfoAndFood.FoodBean.FoodsBean, holder: BaseViewHolder) {
        // 展示达到限制的图标
        if (food.isShowReachedLimitIcon) {
            holder.setGone(R.id.iv_reached_limit, false)
        } else {
            holder.setGone(R.id.iv_reached_limit, true)
        }

        // 是否可编辑
        if (food.isAddIconEditable) {
            setAddButtonText(food, holder.getView(R.id.txtadd))
            holder.getView<View>(R.id.txtadd).background = themeBg
        } else {
            setAddButtonText(food, holder.getView(R.id.txtadd))
            holder.getView<View>(R.id.txtadd).setBackgroundResource(R.drawable.shape_bg_add_gray)
        }
        holder.setGone(R.id.text_sell_out, true)

        if (isDoubleColumn) {
            holder.setGone(R.id.iv_sold_out, true)

            // Works out to isTC == 0 || count != 0. For example, isTC 1 with count 0 gives false,
            // so the bottom-right add frame is shown with shape_bg_add. isTC 0 gives true, so the
            // frame is gone.
            val isShowPlusButton = !(food.isTC != 0 && (food.isTC == 0 || food.count == 0))
            holder.setGone(R.id.fl_bottom_right_add, isShowPlusButton)
            if (!isShowPlusButton) {
                holder.setBackgroundResource(R.id.tv_bottom_right_add, R.drawable.shape_bg_add)
            }

            // 数字减号按钮显示
            val addernum = if (food.count == 0 && TextUtils.isEmpty(food.adImage)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setBtnVisibility(holder, addernum, holder.getView<View>(R.id.txtsub).visibility)

            // 底部黑色阴影
            if (food.count == 0 && !food.isSoldOut) {
                holder.setGone(R.id.shadow_bg, true)
            } else {
                holder.setVisible(R.id.shadow_bg, true)
            }
        } else {
            holder.setGone(R.id.shadow_bg, true)
        }
    }

    /**
     * Clears click and long-press listeners on add, reduce and the shadow, so a recycled row
     * cannot keep handlers from an earlier normal bind. The add text is still set, on a gray
     * background.
     */
    private fun restaurantDisableUi(holder: BaseViewHolder, food: RestaurantInfoAndFood.FoodBean.FoodsBean) {
        holder.setGone(R.id.sold, true)
        holder.getView<LongClickButton>(R.id.addClick).setOnClickListener(null)
        holder.getView<LongClickButton>(R.id.addClick).setLongClickRepeatListener(null)

        holder.getView<LongClickButton>(R.id.reduceClick).setOnClickListener(null)
        holder.getView<LongClickButton>(R.id.reduceClick).setLongClickRepeatListener(null)
        holder.getView<View>(R.id.shadow_bg).setOnClickListener(null)

        setAddButtonText(food, holder.getView(R.id.txtadd))

        // Double-column also drops the image click and hides both button groups and the shadow.
        // The bottom-right frame is shown, gray and without a listener, only for set-type food
        // (isTC nonzero).
        if (isDoubleColumn) {
            holder.getView<View>(R.id.imagemeal).setOnClickListener(null)
            setBtnVisibility(holder, View.GONE, View.GONE)
            holder.setGone(R.id.shadow_bg, true)
            holder.setBackgroundResource(R.id.tv_bottom_right_add, R.drawable.shape_bg_add_gray)
            if (food.isTC != 0) {
                holder.setGone(R.id.fl_bottom_right_add, false)
            }
            holder.getView<View>(R.id.fl_bottom_right_add).setOnClickListener(null)
        }
        holder.setBackgroundResource(R.id.txtadd, R.drawable.shape_bg_add_gray)
    }

    @ClickLimit(limit = 1000L)
    private fun showChooseMealsDialog(position: Int, num: String) {
        val foodBean = data[position].foodBean
        val dataList = data.filter { !it.isHeader }.map { it.foodBean }
        try {
            // Any earlier dialog is cancelled first; an exception from cancel is printed and does
            // not stop the new dialog from opening.
            if (chooseMealsDialog != null) {
                chooseMealsDialog!!.cancel()
                chooseMealsDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var index = dataList.indexOf(foodBean)
        if (index == -1) index = 0
        chooseMealsDialog = ChooseMealsDialog(context, dataList, num, index, openStatus, menuType, isTimeOut, color, restaurantExplanation)
        chooseMealsDialog!!.setCanceledOnTouchOutside(false)
        chooseMealsDialog!!.show()
    }

    /**
     * isTC 2 and 1 both show "＞" in double-column. In single column they show the "with" and
     * "choose" strings, and any other value shows the meal string.
     */
    private fun setAddButtonText(food: RestaurantInfoAndFood.FoodBean.FoodsBean, addIcon: TextView) {
        if (food.isTC == 2) {  // 有套餐
            if (isDoubleColumn) {
                addIcon.text = "＞"
            } else {
                addIcon.text = ArmsUtils.getString(context, R.string.with)
            }
        } else if (food.isTC == 1) {
            if (isDoubleColumn) {
                addIcon.text = "＞"
            } else {
                addIcon.text = ArmsUtils.getString(context, R.string.choose)
            }
        } else {  // 無套餐
            addIcon.text = context.getString(R.string.meal)
        }
    }

    /**
     * Each argument is compared only with View.VISIBLE (0), so GONE or INVISIBLE both remove the
     * views. addernum drives txtadd and addClick; addernumtext drives txtnum, txtsub and
     * reduceClick.
     */
    private fun setBtnVisibility(holder: BaseViewHolder, addernum: Int, addernumtext: Int) {
        val aNum = addernum == View.VISIBLE
        val aNumText = addernumtext == View.VISIBLE
        holder.setGone(R.id.txtnum, !aNumText)
        holder.setGone(R.id.txtadd, !aNum)
        holder.setGone(R.id.addClick, !aNum)
        holder.setGone(R.id.txtsub, !aNumText)
        holder.setGone(R.id.reduceClick, !aNumText)
    }

    /**
     * Sold out: a shadow overlay and a gray add button. Double-column shows the sold-out image and
     * hides the add group and the bottom-right frame. Single column shows the sell-out text and
     * keeps a visible gray add button. The counter group is always removed.
     */
    private fun stopFoodUi(holder: BaseViewHolder, food: RestaurantInfoAndFood.FoodBean.FoodsBean) {
        holder.setVisible(R.id.shadow_bg, true)
        setAddButtonText(food, holder.getView(R.id.txtadd))
        holder.setBackgroundResource(R.id.txtadd, R.drawable.shape_bg_add_gray)
        if (isDoubleColumn) {
            holder.setVisible(R.id.iv_sold_out, true)
            holder.setGone(R.id.fl_bottom_right_add, true)
            holder.setBackgroundResource(R.id.tv_bottom_right_add, R.drawable.shape_bg_add_gray)
        } else {
            holder.setVisible(R.id.text_sell_out, true)
        }
        setBtnVisibility(holder, if (isDoubleColumn) 8 else View.VISIBLE, View.GONE)
    }

    private fun updateFoodImage(ivFood: ImageView, food: RestaurantInfoAndFood.FoodBean.FoodsBean, holder: BaseViewHolder) {
        // Uses the small image URL and falls back to imageUrl only when the small one is empty and
        // the full one is not.
        var imageUrl = food.imgUrlSmall
        if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(food.imageUrl)) {
            imageUrl = food.imageUrl
        }
        GlideUtils.display(context, ivFood, imageUrl, R.drawable.ic_food_default, 0)

        ivFood.setOnClickListener {
            // In double-column, a tap on a plain food with no count (invisible 0, isTC 0, count 0,
            // not sold out) clicks addClick, which goes through clickAddFood, and then shows both
            // button groups. This check uses the food captured at bind time.
            if (isDoubleColumn) {
                if (food.invisible == 0 && food.isTC == 0 && food.count == 0 && !food.isSoldOut) {
                    holder.setVisible(R.id.shadow_bg, true)
                    holder.getView<View>(R.id.addClick).performClick()
                    setBtnVisibility(holder, 0, 0)
                }
            } else {
                // Single-column taps open the dialog at the holder's current position, with the
                // count text trimmed from txtnum.
                if (isPositionValid(holder)) {
                    showChooseMealsDialog(holder.bindingAdapterPosition, holder.getView<TextView>(R.id.txtnum).text.toString().trim())
                }
            }
        }
    }

    private fun updateFoodName(food: RestaurantInfoAndFood.FoodBean.FoodsBean, holder: BaseViewHolder) {
        if (TextUtils.isEmpty(food.foodName).not()) {
            holder.setText(R.id.txtfoodname, food.foodName)
        } else {
            holder.setText(R.id.txtfoodname, "")
        }
    }

    private fun updateFoodDesc(food: RestaurantInfoAndFood.FoodBean.FoodsBean, holder: BaseViewHolder) {
        if (TextUtils.isEmpty(food.foodDesc).not()) {
            holder.setText(R.id.food_details, food.foodDesc)
            holder.setGone(R.id.food_details, false)
        } else {
            holder.setText(R.id.food_details, "")
            holder.setGone(R.id.food_details, true)
        }
    }

    /**
     * A positive count shows both groups with the number. Otherwise the text is reset to "0" and
     * only the add group stays (0 = VISIBLE, 8 = GONE).
     */
    private fun updateFoodNum(food: RestaurantInfoAndFood.FoodBean.FoodsBean, holder: BaseViewHolder) {
        val num = food.count
        if (num > 0) {
            setBtnVisibility(holder, 0, 0)
            holder.setText(R.id.txtnum, num.toString())
        } else {
            holder.setText(R.id.txtnum, "0")
            setBtnVisibility(holder, 0, 8)
        }
    }

    private fun updateOriginPrice(holder: BaseViewHolder, food: RestaurantInfoAndFood.FoodBean.FoodsBean) {
        // 给原价设置删除线
        holder.getView<TextView>(R.id.txtoldvalue).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Only a positive market price is shown, formatted as the original-price label, the money
        // label and the plain price string. For other values the view is filled and hidden,
        // keeping its space.
        if (food.marketPrice > 0) {
            holder.setText(
                R.id.txtoldvalue, String.format(
                    ArmsUtils.getString(context, R.string.original_price)
                            + ArmsUtils.getString(context, R.string.mone)
                            + "%s", MoneyUtils.getPlainString(food.marketPrice)
                )
            )
            holder.setVisible(R.id.txtoldvalue, true)
        } else {
            holder.setText(R.id.txtoldvalue, "$0")
            holder.setVisible(R.id.txtoldvalue, false)
        }
    }

    private fun updateAdImage(food: RestaurantInfoAndFood.FoodBean.FoodsBean, ivFood: ImageView, holder: BaseViewHolder) {
        // Views are recycled, so each branch undoes what the other sets: image visibility, the
        // right area, the ad background and, in double-column, the button layout's constraints,
        // margins and colours.
        if (!TextUtils.isEmpty(food.adImage)) {
            // 广告图片不为空，那么就显示广告背景
            ivFood.visibility = View.GONE
            holder.setVisible(R.id.rl_right_area, false)
            holder.setVisible(R.id.iv_reached_limit, false)
            holder.setVisible(R.id.shadow_bg, false)
            holder.setGone(R.id.text_sell_out, true)

            // 广告图动态显示
            holder.setGone(R.id.iv_ad_bg, false)
            GlideUtils.display(
                context, holder.getView(R.id.iv_ad_bg), food.adImage,
                R.drawable.default_backgroud,
                context.resources.getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_8)
            )

            if (isDoubleColumn) {
                holder.setGone(R.id.iv_sold_out, true)

                // Moves the button layout to the ad image's bottom-end corner, removing its start
                // and top anchors, with dp_8 end and bottom margins. It also switches the minus
                // and number to the red style with color_3c text.
                val cl = holder.getView<ConstraintLayout>(R.id.cl_btn_layout)
                val set = ConstraintSet()
                set.clone(cl.parent as ConstraintLayout)
                // 清除左侧和顶部约束
                set.clear(cl.id, ConstraintSet.START)
                set.clear(cl.id, ConstraintSet.TOP)
                set.connect(cl.id, ConstraintSet.END, R.id.iv_ad_bg, ConstraintSet.END)
                set.connect(cl.id, ConstraintSet.BOTTOM, R.id.iv_ad_bg, ConstraintSet.BOTTOM)
                set.applyTo(cl.parent as ConstraintLayout)
                val layoutParams = cl.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_8)
                layoutParams.bottomMargin = ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_8)
                cl.layoutParams = layoutParams

                holder.setBackgroundResource(R.id.txtsub, R.drawable.shape_bg_jian_red)
                holder.getView<TextView>(R.id.txtsub).setTextColor(ArmsUtils.getColor(context, R.color.color_3c))
                holder.getView<TextView>(R.id.txtnum).setTextColor(ArmsUtils.getColor(context, R.color.color_3c))
            }
        } else {
            ivFood.visibility = View.VISIBLE
            holder.setVisible(R.id.rl_right_area, true)
            holder.setGone(R.id.iv_ad_bg, true)
            if (isDoubleColumn) {
                // Anchors the button layout to all four sides of the food image with zero margins,
                // replacing the ad-corner placement. It also restores the white minus style.
                val cl = holder.getView<ConstraintLayout>(R.id.cl_btn_layout)

                val set = ConstraintSet()
                set.clone(cl.parent as ConstraintLayout)

                set.connect(cl.id, ConstraintSet.START, R.id.imagemeal, ConstraintSet.START)
                set.connect(cl.id, ConstraintSet.END, R.id.imagemeal, ConstraintSet.END)
                set.connect(cl.id, ConstraintSet.TOP, R.id.imagemeal, ConstraintSet.TOP)
                set.connect(cl.id, ConstraintSet.BOTTOM, R.id.imagemeal, ConstraintSet.BOTTOM)

                set.applyTo(cl.parent as ConstraintLayout)
                val layoutParams = cl.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = 0
                layoutParams.bottomMargin = 0
                cl.layoutParams = layoutParams

                holder.setBackgroundResource(R.id.txtsub, R.drawable.shape_bg_jian_white)
                holder.getView<TextView>(R.id.txtsub).setTextColor(ArmsUtils.getColor(context, R.color.white))
                holder.getView<TextView>(R.id.txtnum).setTextColor(ArmsUtils.getColor(context, R.color.white))
            }
        }
    }
}
