/*
 * Shows the queue detail web page and opens the restaurant map when the page sends the map event.
 * enterActivity stores the id in a static field and starts the screen with an initParams
 * JavaScript call. initData takes the id from saved state when there is one, requests the detail
 * through the presenter, and subscribes to RxBus string events. setRestaurantAddress stores the
 * detail it receives. It opens the map for every detail after the first, so a map event that comes
 * before any detail triggers a reload, and that reload's answer opens the map.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.di.component.DaggerQueueDetailWebComponent
import com.mitador.ricepon.di.module.QueueDetailWebModule
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails
import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract
import com.mitador.ricepon.mvp.my.presenter.QueueDetailWebPresenter
import com.jaydenxiao.common.commonutils.RxBus
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.function.google.RestaurantMapActivity

import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("StaticFieldLeak")
class QueueDetailWebActivity : WebActivity<QueueDetailWebPresenter>(), QueueDetailWebContract.View {

    private var isFirstLoadData = true // 第一次加載詳情，沒有數據的時候，才讓點擊事件自動調用加載詳情，第一次進來不調用

    /**
     * Assigned only in setRestaurantAddress, and only with a non-null bean; every read is guarded
     * by isInitialized.
     */
    private lateinit var detailData: RestaurantDetails.DataBean

    private var queueId: String? = null // 本頁面對應的取餐卡 id


    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // Saved state comes first because the static lineUpId is shared: a later enterActivity
        // call overwrites it, and it is null again after the process is recreated.
        queueId = if (savedInstanceState != null) savedInstanceState.getString(KEY_LINE_UP_ID) else lineUpId
        super.initData(savedInstanceState)
        loadData()
        //rxbus的event事件
        RxBus.getDefault().toObservable(this, String::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only this exact string reacts; every other String event on the bus is
                    // ignored.
                    if ("action_line_up_restaurant_map_activity_event" == it) {
                        actionLineUpRestaurantMapActivityEvent() // 將事件的执行放入切面中
                    }
                }
    }

    private fun loadData() {
        val params = HashMap<String, Any>()
        // queueId is the id this screen was opened with; when it is null, qid is
        // left out of the request.
        queueId?.apply {
            params["qid"] = this
        }
        params["phone"] = phone
        params["logs"] = 1

        mPresenter?.getQueuingDetail(params, true)
    }


    @ClickLimit(limit = 600L)
    private fun actionLineUpRestaurantMapActivityEvent() {
        // Example: the event arrives while the first request has returned nothing. loadData runs
        // again, and because isFirstLoadData is already false, the answer opens the map.
        if (!::detailData.isInitialized) {
            loadData()
        } else {
            jumpToMap()
        }
    }


    /**
     * Example: the answer to the request made in initData arrives while isFirstLoadData is true,
     * so the data is stored and nothing opens. Any later answer opens the map. A null bean keeps
     * the earlier data, and that earlier data is still shown on the map if it exists.
     */
    override fun setRestaurantAddress(dataBean: RestaurantDetails.DataBean?) {
        if (dataBean != null) {
            detailData = dataBean
        }
        if (!isFirstLoadData && ::detailData.isInitialized) {
            jumpToMap()
        }
        isFirstLoadData = false
    }

    private fun jumpToMap() {
        val intent = Intent(this, RestaurantMapActivity::class.java)
        intent.putExtra("restaurant", detailData)
        intent.putExtra("fromType", 1)
        startActivity(intent)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in initData so a recreated screen asks for the same queue.
        outState.putString(KEY_LINE_UP_ID, queueId)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerQueueDetailWebComponent //如找不到該類,請編譯一下項目
                .builder()
                .appComponent(appComponent)
                .queueDetailWebModule(QueueDetailWebModule(this))
                .build()
                .inject(this)
    }

    companion object {
        /**
         * A single value shared by all instances; the last enterActivity call wins.
         */
        private var lineUpId: String? = null // 当前取餐卡的 id， 跳转取餐卡详情activity

        private const val KEY_LINE_UP_ID = "lineUpId"

        @JvmStatic
        @SuppressLint("StaticFieldLeak")
        fun enterActivity(context: Context?, lineUpId: String?) {
            // Stored statically so the new instance's initData can read it. Each call overwrites
            // the previous id.
            this.lineUpId = lineUpId
            val url = SApplication.getServerAddress() + "shop/lineUpMessage"

            val initMethodName = "initParams"
            // Passed by position to initParams: phone (empty when none is stored), language, queue
            // id (empty when null), theme color.
            val params = listOf(SPUtils.get(context, "phone", "") as String, WebJavaScriptUtil.getH5Language(), lineUpId.orEmpty(), WebJavaScriptUtil.getH5ThemeColor())
            val jsMethod = WebJavaScriptUtil.getJsMethodStr(initMethodName, params)
            val title: String = ArmsUtils.getString(context, R.string.queue_detail)
            WebActivity.startWebActivity_url_js(context, QueueDetailWebActivity::class.java, url, jsMethod, title, true, 0)
        }
    }
}
