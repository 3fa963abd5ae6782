/*
 * Binds restaurant rows on the member-card screen. Each row shows a hot badge, the restaurant
 * image, its name and address, and a flow of function tags built from menu2. Clicking a tag routes
 * by the tag's id to dine-in ordering, queue tickets, seat booking, restaurant pages, scan payment
 * or cloud queueing. convert stores row 0's tag layout in mFtlBtns when that row has tags, and
 * showGuide later builds a guide overlay on it through RestaurantListGuide, hosted by the fragment
 * if one was given, else by the activity. Ids 0, 1, 2 and 5 do nothing when the adapter has no
 * activity.
 */
package com.joe.ricepon.function.membercard.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.app.hubert.guide.core.Builder
import com.app.hubert.guide.core.Controller
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitador.ricepon.mvp.home.ui.activity.QueueWebActivity
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity
import com.mitador.ricepon.util.FoodLimitHelper
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.entity.RestaurantInfo
import com.joe.ricepon.entity.RestaurantService
import com.joe.ricepon.function.dialog.adapter.TagAdapter
import com.joe.ricepon.function.membercard.MemberCardActivity
import com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragment
import com.joe.ricepon.function.nearby.TicketsDetails
import com.joe.ricepon.util.ToastUtil
import com.joe.ricepon.view.flow.FlowTagLayout
import com.joe.ricepon.view.guide.RestaurantListGuide

class MemberCardRestaurantListRvAdapter(  val mContent1: MemberCardActivity?=null,val fragment: MemberCardRestaurantListFragment? =null) : BaseQuickAdapter<RestaurantInfo,BaseViewHolder>(R.layout.member_card_restaurant_list_item,null) {
    /**
     * Set by convert only for row 0 with a non-empty menu2. It is cleared after the first guide is
     * posted, so a later re-show needs row 0 to be bound again.
     */
    private var mFtlBtns: FlowTagLayout? = null

    /**
     * Built once per adapter; a non-null builder means the guide has already been created.
     */
    private var builder: Builder? = null
    private var controller: Controller? = null
    /**
     * The show step is posted, so controller is still unset when this returns. The first
     * successful call therefore returns null, and later calls return the last shown controller.
     */
    fun showGuide(): Controller? {
        if (mFtlBtns != null) {
            if (mFtlBtns!!.childCount > 0) {
                if (builder == null) {
                    builder = if (fragment == null) {
                        RestaurantListGuide().create(mFtlBtns, mContent1)
                    } else {
                        RestaurantListGuide().create(mFtlBtns, fragment)
                    }
                    // The post runs on the tag layout's message queue after the current pass, not
                    // inside this call.
                    mFtlBtns!!.post {
                        if (builder != null) {
                            controller = builder!!.show()
                        }
                        mFtlBtns = null
                    }
                } else {
                    if (controller != null) {
                        // A new show is posted only once the previous guide is no longer showing,
                        // so two guides are never stacked.
                        if (!controller!!.isShowing()) {
                            //保证在结束后依旧能够重新开启
                            mFtlBtns!!.post {
                                if (builder != null) {
                                    controller = builder!!.show()
                                }
                            }
                        }
                    }
                }
            }
        }
        return controller
    }

    override fun convert(holder: BaseViewHolder, item: RestaurantInfo) {
        // The adapter position of the row, used only to spot row 0. The click lambda's own
        // position parameter shadows it and is the tag index into menu2.
        val position = holder.bindingAdapterPosition

        // Only isHot == 1 shows the badge; every other value hides it, which also resets a
        // recycled row.
        if(item.isHot==1){
            holder.setGone(R.id.iv_hot,false)
        }else{
            holder.setGone(R.id.iv_hot,true)
        }


            // mcBox is hidden on every row.
            holder.setGone(R.id.mcBox,true)

        // 餐厅图片
        val restaurantImg = if (TextUtils.isEmpty(item.restaurantImg)) "" else item.restaurantImg

        val restaurantImgView = holder.getView<View>(R.id.restaurant_img) as ImageView
        // The view's tag holds the last URL loaded into it. A recycled view reloads only when the
        // URL differs; rebinding the same restaurant skips displayImage.
        if(restaurantImg != restaurantImgView.tag){
            SApplication.imageLoader.displayImage(restaurantImg, restaurantImgView, SApplication.options3)
            restaurantImgView.tag = restaurantImg
        }
        // 餐厅名称
        var restaurantName = item.restaurantName
        holder.setText(R.id.restaurant_name, restaurantName)

        // 餐厅地址
        var restaurantAddress = item.addressDetail
        holder.setText(R.id.address_tv, restaurantAddress)

        // 餐厅功能入口
        var menu2 = item.menu2
        // A new TagAdapter is made on each bind and stored in the shared field.
        tagAdapter = TagAdapter(mContent1, 3)
        val ftlBtns = holder.getView<FlowTagLayout>(R.id.ftl_btns)
        ftlBtns.visibility = View.VISIBLE
        ftlBtns.tagCheckedMode =0
        ftlBtns.adapter = tagAdapter
        tagAdapter?.clearAndAddAll(menu2)
        tagAdapter?.notifyDataSetChanged()
        // Only the first row with at least one tag provides the anchor for showGuide.
        if (menu2 != null && position == 0 && menu2!!.size > 0 ) {
            mFtlBtns = holder.getView(R.id.ftl_btns);
        }

        // The listener is replaced on every bind, so it always uses this row's item and menu2. A
        // null tag entry ends the click with no action.
        holder.getView<FlowTagLayout>(R.id.ftl_btns).setOnTagClickListener { layout: FlowTagLayout?, view: View?, position: Int ->
            // 用于食物限制的餐厅信息
            FoodLimitHelper.restaurantInfo = item
            var openStatus = item.openStatus
            val menu = menu2!![position] ?: return@setOnTagClickListener
            when (menu.id) {
                0 -> {// 店内堂食点餐
                    if(mContent1!=null){
                       mContent1.restaurantList?.checkOrderLimit("" + item.id, 1)
                    }

                }
                1 -> {// 取号
                    if(mContent1!=null){
                        // openStatus 1 opens TicketsDetails with the id as a string extra "id";
                        // any other status only shows the business_rest message.
                        if(openStatus == 1){
                            val intent =  Intent(mContent1, TicketsDetails::class.java);
                            intent.putExtra("id",item.id.toString())
                            mContent1.startActivity(intent)
                        }else{
                            ToastUtil.toastInfo(mContent1, mContent1.resources?.getString(R.string.business_rest))
                        }
                    }


                }
                2 -> {// 订座
                    if(mContent1!=null){
                        mContent1.restaurantList?.getBookSeatMaxSize(item.id.toString());
                    }

                }
                // Ids 3 and 4 open the same activity and pass menu.id on, so the target can tell
                // them apart; mContent1 is passed even when null.
                3, 4 -> RestaurantActivity.startRestaurantActivityFromOther(
                    mContent1,
                    menu.id,
                    item.id.toString(),
                        "",
                    item.allowreply,
                    false
                )
                5 -> {// 扫码支付
                    if(mContent1!=null){
                        mContent1.restaurantList?.scanRestaurantCode("" + item.id)
                    }
                }
                6 -> {// 云端取号
                    // Uses the adapter's own context, so this branch works without an activity.
                    QueueWebActivity.enterActivity(context, item.id.toString())
                }
                else -> {
                }
            }
        }




    }

    /**
     * Holds only the tag adapter of the most recently bound row.
     */
    private var tagAdapter: TagAdapter<RestaurantService>? = null






}
