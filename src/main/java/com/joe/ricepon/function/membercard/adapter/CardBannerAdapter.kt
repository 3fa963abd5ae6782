/*
 * Shows each card of a banner carousel as a full-page image. onCreateHolder inflates
 * item_card_banner and stretches it to fill the page, and onBindView loads the card's adImage into
 * that holder's image view through Glide. The placeholder, the fallback and the error image are
 * all the same default member-card drawable.
 */
package com.joe.ricepon.function.membercard.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mitador.ricepon.mvp.membercard.model.bean.NewResultBean
import com.joe.ricepon.R
import com.youth.banner.adapter.BannerAdapter

class CardBannerAdapter(val context: Context, datas: List<NewResultBean.CardBean>) :
    BannerAdapter<NewResultBean.CardBean, CardBannerAdapter.BannerViewHolder>(datas) {

    /**
     * Binding only loads the image. A null adImage is passed on as an empty string instead of
     * null.
     */
    override fun onBindView(
        holder: BannerViewHolder,
        data: NewResultBean.CardBean,
        position: Int,
        size: Int
    ) {

        Glide.with(context)
            .load(data.adImage ?: "")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.default_member_card_img)
            .fallback(R.drawable.default_member_card_img)
            .error(R.drawable.default_member_card_img)
            .into(holder.ivCard!!)

    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {

        // The view is inflated with no parent, so its root gets no layout params of its own. The
        // MATCH_PARENT params set below make the page fill the banner.
        val view = View.inflate(context, R.layout.item_card_banner, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(view)
    }
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Looked up once in init, so each bind skips findViewById. onBindView asserts that it is
         * non-null.
         */
        var ivCard: ImageView? = null

        init {
           ivCard = itemView.findViewById(R.id.iv_card)
        }

    }

}
