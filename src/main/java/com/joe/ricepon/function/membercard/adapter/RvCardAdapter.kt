/*
 * Binds brand wallet cards into item_card_banner rows, each sized close to the screen width. Each
 * bind also loads the brand image with Glide and dims cards marked as deleted. The width depends
 * on how many cards are listed, so it is recomputed on every bind rather than once per holder.
 */
package com.joe.ricepon.function.membercard.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R

class RvCardAdapter(datas: MutableList<BrandInfo.WalletBean>) : BaseQuickAdapter<BrandInfo.WalletBean, BaseViewHolder>(R.layout.item_card_banner,datas) {

    override fun convert(holder: BaseViewHolder, item: BrandInfo.WalletBean) {
        // With more than one card the width is the screen width minus dp_30, otherwise minus
        // dp_20. For example, if the screen is 1080px and dp_30 resolves to 90px, the width is
        // 990px.
        val size = data.size
        //计算item的宽度
        val cdScreenWidth: Int
        if (1 < size) {
            cdScreenWidth = ArmsUtils.getScreenWidth(context) - ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_30)
        } else {
            cdScreenWidth = ArmsUtils.getScreenWidth(context) - ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.dp_20)
        }
        val layoutParams = holder.itemView.layoutParams
        // The width is changed in place on the existing params, and only when they are
        // MarginLayoutParams; otherwise the inflated width stays.
        if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.width = cdScreenWidth
        }
        val memberCardImageView = holder.getView<ImageView>(R.id.iv_card)


        // The same default drawable covers loading, a null URL and a failed load.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.default_member_card_img)
            .fallback(R.drawable.default_member_card_img)
            .error(R.drawable.default_member_card_img)

        Glide.with(context)
            .load(item.getBrandImgUrl())
            .apply(options)
            .into(memberCardImageView)

        val tvCardShadow = holder.getView<TextView>(R.id.tv_card_shadow)
        // Only isDelete == 2 shows the dark overlay. Any other value hides it, which clears a
        // recycled row that showed it before.
        if(2 == item.isDelete){
            // A fresh rounded drawable is made per bind, tinted alpha_50_black and with corners of
            // featured_cardRadius.
            val drawable = GradientDrawable()
            drawable.setColor(ArmsUtils.getColor(context, R.color.alpha_50_black))
            drawable.cornerRadius = ArmsUtils.getDimensPx(context, com.jaydenxiao.common.R.dimen.featured_cardRadius).toFloat()
            tvCardShadow.background = drawable
            tvCardShadow.visibility = View.VISIBLE
        }else{
            tvCardShadow.visibility = View.GONE
        }
    }
}
