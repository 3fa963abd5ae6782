/*
 * Binds advertisement items into grid cells of an image and a title. updateData sets the image
 * height and column style, and convert reads both, so updateData must run before items bind. Until
 * then realImgHeight is 0. Images reload only when their URL differs from the one tagged on the
 * view.
 */
package com.mitador.ricepon.mvp.membercard.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitador.ricepon.app.utils.glide.GlideUtils
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.entity.AdvertisementInfo
import com.joe.ricepon.util.ScreenUtils

class NewsGridAdapter :
    BaseQuickAdapter<AdvertisementInfo, BaseViewHolder>(R.layout.item_card_img_text) {
    /**
     * Pixel height applied to every cell's image; 0 until updateData runs.
     */
    private var realImgHeight = 0
    /**
     * 2 selects square images with two-line titles; any other value gives rect images with
     * one-line titles.
     */
    private var advertCol = 2
    fun updateData(imageHeight: Double, advertCol: Int) {
        this.advertCol = advertCol
        var dw = 0
        // imageHeight is a percentage of the usable width; at 50 or above a 12dp margin is
        // subtracted, below it an 8dp margin.
        if (imageHeight >= 50) {
            dw =
                ScreenUtils.getScreenWidth(context) - ArmsUtils.getDimensPx(
                    context,
                    com.jaydenxiao.common.R.dimen.dp_12
                )
        } else {
            dw =
                ScreenUtils.getScreenWidth(context) - ArmsUtils.getDimensPx(
                    context,
                    com.jaydenxiao.common.R.dimen.dp_8
                )
        }
        // E.g. if the screen is 1080px and dp_12 is 24px, dw is 1056, and imageHeight 60 gives
        // 1056 × 0.6 = 633.6, truncated to 633px.
        realImgHeight = (dw * (imageHeight / 100.toFloat())).toInt()
    }

    override fun convert(holder: BaseViewHolder, item: AdvertisementInfo) {
        val tvText = holder.getView<TextView>(R.id.tv_text)
        val imgView = holder.getView<ImageView>(R.id.iv_img)
        val rlp = imgView.layoutParams
        // Reassigns layoutParams only when the height differs, so recycled holders already at the
        // right height skip a layout request.
        if (rlp.height != realImgHeight) {
            rlp.height = realImgHeight
            imgView.layoutParams = rlp
        }
        if (advertCol == 2) {
            if (2 != tvText.maxLines) {
                tvText.maxLines = 2
            }
            // The tag records the URL last loaded into this view, so rebinding the same image
            // skips Glide, while a recycled holder with a different URL reloads.
            if (item.adImage != imgView.tag) {
                GlideUtils.displaySquare(context, imgView, item.adImage)
                imgView.tag = item.adImage
            }
        } else {
            if (1 != tvText.maxLines) {
                tvText.maxLines = 1
            }
            if (item.adImage != imgView.tag) {
                GlideUtils.displayRect2(context, imgView, item.adImage)
                imgView.tag = item.adImage
            }
        }
        val text = item.adTitle
        if (!TextUtils.isEmpty(text)) {
            tvText.visibility = View.VISIBLE
            tvText.text = text
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so cells with and without titles
            // keep the same height.
            tvText.visibility = View.INVISIBLE
        }
    }
}
