/*
 * Shows one restaurant's menu as a category list on the left and food lists on the right, and
 * keeps the selected category in step with how far the right side has scrolled. initData reads the
 * restaurant id, menu type and timeout flag from the hosting RestaurantActivity, asks the
 * presenter to build its adapters and then requests the food list. The adapter-taking view methods
 * attach those adapters to the lists. For menu types 2 and 5 a food-list request with
 * loadScanOrder also fetches the saved scan order first. Event-bus and RxBus subscribers reload
 * the list, redo the layout, update the restaurant explanation or refresh the delivery fee.
 */
package com.mitador.ricepon.mvp.home.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.base.ISupportFragment
import com.mitador.ricepon.app.manage.MyOrderManager
import com.mitador.ricepon.app.manage.OrderingProcessManager
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.di.component.DaggerChooseMealComponent
import com.mitador.ricepon.di.module.ChooseMealModule
import com.mitador.ricepon.mvp.home.contract.ChooseMealContract
import com.mitador.ricepon.mvp.home.model.bean.FoodSection
import com.mitador.ricepon.mvp.home.presenter.ChooseMealPresenter
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity
import com.mitador.ricepon.mvp.home.ui.adapter.ChooseMealsFoodAdapter
import com.mitador.ricepon.mvp.home.ui.adapter.FoodSectionAdapter
import com.mitador.ricepon.mvp.home.ui.decoration.GridMarginDecoration
import com.jaydenxiao.common.commonutils.RxBus
import com.jess.arms.di.component.AppComponent
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.LanguageUtil
import com.jess.arms.utils.Preconditions
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.function.dialog.CustomProgressDialog
import com.joe.ricepon.function.dialog.FoodLimitTipsDialog
import com.joe.ricepon.function.dialog.NoticeDialog
import com.joe.ricepon.view.MarqueeTextView
import com.joe.ricepon.view.stickylist.StickyListHeadersListView
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import org.simple.eventbus.Subscriber

/**
 * 选餐界面
 */
@SuppressLint("ValidFragment")
class ChooseMealFragment : ISupportFragment<ChooseMealPresenter>(), ChooseMealContract.View, View.OnClickListener,
    StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener,
    StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    /**
     * Null until initData copies it from RestaurantActivity; getRestaurantId returns an empty
     * string until then.
     */
    private var restaurantId: String? = null //店铺id
    /**
     * Compared against 1 (delivery fee queries, list loaded without the loading dialog), 2 and 5
     * (scan-order flow), 3 (request type 7), 4 (bottom padding) and 7.
     */
    private var menuType = 0 //选餐类型
    /**
     * Read only as 1 together with menuType 2, where it removes the food layout's bottom padding.
     */
    private var isTimeOut = 0 //是否超时
    private var fromType = 0
    var dialog: CustomProgressDialog? = null
    private var loadScanOrder = false //标识是否是马上去刷新扫码订单
    /**
     * For menu types 2 and 5 this mirrors the loadScanOrder argument of the latest getFoodList
     * call; for every other type it is true.
     */
    var isCurrentLoadFoodList = false //标识是否是马上去加载商品列表
        private set
    /**
     * Null when the host is not a RestaurantActivity; initData then stops before any setup or
     * loading.
     */
    private var IActivity: RestaurantActivity? = null
    /**
     * Set in onDestroyView so the scroll-guide animation does not touch the guide layout after the
     * view is gone.
     */
    private var isDestroyView = false //界面是否已销毁
    private var foodLimitTipsDialog: FoodLimitTipsDialog? = null
    private var mRxPermissions: RxPermissions? = null
    var ll_food: LinearLayout? = null //商品layout
    var tv_carousel: MarqueeTextView? = null //公告：MarqueeTv，要求焦点在其上
    var left_listView: ListView? = null
    var right_listView: StickyListHeadersListView? = null
    /**
     * Constant true, so onStickyHeaderOffsetChanged always fades the sticky header.
     */
    private val fadeHeader = true
    var rl_down_guide: RelativeLayout? = null //向下滑动引导布局
    var iv_down: ImageView? = null //向下滑动背景
    var iv_gesture_down_guide: ImageView? = null //手势背景
    //右边吸顶标题
    var rightListTitle: TextView? = null
    //右边商品列表
    var rvRight: RecyclerView? = null
    /**
     * Exposed as a plain field; its default holds only spaces, so showCarouselText treats it as
     * blank until real notice text is stored.
     */
    @JvmField
    var noticeStr = "  " //顶部公告

    /**
     * A null root leaves every view field null, and all later uses go through safe calls.
     */
    private fun bindView(rootView: View?) {
        if (rootView == null) {
            return
        }
        ll_food = rootView.findViewById(R.id.ll_food)
        tv_carousel = rootView.findViewById(R.id.carousel_tv)
        left_listView = rootView.findViewById(R.id.left_listView)
        right_listView = rootView.findViewById(R.id.right_listView)
        rl_down_guide = rootView.findViewById(R.id.rl_down_guide)
        iv_down = rootView.findViewById(R.id.iv_down)
        iv_gesture_down_guide = rootView.findViewById(R.id.iv_gesture_down_guide)
        rightListTitle = rootView.findViewById(R.id.sticky_list_item_title)
        rvRight = rootView.findViewById(R.id.rv_right)
    }

    /**
     * 获取商品列表事件
     */
    @Subscriber(tag = "get_food_list_event")
    private fun getFoodListEvent(event: Boolean) {
        // The event's value is ignored; the list always reloads with the loading dialog but
        // without refreshing the scan order.
        getFoodList(true, false)
    }

    /**
     * 获取扫码列表
     */
    private fun getScanOrderList() {
        // Reads the saved QR code; if nothing is saved, no scan-order request is made.
        val scanOrder = SPUtils.get(activity, "orderQR", "") as String
        if (TextUtils.isEmpty(scanOrder)) {
            return
        }
        val bindId = SApplication.getInstance().getQRBoundMemberId()
        // A bound member id of 0 means no binding, so the logged-in member id is sent instead.
        val memberId = if (bindId == 0) SApplication.getInstance().getMemberId() else bindId
        val parasMap = HashMap<String, Any>()
        parasMap["memberId"] = memberId
        parasMap["qrcode"] = scanOrder
        mPresenter?.getScanOrderList(parasMap)
    }

    /**
     * Sets up the sticky-header food list and the category click handling; PauseOnScrollListener
     * pauses image loading while the list scrolls.
     */
    private fun initFoodAndCateforyListView() {
        right_listView?.setDivider(resources.getDrawable(R.color.color_f3))
        right_listView?.setDividerHeight(resources.getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.dp_10))
        right_listView?.setOnHeaderClickListener(this)
        right_listView?.setOnStickyHeaderChangedListener(this)
        right_listView?.setOnStickyHeaderOffsetChangedListener(this)
        right_listView?.setSelector(com.jaydenxiao.common.R.color.transparent)
        right_listView?.setDrawingListUnderStickyHeader(true)
        right_listView?.setAreHeadersSticky(true)
        tv_carousel?.setOnClickListener(this)
        right_listView?.setOnScrollListener(PauseOnScrollListener(SApplication.imageLoader, true, true))
        left_listView?.setOnItemClickListener { _, _, position, id ->
            if (id <= -1L) {
                return@setOnItemClickListener
            }

            val presenter = mPresenter ?: return@setOnItemClickListener
            val categoryAdapter = presenter.categoryAdapter //类型适配器
            // Tapping the category that is already selected does nothing.
            if (categoryAdapter.getSelectedPosition() == position) {
                return@setOnItemClickListener
            }

            categoryAdapter.setSelectedPosition(position)
            val categoryList = presenter.getCategoryList()
            // Scrolls the right RecyclerView so the category's first item sits at the top; the
            // cast also works for the grid layout because GridLayoutManager extends
            // LinearLayoutManager.
            val firstItemPosition = categoryList.getOrNull(position)?.firstItemPosition ?: return@setOnItemClickListener
            (rvRight?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(firstItemPosition, 0)
        }
    }

    @SuppressLint("CheckResult")
    private fun initRxBus() {
        // Only the "update_delivery_fee_event" message is handled; other strings and stream errors
        // are ignored.
        RxBus.getDefault().toObservable(this, String::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onNext(msg: String) {
                    if ("update_delivery_fee_event" == msg) {
                        queryDeliveryFeeByTakeaway()
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun getThemeColor(): Int {
        return themeColor
    }

    /**
     * Example: menuType 4 gives 10 px bottom padding; menuType 2 with isTimeOut 1 gives none. This
     * method only ever hides the carousel; showCarouselText is what can make it visible.
     */
    private fun initLayoutByMenuType() {
        if (menuType == 4) {
            ll_food?.setPadding(0, 0, 0, 10)
        } else {
            if (1 == isTimeOut && menuType == 2) {
                ll_food?.setPadding(0, 0, 0, 0)
            }
            if (menuType == 5 || OrderingProcessManager.getInstance()
                    .getCurrentOrderingProcess(IActivity) == 3001
            ) {
                tv_carousel?.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the current sticky header's text into the title view; a header that is not a TextView
     * leaves the title text null.
     */
    private fun setHeadState(header: View) {
        rightListTitle?.setBackgroundColor(resources.getColor(R.color.color_333))
        rightListTitle?.setTextColor(resources.getColor(com.jaydenxiao.common.R.color.white))
        rightListTitle?.text = (header as? TextView)?.text
    }

    /**
     * 固定二维码授权变更时重新更新布局
     */
    @Subscriber(tag = "update_layout_by_fixCodeIsAuthorize_change_event")
    private fun updateLayoutByFixCodeIsAuthorizeChangeEvent(update: Boolean) {
        // The layout is redone before the carousel text so that showCarouselText can decide
        // visibility after initLayoutByMenuType has hidden it.
        initLayoutByMenuType()
        showCarouselText()
    }

    /**
     * Returns the presenter only while the fragment is added; any exception thrown during the
     * check yields null.
     */
    fun getChooseMealPresenter(): ChooseMealPresenter? {
        return try {
            if (isAdded()) mPresenter else null
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * 获取商品列表
     */
    fun getFoodList(isShow: Boolean, loadScanOrder: Boolean) {
        // Example: menuType 2 with loadScanOrder true fetches the scan order and sets
        // isCurrentLoadFoodList to true; with false, neither happens and the flag becomes false.
        this.loadScanOrder = loadScanOrder
        if (menuType == 2 || menuType == 5) {
            isCurrentLoadFoodList = loadScanOrder
            if (loadScanOrder) {
                LoganManager.wb_order(TAG, "扫码点餐每次都先获取扫码订单，用于更新食品上限")
                getScanOrderList()
            }
        } else {
            isCurrentLoadFoodList = true
        }
        // Sends an empty member id when the user is not logged in.
        val memberId = if (SApplication.getLoginState()) SApplication.getInstance()
            .memberId.toString() + "" else ""
        val parmasMap = HashMap<String, Any?>(6)
        parmasMap["memberId"] = memberId
        // menuType 3 is requested as type 7; every other menu type uses type 1.
        parmasMap["type"] = if (3 == menuType) 7 else 1
        if (menuType == 2 || menuType == 7 || menuType == 5) {
            // Example: menuType 7 with no stored value falls back to the default 2, so menutype 2
            // is sent; a stored 0 falls back to menuType itself.
            val menuTypePosition = SPUtils.get(
                SApplication.getInstance(), "scanQRMenuType",
                if (menuType != 5) 2 else 5
            ) as Int
            parmasMap["menutype"] =
                if (menuTypePosition == 0) menuType else menuTypePosition
        } else {
            parmasMap["menutype"] = menuType
        }
        parmasMap["shopId"] = restaurantId
        // mapX carries the latitude and mapY the longitude, both "0.0" when there is no host
        // activity.
        parmasMap["mapX"] = (IActivity?.getLatitude() ?: 0.0).toString() + ""
        parmasMap["mapY"] = (IActivity?.getLongitude() ?: 0.0).toString() + ""
        // isShow is forwarded so the presenter can decide whether to show the loading dialog.
        mPresenter?.getShopFoodList(parmasMap, isShow)
    }

    /**
     * Returns the right-list start position of the selected category, or 0 when there is no
     * presenter or the selected index is out of range.
     */
    fun getLeftSelection(): Int {
        val presenter = mPresenter
        return if (presenter != null) {
            presenter.getCategoryList().getOrNull(presenter.categoryAdapter.getSelectedPosition())?.firstItemPosition ?: 0
        } else {
            0
        }
    }

    override fun getMenuType(): Int {
        return menuType
    }

    override fun getRestaurantId(): String {
        return restaurantId.orEmpty()
    }

    override fun getRxPermissions(): RxPermissions {
        // Throws IllegalArgumentException if setupFragmentComponent has not created the instance
        // yet.
        return requireNotNull(mRxPermissions) { "RxPermissions not initialized"}
    }

    override fun hideLoading() {
        CustomProgressDialog.cancelDialog()
    }

    /**
     * Views are bound first because every later step touches them; the menu type must be read
     * before the presenter loads saved foods for it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        bindView(view)
        val restaurantActivity = activity as? RestaurantActivity
        IActivity = restaurantActivity
        if (restaurantActivity == null) {
            return
        }
        restaurantId = restaurantActivity.getRestaurantId()
        menuType = restaurantActivity.getMenuType()
        isTimeOut = restaurantActivity.getIsTimeOut()
        initRxBus()
        // Adapters are created before the list views are configured and before the first food-list
        // request.
        mPresenter?.initAdapter()
        mPresenter?.getLastSaveFoodsByMenuType(menuType)
        initLayoutByMenuType()
        initFoodAndCateforyListView()
        initGetFoodList()
    }

    /**
     * Type 1 loads without the loading dialog or scan order; all other types show it and pass
     * loadScanOrder true, which only has an effect for types 2 and 5.
     */
    fun initGetFoodList() {
        if (menuType == 1) {
            getFoodList(false, false)
        } else {
            getFoodList(true, true)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_choose_meal, container, false)
    }

    override fun setData(data: Any?) {}
    override fun killMyself() {
        activity?.finish()
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDestroyView = true
        if (!TextUtils.isEmpty(restaurantId)) {
            // The key joins the id string and the menu type, e.g. "123" and 2 give "1232".
            SApplication.getInstance().clearTempFoodsByKey(restaurantId + menuType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Language is reapplied on every resume; takeaway menus also refresh the delivery fee
        // here.
        LanguageUtil.switchLanguage(requireContext())
        if (menuType == 1) {
            queryDeliveryFeeByTakeaway()
        }
        if (menuType != 2) {
            // The person count is reset to 1 for every menu type except 2.
            SApplication.personNumber = 1
        }
    }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {}
    /**
     * Finds the category whose id equals the header id (the last match wins), then scrolls and
     * selects it on the left before updating the title.
     */
    override fun onStickyHeaderChanged(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long) {
        val presenter = mPresenter
        if (presenter == null) {
            setHeadState(header)
            return
        }
        val categoryList = presenter.getCategoryList()
        val size = categoryList.size
        var newPosition = -1
        for (i in 0 until size) {
            if (headerId == categoryList[i].getId().toLong()) {
                newPosition = i
            }
        }
        if (newPosition != -1) {
            // The scroll is posted so it runs after the current callback instead of during the
            // list's scroll handling.
            left_listView?.post { left_listView?.smoothScrollToPosition(newPosition) }
            presenter.categoryAdapter.setSelectedPosition(newPosition)
        }
        setHeadState(header)
    }

    override fun onStickyHeaderOffsetChanged(l: StickyListHeadersListView, header: View, offset: Int) {
        if (fadeHeader) {
            // Example: offset 0 gives alpha 1; an offset of half the header's height gives 0.5.
            header.alpha = 1 - offset.toFloat() / header.measuredHeight
        }
    }

    /**
     * Does nothing until an address has been chosen.
     */
    fun queryDeliveryFeeByTakeaway() { //查询配送费用
        val addressId = MyOrderManager.getInstance().addressId
        if (!TextUtils.isEmpty(addressId)) {
            mPresenter?.queryDeliveryFeeByTakeaway(addressId)
        }
    }

    override fun setCategoryAdapter(adapter: BaseAdapter) {
        left_listView?.adapter = adapter
    }

    override fun setFoodAdapter(adapter: ChooseMealsFoodAdapter) {
        right_listView?.setAdapter(adapter)
    }

    /**
     * A null adapter leaves the RecyclerView untouched. In two-column mode, items with an ad image
     * span both columns and all others take one.
     */
    override fun setFoodSectionAdapter(adapter: FoodSectionAdapter?, isDoubleColumns: Boolean) {
        adapter ?: return
        if (isDoubleColumns) {
            val manager = GridLayoutManager(requireContext(), 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val food = (adapter.data[position] as FoodSection).foodBean
                    // Example: an item with an ad image returns 2 and fills the row; a section row
                    // with no foodBean returns 1.
                    return if (food != null && !food.adImage.isNullOrEmpty()) {
                        manager.spanCount
                    } else {
                        1
                    }
                }
            }
            rvRight?.setLayoutManager(manager)
            rvRight?.addItemDecoration(
                GridMarginDecoration(
                    ArmsUtils.getDimensPx(requireContext(), com.jaydenxiao.common.R.dimen.dp_4),
                    ArmsUtils.getDimensPx(requireContext(), com.jaydenxiao.common.R.dimen.dp_4)
                )
            )
        } else {
            rvRight?.setLayoutManager(LinearLayoutManager(requireContext()))
        }
        // Keeps the left category selection in step with the first visible item on the right.
        rvRight?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val presenter = mPresenter ?: return
                if (presenter.getCategoryList().size == 0) {
                    return
                }
                // The cast holds in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                val linearLayoutManager = rvRight?.getLayoutManager() as LinearLayoutManager
                val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Once the last section item is visible, the last category is selected even if its
                // start has not reached the top.
                if (lastItemPosition == presenter.getFoodSectionList().size - 1) {
                    presenter.categoryAdapter.setSelectedPosition(Math.max(0, presenter.getCategoryList().size - 1))
                    left_listView?.setSelection(presenter.categoryAdapter.getSelectedPosition())
                    return
                }
                // Moves the selection by at most one category per scroll callback. Example:
                // categories starting at 0, 5 and 12 with 0 selected and the first visible item at
                // 6 select category 1; scrolling back to 4 selects 0 again.
                if (presenter.categoryAdapter.getSelectedPosition() < presenter.getCategoryList().size) {
                    val currentHeaderFirstItemPosition = presenter.getCategoryList()[presenter.categoryAdapter.getSelectedPosition()].firstItemPosition
                    if (firstItemPosition < currentHeaderFirstItemPosition && presenter.categoryAdapter.getSelectedPosition() - 1 >= 0) {
                        presenter.categoryAdapter.setSelectedPosition(Math.max(0, presenter.categoryAdapter.getSelectedPosition() - 1))
                        left_listView?.setSelection(presenter.categoryAdapter.getSelectedPosition())
                    } else if (presenter.categoryAdapter.getSelectedPosition() + 1 < presenter.getCategoryList().size) {
                        val nextHeaderFirstItemPosition = presenter.getCategoryList()[presenter.categoryAdapter.getSelectedPosition() + 1].firstItemPosition
                        if (firstItemPosition >= nextHeaderFirstItemPosition) {
                            presenter.categoryAdapter.setSelectedPosition(presenter.categoryAdapter.getSelectedPosition() + 1)
                            left_listView?.setSelection(presenter.categoryAdapter.getSelectedPosition())
                        }
                    }
                }
            }
        })
        rvRight?.setAdapter(adapter)
    }

    /**
     * Does nothing while no categories are loaded. The guide is posted so it shows after the
     * list's pending work, and only while the activity is not finishing.
     */
    override fun setMealCategoryScrollGuide() {
        val presenter = mPresenter
        val sectionSize = presenter?.getCategoryList()?.size ?: 0
        if (sectionSize > 0 && right_listView != null) {
            val guideIv = iv_down
            val gestureIv = iv_gesture_down_guide
            val rootLayout = rl_down_guide
            right_listView?.post(Runnable {
                if (guideIv != null && activity != null && !requireActivity().isFinishing) {
                    LoganManager.wb_order(TAG, "顯示食品滑動導航")
                    guideIv.setImageResource(R.drawable.meal_category_gesture_down_guide_2)
                    gestureIv?.setImageResource(R.drawable.meal_category_gesture_down_guide_1)
                    rootLayout?.visibility = View.VISIBLE
                    gestureIv?.let {
                        // repeatCount 1 plays each animator twice, so the 600 px drop runs for
                        // 1600 ms before the 3000 ms upward pass.
                        val down: ValueAnimator = ObjectAnimator.ofFloat(gestureIv, "TranslationY", *floatArrayOf(0f, 600f, 0f))
                        down.repeatCount = 1
                        down.duration = 800
                        val up: ValueAnimator = ObjectAnimator.ofFloat(gestureIv, "TranslationY", *floatArrayOf(0f, -600f, 0f))
                        up.repeatCount = 1
                        up.duration = 1500
                        down.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            // The guide layout is hidden when the downward animation ends, not
                            // after the whole set.
                            override fun onAnimationEnd(animation: Animator) {
                                if (!isDestroyView) {
                                    rootLayout?.visibility = View.GONE
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        val animatorSet = AnimatorSet()
                        animatorSet.playSequentially(down, up)
                        animatorSet.start()
                    }
                    IActivity?.let {
                        // Records that the guide was shown under
                        // "show_meal_category_scroll_guide".
                        SPUtils.put(it, "show_meal_category_scroll_guide", true)
                    }
                }
            })
        }
    }

    /**
     * initData overwrites this from the host activity, so a value set before then does not last.
     */
    fun setMenuType(menuType: Int) {
        this.menuType = menuType
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isVisible
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Created before injection so getRxPermissions can return it once the presenter exists.
        mRxPermissions = RxPermissions(requireActivity())
        DaggerChooseMealComponent //如找不到該类,請編譯一下項目
            .builder()
            .appComponent(appComponent)
            .chooseMealModule(ChooseMealModule(this))
            .build()
            .inject(this)
    }

    fun showCarouselText() {
        val scanOrderAuthorize = OrderingProcessManager.getInstance().getCurrentOrderingProcess(IActivity)
        // For these cases the host activity shows the notice; otherwise the fragment's own
        // carousel shows it, but only when the text is not blank after trimming.
        if (menuType == 5 || (menuType == 2 && scanOrderAuthorize == 3001)) {
            IActivity?.setCarouselText(noticeStr)
            LoganManager.wb_order(TAG, String.format("顯示固定二維碼公告:%s", noticeStr))
        } else if (!TextUtils.isEmpty(noticeStr.trim { it <= ' ' })) {
            LoganManager.wb_order(TAG, String.format("顯示其他公告:%s", noticeStr))
            tv_carousel?.visibility = View.VISIBLE
            tv_carousel?.text = noticeStr
            tv_carousel?.isFocusable = true
            // Focus is requested after the text is set so the marquee starts scrolling.
            tv_carousel?.requestFocus()
        }
    }

    override fun showFoodLimitTipsDialog() {
        if (activity != null && !requireActivity().isFinishing) {
            // A new dialog is built only when none exists or the current one is hidden; a showing
            // dialog is reused.
            if (foodLimitTipsDialog == null || foodLimitTipsDialog?.isShowing == false) {
                foodLimitTipsDialog = FoodLimitTipsDialog(requireContext(), "")
            }
            foodLimitTipsDialog?.show()
        }
    }

    override fun showLoading() {
        // Skips the dialog when the fragment is not attached to a context.
        if (context == null) {
            return
        }
        CustomProgressDialog.createDialog(activity).setMessage(
            ArmsUtils.getString(
                activity,
                R.string.now_loading
            )
        ).show()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    /**
     * 更新餐厅说明
     *
     * @param restaurantExplanation 餐厅说明
     */
    @Subscriber(tag = "update_restaurant_explanation_event")
    fun updateRestaurantExplanation(restaurantExplanation: String?) {
        // Ignored until the presenter has a section adapter.
        mPresenter?.getFoodSectionAdapter()?.setRestaurantExplanation(restaurantExplanation)
    }

    override fun getOrderId(): Int {
        // Always 0 for this screen.
        return 0
    }

    override fun initTheme() {}

    @ClickLimit(limit = 600)
    override fun onClick(v: View) {
        if (v.id == R.id.carousel_tv) {
            LoganManager.wb_order(TAG, "顯示公告彈窗")
            // The dialog opens only when the presenter returns a notice list.
            val list = mPresenter?.getNoticeList() ?: return
            NoticeDialog(activity, R.style.MyDialogStyleBottom, list).show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChooseMealFragment {
            return ChooseMealFragment()
        }
    }
}
