/*
 * Lists locally stored log files, shows a log's text in a bottom sheet when it is tapped, and lets
 * the title bar clear all log files. The adapter is given the activity's own list, so rows appear
 * by filling that list and notifying the adapter. onCreate must set the layout first, because
 * every view field is resolved lazily by findViewById on first access. It then builds the adapter
 * and loads the data last.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.my.model.bean.LocalLogBean
import com.mitador.ricepon.mvp.my.ui.adapter.LocalLogAdapter
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaydenxiao.common.commonutils.DisplayUtil
import com.joe.ricepon.R
import com.joe.ricepon.common.BaseActivity
import com.joe.ricepon.util.CrashLogFileHelper

class LocalLogActivity : BaseActivity() {

    private val titleBar: MyAppToolbar by findView(R.id.title_bar)
    private val rvList: RecyclerView by findView(R.id.rv_list)
    private val tvEmpty: TextView by findView(R.id.tv_empty)

    /**
     * Shared with LocalLogAdapter by reference, and item clicks index into it by adapter position.
     */
    private val list: MutableList<LocalLogBean> by lazy { mutableListOf<LocalLogBean>() }

    /**
     * 简化findviewbyid
     */
    private fun <T : View> findView(@IdRes id: Int) = lazy { findViewById<T>(id) }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // A null result from the helper switches to the empty view. Otherwise the loaded entries
        // are appended and the whole list is redrawn.
        CrashLogFileHelper.getLocalLogList()?.let {
            list.addAll(it)
            rvList.adapter?.notifyDataSetChanged()
        } ?: let {
            rvList.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun showBottomDialog(content: String?) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_local_log_detail)

        dialog.findViewById<TextView>(R.id.tv_log)?.run {
            text = content
        }

        dialog.show()
    }

    @ClickLimit(limit = 600)
    private fun clearLocalLogs() {
        val result = CrashLogFileHelper.clearLocalLogFiles()
        // The views only change when the helper reports success, so a failed clear leaves the list
        // on screen with no message.
        if (result) {
            ToastUtils.showShort("清空成功!")
            rvList.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
    }

    fun initTitleBar() {
        titleBar.initDefault(this,this.getThemeColor(),"本地日誌")
        titleBar.setRightTwoTvVisibility(View.VISIBLE)
        titleBar.setRightTwoText("清空日誌")
        (titleBar.flRightTwo.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = DisplayUtil.dp2px(this, 15F)
        titleBar.setRightTwoOnclickListenter {
            clearLocalLogs()
        }
    }

    override fun initView() {
        super.initView()
        initTitleBar()

        rvList.layoutManager = LinearLayoutManager(this)
        rvList.setHasFixedSize(true)
        rvList.isNestedScrollingEnabled = false
        rvList.isFocusable = false
        val adapter = LocalLogAdapter(list)
        adapter.setOnItemClickListener { _, _, position ->
            showBottomDialog(list[position].content)
        }
        rvList.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_log)
        initView()
        // initData runs after initView so that rvList.adapter exists and notifyDataSetChanged is
        // not skipped.
        initData()
    }
}
