/*
 * Binds each LocalLogBean into an item_local_log row, putting its content in one text view and its
 * time in another, with every space in the time replaced by a line break.
 */
package com.mitador.ricepon.mvp.my.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitador.ricepon.mvp.my.model.bean.LocalLogBean
import com.joe.ricepon.R

class LocalLogAdapter(data: MutableList<LocalLogBean>? = null) : BaseQuickAdapter<LocalLogBean, BaseViewHolder>(R.layout.item_local_log, data) {
    override fun convert(holder: BaseViewHolder, item: LocalLogBean) {
        holder.getView<TextView>(R.id.tv_content).text = item.content
        holder.getView<TextView>(R.id.tv_file_time).text = item.time?.replace(" ", "\n")
    }
}
