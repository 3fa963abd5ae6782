/*
 * Shows a bottom sheet with a horizontal row of share targets, built from a list of integer codes
 * matching the companion constants. initWindow sets up the window, the RecyclerView, empty icon
 * and label lists and an adapter that reads them by position. initData then fills the lists from
 * shareList and refreshes the adapter. Tapping a row dismisses the dialog and reports that row's
 * position to the caller.
 */
package com.mitador.ricepon.mvp.login.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R

/**
 * shareList holds codes such as facebook or whatsApp; callback receives the row position, not the
 * code.
 */
class ShareListDialog(
        context: Context,
        var shareList: MutableList<Int>,
        var callback: (position: Int) -> Unit
) : Dialog(context) {

    private lateinit var rvShare: RecyclerView
    lateinit var shareIcons: MutableList<Int>
    lateinit var shareText: MutableList<String>

    companion object {
        @JvmStatic
        val facebook = 0
        @JvmStatic
        val wechat = 1
        @JvmStatic
        val whatsApp = 2
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // Each matching code appends an icon and a label together, so both lists share one index
        // per row in shareList order.
        for (item in shareList) {
            when (item) {
                facebook -> {
                    shareIcons.add(R.drawable.ic_facebook_icon)
                    shareText.add(ArmsUtils.getString(context, R.string.facebook))
                }

                wechat -> {
                    shareIcons.add(R.drawable.ic_wechat_icon)
                    shareText.add(ArmsUtils.getString(context, R.string.ssdk_wechat))
                }

                whatsApp -> {
                    shareIcons.add(R.drawable.ssdk_oks_classic_whatsapp)
                    shareText.add("WhatsApp")
                }
            }
        }

        // The adapter was attached in initWindow while the lists were empty, so it must be told to
        // rebind now.
        rvShare.adapter?.notifyDataSetChanged()
    }

    private fun initWindow() {
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(null)
        window?.setGravity(Gravity.BOTTOM)

        rvShare = findViewById(R.id.rv_share)
        rvShare.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvShare.isNestedScrollingEnabled = false
        rvShare.isFocusable = false
        rvShare.setHasFixedSize(true)

        // The lists are created here, so initWindow must run before initData or the lateinit
        // access would throw.
        shareIcons = ArrayList(shareList.size)
        shareText = ArrayList(shareList.size)

        rvShare.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return shareList.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(context)
                    .load(shareIcons[position])
                    .into(holder.itemView.findViewById<ImageView>(R.id.iv_share))


                // Icon and label come from the parallel lists at the same position.
                holder.itemView.findViewById<TextView>(R.id.tv_share).run {
                    text = shareText[position]
                }

                // Position maps back through shareList: for shareList [whatsApp, facebook],
                // tapping the first row passes 0, and shareList[0] gives the whatsApp code, 2.
                holder.itemView.setOnClickListener {
                    dismiss()
                    callback.invoke(position)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object :
                    RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_share_list, parent, false)) {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_list)
        // Outside taps and back press dismiss without calling callback.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initWindow()
        initData()
    }
}
